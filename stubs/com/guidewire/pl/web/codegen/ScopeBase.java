package com.guidewire.pl.web.codegen;

import com.guidewire.pl.web.config.PCFElement;

// Stand-in for the platform's web framework (not part of the product): a page class, with the widget that
// holds its scope once it is entered.
public class ScopeBase {
  PCFElement widget;

  public PCFElement getWidget() {
    return widget;
  }
}
