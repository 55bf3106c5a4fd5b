/*
 * Hands one RuleComparisonRow of Date values to this page section's widget. Both public methods
 * get the widget from a reflective static call to SectionBase.__widgetOf, passing this section,
 * its backing class and SectionBase's SECTION_WIDGET_CLASS. The row then goes to setVariables
 * inside a one-element array. onEnter passes false and refreshVariables passes true. Any throwable
 * leaves unchanged through rethrow.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import gw.bizrules.pcf.RuleComparisonRow;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

public class RuleComparisonRowDateInputSet extends SectionBase implements IGosuClassObject {

  public void onEnter(RuleComparisonRow<Date> row) {
    try {
      // Resolve this section's widget through SectionBase.__widgetOf(ScopeBase, Class, Class)
      Class[] paramTypes = new Class[3];
      // The lookup matches on the exact parameter types, so this order has to follow the
      // __widgetOf declaration.
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      // The literal name must match this class. If it resolves to null, the class argument is
      // null.
      IType ownType = TypeSystem.getByFullName("pcf.RuleComparisonRowDateInputSet", "_default_");
      args[1] = ownType != null ? ((IHasJavaClass) ownType).getBackingClass() : null;
      // The field is static, which is why get receives null instead of an instance.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      // The call has no receiver, so __widgetOf runs as a static method of SectionBase.
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleComparisonRow[] rows = new RuleComparisonRow[1];
      rows[0] = row;
      // There is one variable, the row. The same steps in refreshVariables pass true instead of
      // false.
      widget.setVariables(false, rows);
    } catch (Throwable thrown) {
      // Checked exceptions from reflection pass out through rethrow, and the throw marks this path
      // as ended.
      throw rethrow(thrown);
    }
  }

  public void refreshVariables(RuleComparisonRow<Date> row) {
    try {
      // Resolve this section's widget through SectionBase.__widgetOf(ScopeBase, Class, Class)
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      IType ownType = TypeSystem.getByFullName("pcf.RuleComparisonRowDateInputSet", "_default_");
      args[1] = ownType != null ? ((IHasJavaClass) ownType).getBackingClass() : null;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleComparisonRow[] rows = new RuleComparisonRow[1];
      rows[0] = row;
      widget.setVariables(true, rows);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static {
    // Executes once at class load, ahead of any method call.
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable unchanged without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased and unchecked. At the call site T becomes RuntimeException, so no throws
    // clause is needed.
    throw (T) thrown;
  }
}
