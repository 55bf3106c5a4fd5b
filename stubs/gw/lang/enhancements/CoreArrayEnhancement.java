package gw.lang.enhancements;

import gw.lang.function.Function1;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Stand-in for the Gosu runtime (platform, not part of the product): the array enhancement methods.
public class CoreArrayEnhancement {

  public static <T> void each(T[] that, LazyTypeResolver elementType, Function1 operation) {
    for (T element : that) {
      operation.invoke(element);
    }
  }

  // The only element; an error when there is not exactly one
  public static <T> T single(T[] that, LazyTypeResolver elementType) {
    if (that.length != 1) {
      throw new IllegalStateException("Expected one element, found " + that.length);
    }
    return that[0];
  }

  public static <T> boolean isHasElements(T[] that, LazyTypeResolver elementType) {
    return that.length > 0;
  }

  public static <T> boolean isIsEmpty(T[] that, LazyTypeResolver elementType) {
    return that.length == 0;
  }

  // The elements for which the condition answers true, in a new array of the same type
  public static <T> T[] where(T[] that, LazyTypeResolver elementType, Function1 cond) {
    return Arrays.stream(that).filter(element -> Boolean.TRUE.equals(cond.invoke(element)))
        .toArray(size -> (T[]) Array.newInstance(that.getClass().getComponentType(), size));
  }

  public static <T> List<T> toList(T[] that, LazyTypeResolver elementType) {
    return new ArrayList<>(Arrays.asList(that));
  }

  public static <T> List<T> fastList(T[] that, LazyTypeResolver elementType) {
    return Arrays.asList(that);
  }
}
