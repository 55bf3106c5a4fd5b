/*
 * Wires a toolbar section that takes no variables. onEnter and refreshVariables resolve the
 * section widget through widgetOf and call setVariables with an empty array, passing false or true
 * respectively.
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

public class RuleEditPopupToolbarButtonSet extends SectionBase implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public RuleEditPopupToolbarButtonSet() {
    super();
  }

  public void onEnter() {
    try {
      // An empty array, not null, is passed, so setVariables always receives an array, even though
      // this section has no variables.
      widgetOf().setVariables(false, new Object[0]);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables() {
    try {
      widgetOf().setVariables(true, new Object[0]);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // SectionBase.__widgetOf is not accessible from Java, so it is invoked reflectively
  private SectionWidget widgetOf() throws Throwable {
    Class[] paramTypes = new Class[3];
    paramTypes[0] = ScopeBase.class;
    paramTypes[1] = Class.class;
    paramTypes[2] = Class.class;
    Object[] args = new Object[3];
    args[0] = this;
    IType type = TypeSystem.getByFullName("pcf.RuleEditPopupToolbarButtonSet", "_default_");
    // Resolving the class by its fixed name through the Gosu type system ties this argument to the
    // type pcf.RuleEditPopupToolbarButtonSet, whatever the runtime class of this is.
    args[1] = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
    args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    return (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
  }

  @Override
  public IType getIntrinsicType() {
    // Gives the runtime type of this object through the Gosu runtime, as IGosuClassObject
    // requires.
    return GosuRuntimeMethods.getType(this);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
