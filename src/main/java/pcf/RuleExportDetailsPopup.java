/*
 * Describes an export-details popup location parameterised by a navigation support and a
 * RuleExportTask. createDestination returns a destination without opening it, while push opens it
 * and returns the Location; both build it through newDestination. newDestination fetches the
 * location configuration via config() on each call and packs the two parameters into an Object
 * array in parameter order. It then calls LocationBase.__newDestination reflectively with that
 * configuration, the array and the int 0.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleExportDetailsPopup extends LocationBase implements IGosuClassObject {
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
      IType type = TypeSystem.getByFullName("pcf.RuleExportDetailsPopup", "_default_");
      args[0] = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      args[1] = AbstractElementTransformer.getDeclaredField(LocationBase.class, "LOCATION_CONFIG_CLASS").get(null);
      return (LocationConfig) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__configOf", paramTypes, null, args);
    } catch (Throwable undeclared$) {
      // Any throwable from the type lookup, the field access or the invocation, checked ones
      // included, leaves unwrapped through rethrow$.
      throw rethrow$(undeclared$);
    }
  }

  public static Destination createDestination(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportTask exportTask) {
    // Returns the navigation destination unchanged. It compiles as the pcf.api.Destination return
    // type, so it is assignable to that type and no conversion happens.
    return newDestination(navigationSupport, exportTask);
  }

  public static Location push(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportTask exportTask) {
    return newDestination(navigationSupport, exportTask).push();
  }

  // LocationBase.__newDestination is not accessible from Java, so it is invoked reflectively
  private static com.guidewire.pl.web.navigation.Destination newDestination(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportTask exportTask) {
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LocationConfig.class;
    paramTypes[1] = Object[].class;
    paramTypes[2] = int.class;
    Object[] args = new Object[3];
    args[0] = config();
    // Entries follow the parameter order, with navigationSupport at 0 and exportTask at 1. An
    // Object[] is needed because the two types are unrelated.
    Object[] parameters = new Object[2];
    parameters[0] = navigationSupport;
    parameters[1] = exportTask;
    args[1] = parameters;
    // The 0 is autoboxed to Integer for the reflective call and matched against int.class in
    // paramTypes.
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
