package gw.pl.persistence.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

// Stand-in for the platform's database layer (not part of the product): the in-memory store, in the order
// entities were committed, and a bundle of new, changed and removed entities that commit writes to it.
public class Bundle {
  private static final List<Bean> STORE = new ArrayList<>();

  private final Set<Bean> added = new LinkedHashSet<>();
  private final Set<Bean> removed = new LinkedHashSet<>();

  public <T extends Bean> T add(T bean) {
    removed.remove(bean);
    added.add(bean);
    return bean;
  }

  public void delete(Bean bean) {
    added.remove(bean);
    removed.add(bean);
  }

  public void commit() {
    for (Bean bean : added) {
      if (!STORE.contains(bean)) {
        STORE.add(bean);
      }
    }
    STORE.removeAll(removed);
    added.clear();
    removed.clear();
  }

  // The committed entities of a type
  public static <T> List<T> committed(Class<T> type) {
    return STORE.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toCollection(ArrayList::new));
  }

  // Empties the store, as a new database
  public static void clearStore() {
    STORE.clear();
  }
}
