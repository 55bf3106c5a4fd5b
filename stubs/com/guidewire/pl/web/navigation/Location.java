package com.guidewire.pl.web.navigation;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.config.PCFElement;

// Stand-in for the platform's web framework (not part of the product): the widget of an open location.
public class Location extends PCFElement {
  private final LocationBase owner;

  public Location(LocationBase owner) {
    super(owner.getName(), null);
    this.owner = owner;
  }

  public LocationBase getOwner() {
    return owner;
  }

  public void enter(Object[] args) {
    bind(args, false);
  }

  public void afterCommit() {
    handle("afterCommit", owner);
  }

  public void afterCancel() {
    handle("afterCancel");
  }

  public void setPickedValueAndCommitChanges(Object value) {
    owner.commit();
  }
}
