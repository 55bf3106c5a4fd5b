/*
 * Binds one rule-command parameter holder into the section this class backs. onEnter and
 * refreshVariables each fetch the section widget through widgetOf and pass it a one-element array
 * holding the parameter; they differ only in the flag given to setVariables, which is false on
 * entry and true on refresh.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class CommandParameterInputSet_nested extends SectionBase implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public void onEnter(RuleCommandParameterHolder parameterHolder) {
    // Any Throwable from the lookup or from setVariables, checked or not, is rethrown unchanged
    // through rethrow$.
    try {
      RuleCommandParameterHolder[] holders = new RuleCommandParameterHolder[1];
      SectionWidget widget = widgetOf();
      holders[0] = parameterHolder;
      widget.setVariables(false, holders);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(RuleCommandParameterHolder parameterHolder) {
    try {
      RuleCommandParameterHolder[] holders = new RuleCommandParameterHolder[1];
      SectionWidget widget = widgetOf();
      holders[0] = parameterHolder;
      widget.setVariables(true, holders);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Resolves this section's widget through SectionBase.__widgetOf by reflection.
  private SectionWidget widgetOf() throws Throwable {
    Class[] cs = new Class[3];
    cs[0] = ScopeBase.class;
    cs[1] = Class.class;
    cs[2] = Class.class;
    Object[] os = new Object[3];
    os[0] = this;
    IType byFullName = TypeSystem.getByFullName("pcf.CommandParameterInputSet_nested", "_default_");
    // If the name does not resolve in the "_default_" module, null is passed as the class
    // argument.
    os[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
    os[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    return (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", cs, null, os);
  }

  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  /**
   * The cast to T is erased, so a checked Throwable leaves without a throws clause; the
   * RuntimeException return type only lets callers write throw rethrow$(...).
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
