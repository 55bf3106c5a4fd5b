/*
 * Opens this popup location with a navigation-support object and lets the popup hand back a picked
 * RuleImportTask. config() gets the location config by calling LocationBase.__configOf
 * reflectively. createDestination and push put the navigation support into a one-element array and
 * call LocationBase.__newDestination with that config; push also pushes the result.
 * pickValueAndCommit works on an instance instead: it gets the location widget from
 * LocationBase.__widgetOf and passes the value to setPickedValueAndCommitChanges. Checked
 * exceptions from config() and pickValueAndCommit go up unwrapped through rethrow.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleHead;
import entity.RuleImportTask;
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

public class StartRuleImportPopup extends LocationBase implements IGosuClassObject
{
  // Looks up this location's config through LocationBase.__configOf, which is only reachable reflectively.
  static LocationConfig config( )
  {
    try {
      Class[] paramTypes = new Class[2];
      paramTypes[0] = Class.class;
      paramTypes[1] = Class.class;
      Object[] args = new Object[2];
      // If the full-name lookup gives null, the first Class argument is null; this method does not
      // check for it.
      IType byFullName = TypeSystem.getByFullName("pcf.StartRuleImportPopup", "_default_");
      args[0] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      // This reads the config class field. pickValueAndCommit reads the widget class field
      // instead.
      args[1] = AbstractElementTransformer.getDeclaredField(LocationBase.class, "LOCATION_CONFIG_CLASS")
          .get(null);
      return (LocationConfig) GosuRuntimeMethods.invokeMethod(LocationBase.class, "__configOf",
          paramTypes, null, args);
    } catch (Throwable undeclared) {
      // rethrow never returns. Throwing its result only ends this branch for the compiler.
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds the destination without navigating. Exceptions from config() propagate here with no
   * catch.
   */
  public static Destination createDestination( BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport )
  {
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LocationConfig.class;
    paramTypes[1] = Object[].class;
    paramTypes[2] = int.class;
    Object[] args = new Object[3];
    args[0] = config();
    // A typed array is still an Object[] by array covariance, so it fills the Object[] slot
    // declared below. A null navigationSupport is stored with no check.
    BizRulesPageNavigationSupport[] supports = new BizRulesPageNavigationSupport[1];
    supports[0] = navigationSupport;
    args[1] = supports;
    // The boxed 0 fills the int slot declared in paramTypes.
    args[2] = 0;
    return (com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class,
        "__newDestination", paramTypes, null, args);
  }

  /**
   * Repeats the createDestination call and then pushes the destination, so a parameter change must
   * be made in both methods.
   */
  public static Location push( BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport )
  {
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LocationConfig.class;
    paramTypes[1] = Object[].class;
    paramTypes[2] = int.class;
    Object[] args = new Object[3];
    args[0] = config();
    BizRulesPageNavigationSupport[] supports = new BizRulesPageNavigationSupport[1];
    supports[0] = navigationSupport;
    args[1] = supports;
    args[2] = 0;
    return ((com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod(LocationBase.class,
        "__newDestination", paramTypes, null, args)).push();
  }

  /**
   * Unlike the static methods, this one needs a live instance, because this is passed as the
   * ScopeBase argument used to find the widget.
   */
  public void pickValueAndCommit( RuleImportTask value )
  {
    try {
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      // The name string must match this class's full name, as it does in config().
      IType byFullName = TypeSystem.getByFullName("pcf.StartRuleImportPopup", "_default_");
      args[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      // LOCATION_WIDGET_CLASS, not LOCATION_CONFIG_CLASS, asks __widgetOf for the widget, which is
      // cast to the navigation Location type.
      args[2] = AbstractElementTransformer.getDeclaredField(LocationBase.class, "LOCATION_WIDGET_CLASS")
          .get(null);
      ((com.guidewire.pl.web.navigation.Location) GosuRuntimeMethods.invokeMethod(LocationBase.class,
          "__widgetOf", paramTypes, null, args)).setPickedValueAndCommitChanges(value);
    } catch (Throwable undeclared) {
      // Checked exceptions from the reflective steps or from the commit come out unwrapped.
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns the runtime type of this instance, as IGosuClassObject requires.
   */
  public IType getIntrinsicType( ) { return GosuRuntimeMethods.getType(this); }

  // Rethrows any throwable without having to declare it.
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
  { throw (T) thrown; }

  /**
   * Runs once when the class is initialized, before config() or any other method executes.
   */
  static
  { GosuClassPathThing.init(); }

}
