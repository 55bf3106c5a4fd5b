package gw.lang.enhancements;

import gw.lang.function.Function1;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.LazyTypeResolver;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the Gosu runtime (platform, not part of the product): the iterable enhancement methods.
public class CoreIterableEnhancement {

  public static <T, Q> List<Q> map(Iterable<T> that, LazyTypeResolver elementType, LazyTypeResolver resultType, Function1 mapper) {
    List<Q> mapped = new ArrayList<>();
    that.forEach(element -> mapped.add((Q) mapper.invoke(element)));
    return mapped;
  }

  public static <T> List<T> reverse(Iterable<T> that, LazyTypeResolver elementType) {
    List<T> reversed = new ArrayList<>();
    that.forEach(element -> reversed.add(0, element));
    return reversed;
  }

  public static <T> T[] toTypedArray(Iterable<T> that, LazyTypeResolver elementType) {
    List<T> list = new ArrayList<>();
    that.forEach(list::add);
    T[] array = (T[]) Array.newInstance(((IHasJavaClass) elementType.get()).getBackingClass(), list.size());
    return list.toArray(array);
  }
}
