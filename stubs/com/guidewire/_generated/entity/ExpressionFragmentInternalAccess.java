package com.guidewire._generated.entity;

import com.guidewire.pl.persistence.code.EntityFriendAccess;

// Stand-in for the platform's generated entity code (not part of the product): the friend access to
// ExpressionFragmentInternal.
public class ExpressionFragmentInternalAccess {
  public static final ExpressionFragmentInternalAccess FRIEND_ACCESSOR = new ExpressionFragmentInternalAccess();
  private static final EntityFriendAccess ACCESS = new EntityFriendAccess();

  public Object access() {
    return ACCESS;
  }
}
