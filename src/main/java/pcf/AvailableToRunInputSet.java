/*
 * Binds a page section's widget to a single RuleVersion. Both entry points find the widget by
 * reflectively calling the static SectionBase.__widgetOf with this scope, the class backing this
 * type's name and the SectionBase.SECTION_WIDGET_CLASS value. They then pass the version to
 * setVariables in a one-element array, and only the boolean flag differs between them.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleVersion;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class AvailableToRunInputSet extends SectionBase implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  /**
   * Calls setVariables with false; refreshVariables repeats every step with true.
   */
  public void onEnter(RuleVersion version) {
    try {
      // Resolve this section's widget through SectionBase.__widgetOf
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      IType type = TypeSystem.getByFullName("pcf.AvailableToRunInputSet", "_default_");
      // A null lookup result becomes a null class argument rather than an error here.
      args[1] = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      // get(null) reads the field statically, so no SectionBase instance is involved.
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleVersion[] versions = new RuleVersion[1];
      versions[0] = version;
      widget.setVariables(false, versions);
    } catch (Throwable undeclared$) {
      // Any throwable, checked or not, from the lookup, the reflection or the widget leaves
      // unchanged; the throw keyword keeps the compiler from expecting a normal return.
      throw rethrow$(undeclared$);
    }
  }

  public void refreshVariables(RuleVersion version) {
    try {
      Class[] paramTypes = new Class[3];
      paramTypes[0] = ScopeBase.class;
      paramTypes[1] = Class.class;
      paramTypes[2] = Class.class;
      Object[] args = new Object[3];
      args[0] = this;
      IType type = TypeSystem.getByFullName("pcf.AvailableToRunInputSet", "_default_");
      args[1] = type != null ? ((IHasJavaClass) type).getBackingClass() : null;
      args[2] = AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null);
      SectionWidget widget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", paramTypes, null, args);
      RuleVersion[] versions = new RuleVersion[1];
      versions[0] = version;
      widget.setVariables(true, versions);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original object is thrown; T infers as RuntimeException
    // at the call sites.
    throw (T) thrown;
  }

}
