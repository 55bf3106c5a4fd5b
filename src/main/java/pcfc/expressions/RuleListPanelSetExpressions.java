/*
 * Supplies the values for a panel that lists rule versions. A required data holder provides the
 * panel's description, its entries and whether the panel is shown, while a pageHelper variable is
 * built from the version controller of the required navigation support. The nested
 * IteratorEntryExpressionsImpl extends the panel scope at depth 1 and reads each row's RuleVersion
 * through getIteratedValue(1). From that version it derives the rule name, availability and status
 * text, plus an action that opens the version details popup, and it reuses the panel getters it
 * inherits.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleListPageHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import org.apache.commons.lang3.StringUtils;

public class RuleListPanelSetExpressions implements IGosuClassObject {
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  static {
    GosuClassPathThing.init();
  }
  public static class RuleListPanelSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RuleListPageHelper<Rule, RuleVersion, RuleHead> initialValue_0() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      // The raw constructor call skips the generic check, and a null navigation support gives a
      // helper built with a null version controller.
      return  new RuleListPageHelper(support != null ? support.getVersionController() : null);
    }
    
    public Object valueRoot_3 () {
      // Returns the data holder object unchanged, null included.
      return getdataHolder();
    }
    
    public java.lang.String value_1 () {
      LVDataHolder<RuleVersion> holder = getdataHolder();
      // A null holder gives a null description instead of an exception.
      return holder != null ? holder.getDescription() : null;
    }
    
    public IQueryBeanResult<RuleVersion> value_14 () {
      LVDataHolder<RuleVersion> holder = getdataHolder();
      return holder != null ? holder.getEntries() : null;
    }
    
    public java.lang.Boolean visible_15 () {
      LVDataHolder<RuleVersion> holder = getdataHolder();
      // Trace: if visibleIfEmpty is true, the panel is shown even with no entries; if it is false
      // and the holder is empty, the result is false. For a null holder both checks fall back to
      // false, so the method returns true.
      if (holder != null ? holder.isVisibleIfEmpty() : false) {
        return true;
      }
      LVDataHolder<RuleVersion> currentHolder = getdataHolder();
      return !(currentHolder != null ? currentHolder.isEmpty() : false);
    }
    
    public java.lang.Boolean visible_4 () {
      LVDataHolder<RuleVersion> holder = getdataHolder();
      // StringUtils.isEmpty is true for null and "", so the label is hidden when the holder or its
      // description is missing. A description of " " counts as non-empty and is shown.
      return  !StringUtils.isEmpty(holder != null ? holder.getDescription() : null); 
    }
    
    @SuppressWarnings("unchecked")
    public RuleListPageHelper<Rule, RuleVersion, RuleHead> getpageHelper () {
      Object value = this.getVariableValue("pageHelper", 0);
      // The instanceof test checks only the raw RuleListPageHelper class, so the three type
      // arguments are applied only to values that need coercion.
      if (value != null && !(value instanceof RuleListPageHelper)) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleListPageHelper", "_default_");
        IType[] typeArgs = new IType[3];
        typeArgs[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArgs[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArgs[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (RuleListPageHelper<Rule, RuleVersion, RuleHead>) TypeAsTransformer.coerceValue(value,
            helperType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (RuleListPageHelper<Rule, RuleVersion, RuleHead>) value;
    }
    
    public void setpageHelper (RuleListPageHelper<Rule, RuleVersion, RuleHead> value) {
      this.setVariableValue("pageHelper", 0, value);
    }
    
    @SuppressWarnings("unchecked")
    public LVDataHolder<RuleVersion> getdataHolder () {
      // dataHolder is a required value, while pageHelper in the same scope is a variable.
      Object value = this.getRequireValue("dataHolder", 0);
      if (value != null && !(value instanceof LVDataHolder)) {
        IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.LVDataHolder", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (LVDataHolder<RuleVersion>) TypeAsTransformer.coerceValue(value,
            holderType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (LVDataHolder<RuleVersion>) value;
    }
    
    public void setdataHolder (LVDataHolder<RuleVersion> value) {
      this.setRequireValue("dataHolder", 0, value);
    }
    
    @SuppressWarnings("unchecked")
    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport () {
      Object value = this.getRequireValue("navigationSupport", 0);
      if (value != null && !(value instanceof BizRulesPageNavigationSupport)) {
        IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
        IType[] typeArgs = new IType[3];
        typeArgs[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArgs[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArgs[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) TypeAsTransformer.coerceValue(value,
            supportType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) value;
    }
    
    public void setnavigationSupport (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      this.setRequireValue("navigationSupport", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
    
    public RuleListPanelSetExpressionsImpl(java.lang.Object widget) {
      super(widget, 0);
    }
    
    protected RuleListPanelSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
  }
  
  
  /**
   * Each row scope inherits every panel getter, so calls such as getnavigationSupport and
   * getpageHelper inside a row go through the same lookups as at panel level.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    public void action_6 () {
       // The current row's version is passed with false as the second argument, and a null entry
       // is passed through unchanged.
       getnavigationSupport().pushRuleVersionDetailsPopup(getentry(), false); 
    }
    
    public Object valueRoot_8 () {
      RuleVersion version = getentry();
      // Returns the row's Rule, or null when the row holds no version.
      return version != null ? version.getRule() : null;
    }
    
    public java.lang.String value_12 () {
      // Only the entry is row-specific here, since the status text comes from the page helper read
      // through the inherited getter.
      return getpageHelper().getStatusText(getentry());
    }
    
    public java.lang.String value_5 () {
      RuleVersion version = getentry();
      Rule rule = version != null ? version.getRule() : null;
      // A null version or a null rule makes the name null, so a missing link never throws.
      return rule != null ? rule.getName() : null;
    }
    
    public java.lang.Boolean value_9 () {
      RuleVersion version = getentry();
      Rule rule = version != null ? version.getRule() : null;
      // Returns a Boolean that can be null when the version or its rule is missing, so the result
      // is true, false or null.
      return rule != null ? rule.isAvailableToRun() : null;
    }
    
    public RuleVersion getentry () {
      // The index 1 matches the depth 1 that the public constructor passes to the panel scope.
      Object value = this.getIteratedValue(1);
      return value != null && !(value instanceof RuleVersion)
          ? (RuleVersion) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance())
          : (RuleVersion) value;
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
    
    public IteratorEntryExpressionsImpl(java.lang.Object widget) {
      // Builds the row scope at depth 1, one level below the panel's depth 0.
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
  }
  
  
}
