package pcf.api;

// Stand-in for the platform's web framework (not part of the product): an open page.
public interface Location {

  boolean isInEditMode();

  void startEditing();

  void commit();

  void cancel();
}
