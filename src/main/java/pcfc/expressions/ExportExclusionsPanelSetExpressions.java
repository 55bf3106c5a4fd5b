/*
 * Backs a panel set that lists drafts left out of a rule export, with one scope object for the
 * panel and one for each listed row. The panel scope reads its named required values (title,
 * exclusions array, two column-visibility flags, navigation support) through getters that coerce
 * whatever is stored to the declared type. The row scope extends the panel scope, so it reuses
 * those getters, and it adds getentry for the current ExcludedDraftInfo. From that entry it
 * derives the cells: rule name, run availability, version labels, and actions that open version
 * details. Every entry-to-version-to-rule chain is null-checked link by link, so a missing link
 * yields null rather than an exception.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

/**
 * Its only own member reports the Gosu runtime type; the working logic sits in the two nested
 * scope classes.
 */
public class ExportExclusionsPanelSetExpressions implements IGosuClassObject {

  static{GosuClassPathThing.init();}

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Panel-level scope: each getter and setter pair uses the same name and depth 0, so a value set
   * here is the one later read back.
   */
  public static class ExportExclusionsPanelSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static{GosuClassPathThing.init();}

    /**
     * The public constructor fixes depth 0, and the protected one lets the row subclass pass its
     * own depth.
     */
    public ExportExclusionsPanelSetExpressionsImpl (Object widget) {super(widget, 0);}

    protected ExportExclusionsPanelSetExpressionsImpl (Object widget, int scopeDepth) {super(widget, scopeDepth);}

    /**
     * Sort key for the name column: a null entry, draft version or rule gives null instead of
     * throwing, so incomplete rows still sort.
     */
    public Object sortValue_2(final RuleExportRequest.ExcludedDraftInfo entry) {
      RuleVersion version = entry != null ? entry.getDraftVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.getName() : null;
    }

    /**
     * Same null-safe chain as sortValue_2, ending in the availability flag; the result is boxed,
     * so a missing rule gives null rather than false.
     */
    public Object sortValue_3(final RuleExportRequest.ExcludedDraftInfo entry) {
      RuleVersion version = entry != null ? entry.getDraftVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.isAvailableToRun() : null;
    }

    public java.lang.String value_0() {
      return gettitle();
    }

    public RuleExportRequest.ExcludedDraftInfo[] value_21() {
      return getexclusions();
    }

    // Element type of the exclusions array, resolved lazily for the array enhancement
    private IType excludedDraftInfoType() { return TypeSystem.getByFullName( "gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo", "_default_");}

    /**
     * Null when no exclusions array is stored; otherwise HasElements on the array, so an empty
     * array gives false and the panel hides. The lazy resolver looks up the element type only when
     * the enhancement asks for it.
     */
    public Boolean visible_22() {
      RuleExportRequest.ExcludedDraftInfo[] exclusions = getexclusions();
      return exclusions != null ? CoreArrayEnhancement.isHasElements(exclusions, new LazyTypeResolver (this::excludedDraftInfoType)) : null;
    }

    public Boolean visible_4() {
      return isdraftVersionColumnVisible();
    }

    public Boolean visible_5() {
      return isexportingVersionColumnVisible();
    }

    /**
     * A stored Boolean is used as is, any other non-null value goes through the runtime coercer,
     * and null means false; for example, nothing stored hides the draft column.
     */
    public boolean isdraftVersionColumnVisible() {
      Object result = getRequireValue( "draftVersionColumnVisible", 0 );
      if (!(result instanceof Boolean) && result != null) {
        result = ((Boolean) TypeAsTransformer.coerceValue( result, TypeSystem.get( Boolean.class ), RuntimeCoercer.instance() ));
      }
      return result != null ? ((Boolean) result).booleanValue() : false;
    }

    public void setdraftVersionColumnVisible(boolean value) {
      setRequireValue( "draftVersionColumnVisible", 0, value );
    }

    /**
     * Unlike the other getters, this one always calls coerceValue, with the target array type
     * built from the element type's full name, and casts the result to the array.
     */
    public RuleExportRequest.ExcludedDraftInfo[] getexclusions() {
      return (RuleExportRequest.ExcludedDraftInfo[]) TypeAsTransformer.coerceValue( getRequireValue( "exclusions", 0 ), TypeSystem.getByFullName( "gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo", "_default_").getArrayType(), RuntimeCoercer.instance() );
    }

    public void setexclusions(RuleExportRequest.ExcludedDraftInfo[] value) {
      setRequireValue( "exclusions", 0, value );
    }

    /**
     * Same rules as isdraftVersionColumnVisible: a Boolean is used as is, other values are
     * coerced, and null gives false.
     */
    public boolean isexportingVersionColumnVisible() {
      Object result = getRequireValue( "exportingVersionColumnVisible", 0 );
      if (!(result instanceof Boolean) && result != null) {
        result = ((Boolean) TypeAsTransformer.coerceValue( result, TypeSystem.get( Boolean.class ), RuntimeCoercer.instance() ));
      }
      return result != null ? ((Boolean) result).booleanValue() : false;
    }

    public void setexportingVersionColumnVisible(boolean value) {
      setRequireValue( "exportingVersionColumnVisible", 0, value );
    }

