/*
 * Describes a confirmation popup location that takes one RuleExportPageHelper and lets callers
 * build it or open it. createDestination and push both go through newDestination. newDestination
 * calls config() each time to get the location's configuration reflectively, wraps the helper in a
 * one-element array and asks LocationBase.__newDestination for a destination. push differs only in
 * calling push() on that destination and returning the resulting Location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import gw.bizrules.pcf.RuleExportPageHelper;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleExportAllConfirmationPopup extends LocationBase implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  // LocationBase.__configOf is not accessible from Java, so it is invoked reflectively
  static LocationConfig config() {
    try {
      Class[] paramTypes = new Class[2];
      paramTypes[0] = Class.class;
      paramTypes[1] = Class.class;
      Object[] args = new Object[2];
      IType type = TypeSystem.getByFullName("pcf.RuleExportAllConfirmationPopup", "_default_");
      args[0] = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      // LOCATION_CONFIG_CLASS is read as a static field, hence get(null). Together with the
      // backing class, it fills the two Class parameters declared above.
      args[1] = AbstractElementTransformer.getDeclaredField(LocationBase.class, "LOCATION_CONFIG_CLASS").get(null);
      return (LocationConfig) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__configOf", paramTypes, null, args);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public static Destination createDestination(RuleExportPageHelper ruleExportHelper) {
    return newDestination(ruleExportHelper);
  }

  public static Location push(RuleExportPageHelper ruleExportHelper) {
    return newDestination(ruleExportHelper).push();
  }

  // LocationBase.__newDestination is not accessible from Java, so it is invoked reflectively
  private static com.guidewire.pl.web.navigation.Destination newDestination(RuleExportPageHelper ruleExportHelper) {
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LocationConfig.class;
    paramTypes[1] = Object[].class;
    paramTypes[2] = int.class;
    Object[] args = new Object[3];
    // config() repeats its reflective lookup on every call because nothing caches its result, so
    // each destination built here triggers the lookup again.
    args[0] = config();
    // A typed RuleExportPageHelper[] is accepted where Object[].class is declared because Java
    // arrays are covariant. A null helper still yields a one-element array.
    RuleExportPageHelper[] helpers = new RuleExportPageHelper[1];
    helpers[0] = ruleExportHelper;
    args[1] = helpers;
    args[2] = 0;
    return (com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__newDestination", paramTypes, null, args);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
