package com.guidewire.pl.web.config;

// Stand-in for the platform's web framework (not part of the product): the definition of a page element.
public class PCFElementConfig {
  private final String name;

  public PCFElementConfig(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
