package com.guidewire.pl.system.filters;

// Stand-in for the platform's database layer (not part of the product): a filter a list view offers over its rows.
public interface BeanBasedQueryFilter {

  boolean accept(Object bean);
}
