package gw.entity;

import java.util.List;

// Stand-in for the platform's data model (not part of the product): a named subset of a typelist.
public interface ITypeFilter {

  List<TypeKey> getTypeKeys();
}
