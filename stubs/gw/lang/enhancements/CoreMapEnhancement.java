package gw.lang.enhancements;

import gw.lang.reflect.LazyTypeResolver;

import java.util.Map;
import java.util.Set;

// Stand-in for the Gosu runtime (platform, not part of the product): the map enhancement methods.
public class CoreMapEnhancement {

  public static <K, V> Set<K> getKeys(Map<K, V> that, LazyTypeResolver keyType, LazyTypeResolver valueType) {
    return that.keySet();
  }
}
