/*
 * Builds navigation destinations for this popup location, each carrying one
 * PropertyReferenceExpressionFragmentHolder. config() obtains the LocationConfig by calling
 * LocationBase.__configOf through reflection with this type's backing class and the static
 * LOCATION_CONFIG_CLASS value. createDestination and push each call config() again and pass the
 * config, a one-element argument array and 0 to __newDestination. push then pushes that
 * destination and returns the resulting location.
 */
package pcf;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.LocationConfig;

import gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Destination;
import pcf.api.Location;

public class PropertyReferencePopup extends LocationBase implements IGosuClassObject
{
  static
  {
    GosuClassPathThing.init();
  }

  static LocationConfig config ()
  {
    try
    {
      // LocationBase.__configOf( pcfClass, configClass ) is reached by reflection
      Class[] paramTypes = { Class.class, Class.class };
      // A missing type yields a null class argument rather than an error at this point.
      IType type = TypeSystem.getByFullName( "pcf.PropertyReferencePopup", "_default_" );
      Object[] args = { type != null ? ((IHasJavaClass)type).getBackingClass() : null, AbstractElementTransformer.getDeclaredField( LocationBase.class, "LOCATION_CONFIG_CLASS" ).get( null ) };
      // Static method, so the receiver passed is null.
      return (LocationConfig)GosuRuntimeMethods.invokeMethod( LocationBase.class, "__configOf", paramTypes, null, args );
    }
    catch ( Throwable throwable )
    {
      throw rethrow( throwable );
    }
  }
  
  public static Destination createDestination (PropertyReferenceExpressionFragmentHolder fragment)
  {
    Class[] paramTypes = { LocationConfig.class, Object[].class, int.class };
    // The fragment travels as the only element of the argument array; the 0 is passed through
    // unchanged.
    Object[] args = { config(), new PropertyReferenceExpressionFragmentHolder[]{fragment}, 0 };
    return (com.guidewire.pl.web.navigation.Destination)GosuRuntimeMethods.invokeMethod( LocationBase.class, "__newDestination", paramTypes, null, args );
  }
  
  public static Location push (PropertyReferenceExpressionFragmentHolder fragment)
  {
    Class[] paramTypes = { LocationConfig.class, Object[].class, int.class };
    Object[] args = { config(), new PropertyReferenceExpressionFragmentHolder[]{fragment}, 0 };
    // Exceptions from __newDestination or push propagate directly, since only config() catches and
    // rethrows.
    return ((com.guidewire.pl.web.navigation.Destination)GosuRuntimeMethods.invokeMethod( LocationBase.class, "__newDestination", paramTypes, null, args )).push();
  }
  
  public IType getIntrinsicType ()
  {
    return GosuRuntimeMethods.getType( this );
  }
  
  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
