package com.guidewire.pl.web.navigation;

import com.guidewire.pl.web.config.PCFElementConfig;

// Stand-in for the platform's web framework (not part of the product): the definition of a location, by name.
public class LocationConfig extends PCFElementConfig {

  public LocationConfig(String name) {
    super(name);
  }
}
