/*
 * Builds and opens the navigation destination for a popup location that takes a single reason
 * string. config resolves the location's LocationConfig through reflective calls into
 * LocationBase, createDestination packs the reason and that config into a destination, and push
 * opens it. Exceptions from the reflective steps leave unwrapped through rethrow$.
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

public class RuleExportImportFailurePopup extends com.guidewire.pl.web.codegen.LocationBase implements IGosuClassObject
{
  static
  {
    // Runs once when the class is initialized, before any static method here can run.
    GosuClassPathThing.init();
  }

  static LocationConfig config()
  {
    try
    {
      // A null lookup result becomes a null class handed on to __configOf rather than failing
      // here.
      IType byFullName = TypeSystem.getByFullName( "pcf.RuleExportImportFailurePopup", "_default_" );
      Class locationClass = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      Class configClass = (Class) AbstractElementTransformer.getDeclaredField( LocationBase.class, "LOCATION_CONFIG_CLASS" ).get( null );
      return (LocationConfig) GosuRuntimeMethods.invokeMethod( LocationBase.class, "__configOf", new Class[] {Class.class, Class.class}, null, new Object[] {locationClass, configClass} );
    }
    catch ( Throwable undeclared$ )
    {
      throw rethrow$( undeclared$ );
    }
  }

  public static Destination createDestination( String reason)
  {
    // The reason is wrapped in a one-element array, and config() is resolved again on every call.
    return (com.guidewire.pl.web.navigation.Destination) GosuRuntimeMethods.invokeMethod( LocationBase.class, "__newDestination", new Class[] {LocationConfig.class, Object[].class, int.class}, null, new Object[] {config(), new String[] {reason}, 0} );
  }

  public static Location push( String reason)
  {
    return createDestination( reason ).push();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType( this );
  }

  private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
  {
    // The unchecked cast throws the caught Throwable as is, checked or not; the RuntimeException
    // return type only lets callers write throw, since this never returns.
    throw (T) thrown;
  }
}