    /**
     * The coercion target is the parameterized type over Rule, RuleVersion and RuleHead; the final
     * cast is unchecked, so a wrong stored value surfaces only when the generic members are used.
     */
    public BizRulesPageNavigationSupport<entity.Rule, entity.RuleVersion, entity.RuleHead> getnavigationSupport() {
      Object result = getRequireValue( "navigationSupport", 0 );
      if (!(result instanceof BizRulesPageNavigationSupport) && result != null) {
        result = ((BizRulesPageNavigationSupport<entity.Rule, entity.RuleVersion, entity.RuleHead>) TypeAsTransformer.coerceValue( result, TypeSystem.getByFullName( "gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.Rule", "_default_"), TypeSystem.getByFullName("entity.RuleVersion", "_default_"), TypeSystem.getByFullName("entity.RuleHead", "_default_")), RuntimeCoercer.instance() ));
      }
      return (BizRulesPageNavigationSupport<entity.Rule, entity.RuleVersion, entity.RuleHead>)result;
    }

    public void setnavigationSupport(BizRulesPageNavigationSupport<entity.Rule, entity.RuleVersion, entity.RuleHead> value) {
      setRequireValue( "navigationSupport", 0, value );
    }

    /**
     * A non-String value becomes text through the coercion manager's makeStringFrom, while null
     * stays null.
     */
    public java.lang.String gettitle() {
      Object result = getRequireValue( "title", 0 );
      if (!(result instanceof String) && result != null) {
        result = CommonServices.getCoercionManager().makeStringFrom(result);
      }
      return (String)result;
    }

    public void settitle(java.lang.String value) {
      setRequireValue( "title", 0, value );
    }



    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * Row scope for the iterator: it passes depth 1, where the panel passes 0, and it inherits every
   * panel getter and visibility flag.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.ExportExclusionsPanelSetExpressions.ExportExclusionsPanelSetExpressionsImpl implements IGosuClassObject {

    static{GosuClassPathThing.init();}

    public IteratorEntryExpressionsImpl (Object widget) {super(widget, 1);}

    protected IteratorEntryExpressionsImpl (Object widget, int scopeDepth) {super(widget, scopeDepth);}

    /**
     * Opens the details popup for the row's draft version; with no entry it still calls
     * pushRuleVersionDetailsPopup, passing null as the version.
     */
    public void action_15() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      support.pushRuleVersionDetailsPopup(element != null ? element.getDraftVersion() : null, false);
    }

    /**
     * Same as action_15, but for the version being exported rather than the draft.
     */
    public void action_19() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      support.pushRuleVersionDetailsPopup(element != null ? element.getExportingVersion() : null, false);
    }

    /**
     * Same steps as action_15: the draft version's details popup, with null passed when there is
     * no entry.
     */
    public void action_7() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      support.pushRuleVersionDetailsPopup(element != null ? element.getDraftVersion() : null, false);
    }

    /**
     * Root object for the row's bound value: the rule behind the draft version, or null when the
     * entry or draft is missing.
     */
    public Object valueRoot_9() {
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      RuleVersion version = element != null ? element.getDraftVersion() : null;
      return version != null ? version.getRule() : null;
    }

    /**
     * Row counterpart of sortValue_3: the draft's rule availability, null when any link is
     * missing.
     */
    public Boolean value_10() {
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      RuleVersion version = element != null ? element.getDraftVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.isAvailableToRun() : null;
    }

    /**
     * The label comes from the version controller held by the navigation support; a missing entry
     * passes a null version to getLabelForExistingVersion.
     */
    public java.lang.String value_14() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      return controller.getLabelForExistingVersion(element != null ? element.getDraftVersion() : null, false);
    }

    /**
     * Same as value_14, but labels the exporting version.
     */
    public java.lang.String value_18() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      return controller.getLabelForExistingVersion(element != null ? element.getExportingVersion() : null, false);
    }

    /**
     * Row counterpart of sortValue_2: the draft's rule name.
     */
    public java.lang.String value_6() {
      RuleExportRequest.ExcludedDraftInfo element = getentry();
      RuleVersion version = element != null ? element.getDraftVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.getName() : null;
    }

    /**
     * Row cells reuse the panel flag, so each draft cell shows or hides together with its column.
     */
    public Boolean visible_13() {
      return isdraftVersionColumnVisible();
    }

    /**
     * Same for the exporting-version cells and their column.
     */
    public Boolean visible_17() {
      return isexportingVersionColumnVisible();
    }

    /**
     * Reads the element at iteration depth 1, the value this row is built for; a
     * non-ExcludedDraftInfo value is coerced, and null passes through.
     */
    public RuleExportRequest.ExcludedDraftInfo getentry() {
      Object result = getIteratedValue( 1 );
      if (!(result instanceof RuleExportRequest.ExcludedDraftInfo) && result != null) {
        result = ((RuleExportRequest.ExcludedDraftInfo) TypeAsTransformer.coerceValue( result, TypeSystem.getByFullName( "gw.bizrules.management.RuleExportRequest.ExcludedDraftInfo", "_default_"), RuntimeCoercer.instance() ));
      }
      return (RuleExportRequest.ExcludedDraftInfo)result;
    }



    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
