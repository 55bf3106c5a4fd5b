package gw.api.database;

// Stand-in for the platform's database layer (not part of the product): the entities a query selected.
public interface IQueryBeanResult<T> extends Iterable<T> {

  int getCount();
}
