/*
 * Binds a page section's two inputs, a rule-version comparison controller and a diff pair of
 * command definitions, to that section's widget. Both onEnter and refreshVariables find the widget
 * the same way: they look up this class's Gosu type by name, take its backing class, read
 * SectionBase's SECTION_WIDGET_CLASS field reflectively, and pass all three with this instance to
 * __widgetOf. They differ only in the flag given to setVariables, false on entry and true on
 * refresh.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.RuleCommandDefinition;
import entity.RuleVersion;

import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

@java.lang.SuppressWarnings({"unchecked", "RedundantIfStatement"})
public class RuleComparisonCommandParametersInputSet_default extends SectionBase implements IGosuClassObject
{
  static
  {
    // Runs once when the class is loaded, so it precedes every call to the methods below.
    GosuClassPathThing.init();
  }

  public void onEnter(final gw.bizrules.pcf.RuleVersionComparisonController<RuleVersion> controller, final gw.bizrules.diff.RuleMatchableDiffPair<RuleCommandDefinition> commandDefinitionDiff)
  {
    try
    {
      IType pcfType = TypeSystem.getByFullName("pcf.RuleComparisonCommandParametersInputSet_default", "_default_");
      // If the type lookup returns null, null is passed as the class argument instead of failing
      // here.
      Object[] widgetOfArgs = new Object[]{this, pcfType != null ? ((IHasJavaClass) pcfType).getBackingClass() : null, AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null)};
      // SectionBase.__widgetOf is reached reflectively
      SectionWidget sectionWidget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", new Class[]{ScopeBase.class, Class.class, Class.class}, null, widgetOfArgs);
      sectionWidget.setVariables(false, new Object[]{controller, commandDefinitionDiff});
    }
    catch (Throwable undeclared)
    {
      // The throw keyword only satisfies the compiler, since rethrow never returns normally;
      // checked throwables leave unwrapped.
      throw rethrow(undeclared);
    }
  }

  public void refreshVariables(final gw.bizrules.pcf.RuleVersionComparisonController<RuleVersion> controller, final gw.bizrules.diff.RuleMatchableDiffPair<RuleCommandDefinition> commandDefinitionDiff)
  {
    try
    {
      IType pcfType = TypeSystem.getByFullName("pcf.RuleComparisonCommandParametersInputSet_default", "_default_");
      Object[] widgetOfArgs = new Object[]{this, pcfType != null ? ((IHasJavaClass) pcfType).getBackingClass() : null, AbstractElementTransformer.getDeclaredField(SectionBase.class, "SECTION_WIDGET_CLASS").get(null)};
      SectionWidget sectionWidget = (SectionWidget) GosuRuntimeMethods.invokeMethod(SectionBase.class, "__widgetOf", new Class[]{ScopeBase.class, Class.class, Class.class}, null, widgetOfArgs);
      sectionWidget.setVariables(true, new Object[]{controller, commandDefinitionDiff});
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }

  public gw.lang.reflect.IType getIntrinsicType()
  {
    // Resolves the type from this instance at runtime rather than by name.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged.
    throw (T) thrown;
  }

}
