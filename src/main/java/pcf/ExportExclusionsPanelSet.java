/*
 * Binds five values (navigation support, excluded drafts, title and two column-visibility flags)
 * into the section widget for this panel set. Both entry methods reach SectionBase.__widgetOf by
 * reflection, passing this scope, the backing Java class of the pcf.ExportExclusionsPanelSet type
 * and the static SECTION_WIDGET_CLASS value. They then hand the values to
 * SectionWidget.setVariables. onEnter passes false and refreshVariables passes true, with the five
 * values in the same order.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class ExportExclusionsPanelSet extends SectionBase implements IGosuClassObject
{
  static
  {
    // Runs once when the class is first initialized, ahead of every method below.
    GosuClassPathThing.init();
  }

  public void onEnter (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportRequest.ExcludedDraftInfo[] exclusions, String title, boolean draftVersionColumnVisible, boolean exportingVersionColumnVisible)
  {
    try
    {
      // SectionBase.__widgetOf( scope, pcfClass, widgetClass ) is reached by reflection
      Class[] paramTypes = { ScopeBase.class, Class.class, Class.class };
      // If the lookup finds no type, null is passed as the class argument instead of failing here.
      IType type = TypeSystem.getByFullName( "pcf.ExportExclusionsPanelSet", "_default_" );
      // SECTION_WIDGET_CLASS is read as a static field, hence the null receiver for get.
      Object[] args = { this, type != null ? ((IHasJavaClass)type).getBackingClass() : null, AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null ) };
      // __widgetOf is invoked as a static method, so the target object is null.
      SectionWidget widget = (SectionWidget)GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", paramTypes, null, args );
      // The leading false differs from the true passed in refreshVariables; the values follow in
      // the method's parameter order.
      widget.setVariables( false, new Object[]{ navigationSupport, exclusions, title, draftVersionColumnVisible, exportingVersionColumnVisible } );
    }
    catch ( Throwable throwable )
    {
      // rethrow never returns, so the throw keyword only gives this path an end and never runs.
      throw rethrow( throwable );
    }
  }
  
  public void refreshVariables (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportRequest.ExcludedDraftInfo[] exclusions, String title, boolean draftVersionColumnVisible, boolean exportingVersionColumnVisible)
  {
    try
    {
      Class[] paramTypes = { ScopeBase.class, Class.class, Class.class };
      IType type = TypeSystem.getByFullName( "pcf.ExportExclusionsPanelSet", "_default_" );
      Object[] args = { this, type != null ? ((IHasJavaClass)type).getBackingClass() : null, AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null ) };
      SectionWidget widget = (SectionWidget)GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", paramTypes, null, args );
      // Same widget lookup as onEnter; only the leading flag differs.
      widget.setVariables( true, new Object[]{ navigationSupport, exclusions, title, draftVersionColumnVisible, exportingVersionColumnVisible } );
    }
    catch ( Throwable throwable )
    {
      throw rethrow( throwable );
    }
  }
  
  public IType getIntrinsicType ()
  {
    return GosuRuntimeMethods.getType( this );
  }
  
  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
  {
    // The cast to T is erased, so a checked exception escapes unwrapped with its own type and
    // stack trace.
    throw (T)thrown;
  }
}
