/*
 * Fills in this section's variables through its SectionWidget, which it gets by calling
 * SectionBase.__widgetOf reflectively with this instance, this class and the section widget class.
 * onEnter and refreshVariables do the same lookup. They differ only in the flag they pass to
 * setVariables: false on entry and true on refresh. The section has no parameters, so both pass an
 * empty array as the values.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class RuleValidationInfoCell extends SectionBase implements IGosuClassObject
{
  public void onEnter( )
  {
    // A checked exception from the reflective field read or the invocation is caught here and
    // rethrown unchanged.
    try {
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      // If the full-name lookup gives null, the class argument is null; this method does not check
      // for that.
      IType byFullName = TypeSystem.getByFullName("pcf.RuleValidationInfoCell", "_default_");
      args[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      // get(null) reads the value of a static field, and that value fills the third Class slot.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS")
          .get(null);
      ((SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes,
          null, args)).setVariables(false, new Object[0]);
    } catch (Throwable undeclared) {
      // rethrow always throws. The surrounding throw only ends this branch for the compiler.
      throw rethrow(undeclared);
    }
  }

  /**
   * Same lookup as onEnter, but setVariables gets true. With no parameters, an empty array is
   * still passed.
   */
  public void refreshVariables( )
  {
    try {
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      IType byFullName = TypeSystem.getByFullName("pcf.RuleValidationInfoCell", "_default_");
      args[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS")
          .get(null);
      ((SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes,
          null, args)).setVariables(true, new Object[0]);
    } catch (Throwable undeclared) {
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
   * Runs once when the class is initialized, so it comes before the first onEnter or
   * refreshVariables call.
   */
  static
  { GosuClassPathThing.init(); }

}
