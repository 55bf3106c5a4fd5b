package gw.api.database;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the platform's database layer (not part of the product): the entities a query selected.
public interface IQueryBeanResult<T> extends Iterable<T> {

  int getCount();

  default List<T> toList() {
    List<T> list = new ArrayList<>();
    forEach(list::add);
    return list;
  }
}
