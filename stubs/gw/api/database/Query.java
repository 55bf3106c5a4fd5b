package gw.api.database;

import gw.pl.persistence.core.Bundle;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

// Stand-in for the platform's database layer (not part of the product): a query of the committed entities of
// a type, with conditions.
public class Query<T> {
  private final Class<T> type;
  private final Predicate<? super T> condition;

  private Query(Class<T> type, Predicate<? super T> condition) {
    this.type = type;
    this.condition = condition;
  }

  public static <T> Query<T> make(Class<T> type) {
    return new Query<>(type, bean -> true);
  }

  public Query<T> where(Predicate<? super T> more) {
    return new Query<>(type, bean -> condition.test(bean) && more.test(bean));
  }

  public IQueryBeanResult<T> select() {
    List<T> selected = Bundle.committed(type).stream().filter(condition).collect(Collectors.toList());
    return new IQueryBeanResult<T>() {
      public int getCount() {
        return selected.size();
      }

      public Iterator<T> iterator() {
        return selected.iterator();
      }
    };
  }
}
