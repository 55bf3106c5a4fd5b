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

import java.io.Serializable;

/**
 * Passes this section's two variables, an error-message array and a label-placement flag, to the
 * widget found for this instance.
 */
public class ValidationErrorsInputSet extends SectionBase implements IGosuClassObject {
  static {
    // Runs when the class is initialized, so before onEnter or refreshVariables can be called.
    GosuClassPathThing.init();
  }

  /**
   * refreshVariables repeats these steps and differs only in passing true instead of false as the
   * first setVariables argument.
   */
  public void onEnter (java.lang.String[] errors, boolean labelAbove) {
    try {
      IType type = TypeSystem.getByFullName("pcf.ValidationErrorsInputSet", "_default_");
      // A null type lookup passes null on as the section class instead of failing here.
      Class<?> sectionClass = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      // get(null) works because SECTION_WIDGET_CLASS is read as a static field.
      Class<?> widgetClass = (Class<?>) AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      // Looks up this section's widget through SectionBase.__widgetOf
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf",
          new Class[] {ScopeBase.class, Class.class, Class.class}, null,
          new Object[] {this, sectionClass, widgetClass});
      // Variables go in the order errors, then labelAbove, which is autoboxed to Boolean to fit
      // the Serializable array.
      widget.setVariables(false, new Serializable[] {errors, labelAbove});
    } catch (Throwable t) {
      // Any failure, checked or not, leaves unwrapped.
      throw rethrow(t);
    }
  }

  public void refreshVariables (java.lang.String[] errors, boolean labelAbove) {
    try {
      IType type = TypeSystem.getByFullName("pcf.ValidationErrorsInputSet", "_default_");
      Class<?> sectionClass = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      Class<?> widgetClass = (Class<?>) AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf",
          new Class[] {ScopeBase.class, Class.class, Class.class}, null,
          new Object[] {this, sectionClass, widgetClass});
      widget.setVariables(true, new Serializable[] {errors, labelAbove});
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T {
    // The unchecked cast lets a checked throwable escape undeclared; the RuntimeException return
    // type only allows callers to write throw rethrow(t), since the method never returns normally.
    throw (T) thrown;
  }
}
