package gw.lang.enhancements;

import gw.lang.function.Function1;
import gw.lang.reflect.LazyTypeResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Stand-in for the Gosu runtime (platform, not part of the product): the array enhancement methods.
public class CoreArrayEnhancement {

  public static <T> void each(T[] that, LazyTypeResolver T, Function1 operation) {
    for (T element : that) {
      operation.invoke(element);
    }
  }
}
