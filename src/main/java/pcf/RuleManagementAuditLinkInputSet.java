/*
 * Hands a version controller, an importing flag and a rule version to a PCF section's widget as
 * its variables. onEnter sends them with false and refreshVariables with true as the first
 * argument to setVariables; nothing else differs. widget() resolves the section class by name and
 * fetches the widget through reflective calls into SectionBase, and rethrow$ passes checked
 * exceptions from that reflection through unwrapped.
 */
package pcf;

import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;
import com.guidewire.pl.web.config.SectionWidget;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.management.BizRulesVersionController;
import gw.internal.gosu.ir.transform.AbstractElementTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class RuleManagementAuditLinkInputSet extends com.guidewire.pl.web.codegen.SectionBase implements IGosuClassObject
{
  static
  {
    GosuClassPathThing.init();
  }

  public void onEnter( BizRulesVersionController<Rule,RuleVersion,RuleHead> versionController, boolean importingVersion, RuleVersion version )
  {
    try
    {
      // importingVersion is boxed to Boolean; the order versionController, importingVersion,
      // version matches the parameters.
      widget().setVariables( false, new Object[] {versionController, importingVersion, version} );
    }
    catch ( Throwable undeclared$ )
    {
      throw rethrow$( undeclared$ );
    }
  }

  public void refreshVariables( BizRulesVersionController<Rule,RuleVersion,RuleHead> versionController, boolean importingVersion, RuleVersion version )
  {
    try
    {
      // Same values as onEnter, with true as the flag.
      widget().setVariables( true, new Object[] {versionController, importingVersion, version} );
    }
    catch ( Throwable undeclared$ )
    {
      throw rethrow$( undeclared$ );
    }
  }

  // Looks up this section's widget through SectionBase's non-public __widgetOf
  private SectionWidget widget() throws Exception
  {
    IType byFullName = TypeSystem.getByFullName( "pcf.RuleManagementAuditLinkInputSet", "_default_" );
    // A null lookup is passed on as a null section class.
    Class sectionClass = byFullName != null ? ((IHasJavaClass) byFullName).getBackingClass() : null;
    Class widgetClass = (Class) AbstractElementTransformer.getDeclaredField( SectionBase.class, "SECTION_WIDGET_CLASS" ).get( null );
    // __widgetOf is called statically with this section, its class and the widget class, in that
    // order.
    return (SectionWidget) GosuRuntimeMethods.invokeMethod( SectionBase.class, "__widgetOf", new Class[] {ScopeBase.class, Class.class, Class.class}, null, new Object[] {this, sectionClass, widgetClass} );
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType( this );
  }

  private static <T extends Throwable> RuntimeException rethrow$( Throwable thrown ) throws T
  {
    // This always throws; the unchecked cast lets checked exceptions escape undeclared.
    throw (T) thrown;
  }
}
