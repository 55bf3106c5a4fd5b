/*
 * Binds a filtered iterable expression fragment holder to this section's widget. onEnter and
 * refreshVariables both find the widget reflectively. They call SectionBase.__widgetOf with this
 * instance, the backing class of the Gosu type registered under this class's full name, and the
 * class stored in SectionBase.SECTION_WIDGET_CLASS. Each then hands the holder to the widget's
 * setVariables in a one-element array. The two differ only in the boolean passed first: false on
 * entry and true on refresh.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.FilteredIterableExpressionFragment;

import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class ConditionEnabledDV extends SectionBase implements IGosuClassObject {
  static {
    // Runs once when the class loads, so the Gosu class path is ready before any method below
    // resolves a type by name.
    GosuClassPathThing.init();
  }

  public void onEnter(FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> fragHolder) {
    try {
      // Looks up this section's widget through SectionBase.__widgetOf
      Class[] cs = new Class[3];
      cs[0] = ScopeBase.class;
      cs[1] = Class.class;
      cs[2] = Class.class;
      Object[] os = new Object[3];
      os[0] = this;
      IType byFullName = TypeSystem.getByFullName("pcf.ConditionEnabledDV", "_default_");
      // If no type is registered under that name, null is passed on as the class argument rather
      // than failing here.
      os[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      // Field.get with a null target reads a static field, so this yields the value held in
      // SECTION_WIDGET_CLASS.
      os[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS")
          .get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class,
          "__widgetOf", cs, null, os);
      FilteredIterableExpressionFragmentHolder[] holders = new FilteredIterableExpressionFragmentHolder[1];
      holders[0] = fragHolder;
      widget.setVariables(false, holders);
    } catch (Throwable undeclared$) {
      // rethrow$ throws before returning, so the original throwable propagates unwrapped, checked
      // or not.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> fragHolder) {
    try {
      Class[] cs = new Class[3];
      cs[0] = ScopeBase.class;
      cs[1] = Class.class;
      cs[2] = Class.class;
      Object[] os = new Object[3];
      os[0] = this;
      IType byFullName = TypeSystem.getByFullName("pcf.ConditionEnabledDV", "_default_");
      os[1] = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
      os[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS")
          .get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class,
          "__widgetOf", cs, null, os);
      FilteredIterableExpressionFragmentHolder[] holders = new FilteredIterableExpressionFragmentHolder[1];
      holders[0] = fragHolder;
      // Apart from this true flag the body repeats onEnter, so a change to the lookup has to be
      // made in both methods.
      widget.setVariables(true, holders);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public IType getIntrinsicType() {
    // Asks the Gosu runtime for this instance's type instead of returning a fixed class.
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the throwable is thrown as is and checked exceptions
    // escape methods that do not declare them.
    throw (T) thrown;
  }
}
