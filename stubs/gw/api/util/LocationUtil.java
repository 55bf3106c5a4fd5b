package gw.api.util;

import com.guidewire.pl.web.codegen.LocationBase;

import pcf.api.Location;

// Stand-in for the platform's web framework (not part of the product).
public class LocationUtil {

  public static boolean hasOwnBundle(Location location) {
    return location instanceof LocationBase && ((LocationBase) location).hasOwnBundle();
  }
}
