package com.guidewire._generated.entity;

// Stand-in for the platform's generated entity code (not part of the product): the internal side of an
// expression fragment.
public interface ExpressionFragmentInternal {

  String getDisplayText();
}
