package gw.api.util;

import com.guidewire.pl.system.filters.BeanBasedQueryFilter;

// Stand-in for the platform's list view filters (not part of the product).
public class CoreFilters {

  // Keeps every row
  public static class AllFilter implements BeanBasedQueryFilter {

    public boolean accept(Object bean) {
      return true;
    }
  }
}
