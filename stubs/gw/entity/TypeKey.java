package gw.entity;

// Stand-in for the platform's data model (not part of the product): a value of a typelist.
public interface TypeKey {

  String getCode();

  String getDisplayName();
}
