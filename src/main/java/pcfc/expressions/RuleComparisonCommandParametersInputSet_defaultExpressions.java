/*
 * Lists the parameters of one compared command definition as rows, with one nested string input
 * set per row. The outer scope holds the controller and the diff pair, and value_2 turns the diff
 * into rows through the enhancement's getRows. IteratorEntryExpressionsImpl, at scope depth 1,
 * reads the current row with getIteratedValue. It passes that row unchanged to
 * RuleComparisonRowStringInputSet.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.database.IQueryBeanResult;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

import pcf.RuleComparisonRowStringInputSet;

public class RuleComparisonCommandParametersInputSet_defaultExpressions implements IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class IteratorEntryExpressionsImpl extends RuleComparisonCommandParametersInputSetExpressionsImpl implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 matches the index that getrow passes to getIteratedValue. The outer scope uses 0.
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public void def_onEnter_0(RuleComparisonRowStringInputSet __def) {
      // onEnter and refreshVariables both receive the row from getrow, so the nested set gets the
      // same input on entry and on refresh.
      __def.onEnter(getrow());
    }
    
    public void def_refreshVariables_1(RuleComparisonRowStringInputSet __def) {
      __def.refreshVariables(getrow());
    }
    
    public gw.bizrules.pcf.RuleComparisonRow<java.lang.String> getrow() {
      Object o = getIteratedValue(1);
      // Only the raw RuleComparisonRow type is tested, so the String type argument is assumed, not
      // checked. A value of another type is coerced by the runtime coercer.
      return ((o instanceof gw.bizrules.pcf.RuleComparisonRow)) || (o == null) ? (gw.bizrules.pcf.RuleComparisonRow<java.lang.String>)o : (gw.bizrules.pcf.RuleComparisonRow<java.lang.String>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_").getParameterizedType(TypeSystem.get(String.class)), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
  
  public static class RuleComparisonCommandParametersInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public RuleComparisonCommandParametersInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleComparisonCommandParametersInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public List<gw.bizrules.pcf.RuleComparisonRow<java.lang.Object>> value_2() {
      // Returns null rather than a list when no diff is set. When a diff is set, the rows are
      // whatever getRows builds from it.
      RuleMatchableDiffPair<RuleCommandDefinition> diff = getcommandDefinitionDiff();
      return diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(diff);
    }
    
    public void verifyValueTypeIsAllowedType_3(IQueryBeanResult<Bean> value) {
    }
    
    public void verifyValueTypeIsAllowedType_3(List<Object> value) {
    }
    
    /**
     * The null, typed as List<Object>, selects the List overload of verifyValueTypeIsAllowedType_3
     * at compile time. The call therefore compiles only while that overload exists, and at run
     * time it has no effect.
     */
    public void verifyValueType_4() {
      List<Object> value = null;
      verifyValueTypeIsAllowedType_3(value);
    }
    
    public gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition> getcommandDefinitionDiff() {
      Object o = getRequireValue("commandDefinitionDiff", 0);
      // Any diff pair or null is cast without its type argument being checked. Other values are
      // coerced by the runtime coercer.
      return (o instanceof gw.bizrules.diff.RuleMatchableDiffPair) || (o == null) ? (gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition>)o : (gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_")), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setcommandDefinitionDiff(gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition> param) {
      setRequireValue("commandDefinitionDiff", 0, param);
    }
    
    public gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> getcontroller() {
      Object o = getRequireValue("controller", 0);
      // Follows the same cast-or-coerce pattern as getcommandDefinitionDiff, keyed by the name
      // "controller".
      return (o instanceof gw.bizrules.pcf.RuleVersionComparisonController) || (o == null) ? (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)o : (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RuleVersion", "_default_")), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setcontroller(gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> param) {
      setRequireValue("controller", 0, param);
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
}
