package com.guidewire.pl.web.navigation;

import com.guidewire.pl.web.codegen.LocationBase;

import pcf.api.Location;

// Stand-in for the platform's web framework (not part of the product): opens a location with its arguments.
// A location whose page is not in this code is opened by name only, so that a run shows where it went.
public class Destination implements pcf.api.Destination {
  private final LocationConfig config;
  private final Object[] args;

  public Destination(LocationConfig config, Object[] args) {
    this.config = config;
    this.args = args;
  }

  public Location push() {
    return LocationBase.open(config.getName(), args);
  }

  public Location drilldown() {
    return push();
  }

  public Location printPage() {
    return push();
  }
}
