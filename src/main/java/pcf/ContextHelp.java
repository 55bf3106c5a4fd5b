/*
 * Offers static ways to reach a context help location that takes no parameters. config() obtains
 * the location's configuration through a reflective call to LocationBase.__configOf. That call
 * receives the backing class of the Gosu type named after this class and the class stored in
 * LocationBase.LOCATION_CONFIG_CLASS. Each of createDestination, drilldown, printPage and push
 * calls config() anew and passes an empty argument array, with 0, to
 * LocationBase.__newDestination. The last three then navigate to that destination in their own way
 * and return the resulting location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Destination;
import pcf.api.Location;

public class ContextHelp extends LocationBase implements IGosuClassObject {
  static {
    // Initializes the Gosu class path when the class loads, ahead of the by-name type lookup in
    // config().
    GosuClassPathThing.init();
  }

  static LocationConfig config() {
    try {
      // Looks up this location's config through LocationBase.__configOf
      Class[] cs = new Class[2];
      cs[0] = Class.class;
      cs[1] = Class.class;
      Object[] os = new Object[2];
      IType byFullName = TypeSystem.getByFullName("pcf.ContextHelp", "_default_");
      // If the type is not found, null is passed to __configOf rather than stopping here.
      os[0] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      os[1] = AbstractElementTransformer.getDeclaredField(LocationBase.class, "LOCATION_CONFIG_CLASS")
          .get(null);
      // Any throwable from this reflective call is rethrown unwrapped by the catch below.
      return (LocationConfig) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__configOf", cs,
          null, os);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public static Destination createDestination() {
    Class[] cs = new Class[3];
    cs[0] = LocationConfig.class;
    cs[1] = Object[].class;
    cs[2] = int.class;
    Object[] os = new Object[3];
    os[0] = config();
    // An empty array because this location has no parameters; every destination-building method
    // here passes the same empty list.
    os[1] = new Object[0];
    os[2] = 0;
    // No try block, so exceptions from __newDestination propagate to the caller unchanged.
    return (com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__newDestination", cs,
        null, os);
  }

  public static Location drilldown() {
    Class[] cs = new Class[3];
    cs[0] = LocationConfig.class;
    cs[1] = Object[].class;
    cs[2] = int.class;
    Object[] os = new Object[3];
    os[0] = config();
    os[1] = new Object[0];
    os[2] = 0;
    // Same destination as createDestination, then drilldown is called on it instead of push.
    return ((com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__newDestination", cs,
        null, os)).drilldown();
  }

  public static Location printPage() {
    Class[] cs = new Class[3];
    cs[0] = LocationConfig.class;
    cs[1] = Object[].class;
    cs[2] = int.class;
    Object[] os = new Object[3];
    os[0] = config();
    os[1] = new Object[0];
    os[2] = 0;
    // Same destination again; printPage is called on it and its result returned.
    return ((com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__newDestination", cs,
        null, os)).printPage();
  }

  public static Location push() {
    Class[] cs = new Class[3];
    cs[0] = LocationConfig.class;
    cs[1] = Object[].class;
    cs[2] = int.class;
    Object[] os = new Object[3];
    os[0] = config();
    os[1] = new Object[0];
    os[2] = 0;
    // Same destination again, this time pushed.
    return ((com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__newDestination", cs,
        null, os)).push();
  }

  public IType getIntrinsicType() {
    // Returns this instance's Gosu runtime type.
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is erased, so the cast is unchecked and the caught throwable is rethrown exactly as
    // caught.
    throw (T) thrown;
  }
}
