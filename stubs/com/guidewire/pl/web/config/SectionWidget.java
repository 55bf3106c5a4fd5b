package com.guidewire.pl.web.config;

// Stand-in for the platform's web framework (not part of the product): the widget of a section (an input set,
// list view, panel set...) entered with its arguments.
public class SectionWidget extends PCFElement {

  public SectionWidget(String name) {
    super(name, null);
  }

  public void setVariables(boolean refresh, Object[] args) {
    bind(args, refresh);
  }
}
