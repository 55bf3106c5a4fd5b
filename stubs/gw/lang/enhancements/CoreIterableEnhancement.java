package gw.lang.enhancements;

import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the Gosu runtime (platform, not part of the product): the iterable enhancement methods.
public class CoreIterableEnhancement {

  public static <T> T[] toTypedArray(Iterable<T> that, LazyTypeResolver T) {
    List<T> list = new ArrayList<>();
    that.forEach(list::add);
    T[] array = (T[]) Array.newInstance(((IHasJavaClass) T.get()).getBackingClass(), list.size());
    return list.toArray(array);
  }
}
