/*
 * Gives the section this class backs a condition-builder controller and a boolean called advanced.
 * Both public methods pack them into a two-element Object array, controller first, obtain the
 * widget via widgetOf and call setVariables, with false from onEnter and true from
 * refreshVariables.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.ConditionBuilderController;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class ConditionBuilderLV extends SectionBase implements IGosuClassObject {
  static {
    // Runs once when the class initializes.
    GosuClassPathThing.init();
  }

  public void onEnter(ConditionBuilderController controller, boolean advanced) {
    try {
      SectionWidget widget = widgetOf();
      Object[] variables = new Object[2];
      variables[0] = controller;
      // The boolean is autoboxed to Boolean to fit the Object array.
      variables[1] = advanced;
      widget.setVariables(false, variables);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(ConditionBuilderController controller, boolean advanced) {
    try {
      SectionWidget widget = widgetOf();
      Object[] variables = new Object[2];
      variables[0] = controller;
      variables[1] = advanced;
      // The refresh path differs from onEnter only in this true flag.
      widget.setVariables(true, variables);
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
    IType byFullName = TypeSystem.getByFullName("pcf.ConditionBuilderLV", "_default_");
    // When the named type is absent, os[1] stays null and __widgetOf receives a null class.
    os[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
    os[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
    return (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", cs, null, os);
  }

  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure turns this into a plain throw of the caught Throwable; the method never returns
    // normally.
    throw (T) thrown;
  }

}
