/*
 * Builds and opens the navigation destination for a popup location that takes a page helper and an
 * import task. config resolves the LocationConfig reflectively through LocationBase,
 * createDestination hands that config and the two arguments to __newDestination, and push opens
 * the result. Exceptions from the reflective calls pass unwrapped through rethrow$.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.RuleImportTask;
import entity.RuleVersion;

import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Destination;
import pcf.api.Location;

public class RuleImportAllPopup extends com.guidewire.pl.web.codegen.LocationBase implements IGosuClassObject
{
  static
  {
    GosuClassPathThing.init();
  }

  static LocationConfig config()
  {
    try
    {
      IType byFullName = TypeSystem.getByFullName( "pcf.RuleImportAllPopup", "_default_" );
      // A null lookup result is passed on as a null class.
      Class locationClass = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      // LOCATION_CONFIG_CLASS is static, hence get(null); the null receiver below likewise calls
      // __configOf as a static method.
      Class configClass = (Class) AbstractElementTransformer.getDeclaredField( LocationBase.class, "LOCATION_CONFIG_CLASS" ).get( null );
      return (LocationConfig) GosuRuntimeMethods.invokeMethod( LocationBase.class, "__configOf", new Class[] {Class.class, Class.class}, null, new Object[] {locationClass, configClass} );
    }
    catch ( Throwable undeclared$ )
    {
      throw rethrow$( undeclared$ );
    }
  }

  public static Destination createDestination( RuleExportImportPageHelper<RuleVersion> pageHelper, RuleImportTask importTask)
  {
    // The arguments go in as pageHelper then importTask, matching the parameter order; config() is
    // recomputed on each call.
    return (com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod( LocationBase.class, "__newDestination", new Class[] {LocationConfig.class, Object[].class, int.class}, null, new Object[] {config(), new Object[] {pageHelper, importTask}, 0} );
  }

  public static Location push( RuleExportImportPageHelper<RuleVersion> pageHelper, RuleImportTask importTask)
  {
    return createDestination( pageHelper, importTask ).push();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType( this );
  }

  private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
  {
    // This always throws; the generic cast lets checked exceptions escape undeclared.
    throw (T) thrown;
  }
}
