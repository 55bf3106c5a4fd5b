package com.guidewire.pl.persistence.code;

// Stand-in for the platform's database layer (not part of the product): an entity is its own internal interface.
public class EntityFriendAccess {

  public Object getInternalInterface(Object entity) {
    return entity;
  }
}
