/*
 * Hands a rule-version comparison controller to this page section's widget. onEnter and
 * refreshVariables both find the widget through a reflective static call to
 * SectionBase.__widgetOf, then pass the controller in a one-element array. The two methods differ
 * only in the boolean given to setVariables. Any throwable raised on the way leaves unchanged
 * through rethrow.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleVersion;

import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class RuleComparisonConditionInputSet extends SectionBase implements IGosuClassObject {

  public void onEnter(RuleVersionComparisonController<RuleVersion> controller) {
    try {
      // Resolve this section's widget through SectionBase.__widgetOf(ScopeBase, Class, Class)
      Class[] paramTypes = new Class[3];
      // The count and order of these types must match the __widgetOf signature exactly, because
      // the method is looked up by name and by these types.
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      // This string must be kept in step with the class's own name. If the lookup gives null, null
      // is passed as the class argument below.
      IType ownType = TypeSystem.getByFullName("pcf.RuleComparisonConditionInputSet", "_default_");
      args[1] = ownType != null ? ((IHasJavaClass) ownType).getBackingClass() : null;
      // get(null) reads the field as a static field, so no instance is needed.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      // The null receiver makes this a static call on SectionBase.
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleVersionComparisonController[] controllers = new RuleVersionComparisonController[1];
      controllers[0] = controller;
      // onEnter passes false here; refreshVariables repeats every step but passes true.
      widget.setVariables(false, controllers);
    } catch (Throwable thrown) {
      // rethrow never returns. The throw only tells the compiler that this path ends, so checked
      // reflection exceptions pass out with no throws clause.
      throw rethrow(thrown);
    }
  }

  public void refreshVariables(RuleVersionComparisonController<RuleVersion> controller) {
    try {
      // Resolve this section's widget through SectionBase.__widgetOf(ScopeBase, Class, Class)
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      IType ownType = TypeSystem.getByFullName("pcf.RuleComparisonConditionInputSet", "_default_");
      args[1] = ownType != null ? ((IHasJavaClass) ownType).getBackingClass() : null;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleVersionComparisonController[] controllers = new RuleVersionComparisonController[1];
      controllers[0] = controller;
      widget.setVariables(true, controllers);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static {
    // Runs once, when the class loads, before any method here can be called.
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased and never checked. At the call site T is inferred as
    // RuntimeException.
    throw (T) thrown;
  }
}
