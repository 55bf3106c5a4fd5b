/*
 * Provides the expression methods for an input set that edits a rule command parameter as a
 * typekey chosen from a range. Two depth-0 scope values drive it: the required parameterHolder and
 * the variable fragHolder, which initialValue_0 takes from parameterHolder's fragment holder as a
 * typekey holder. The current value and the allowed range are read from fragHolder. The label and
 * value width come from parameterHolder and its UI config. defaultSetter_7 writes a chosen TypeKey
 * back with setValue. verifyValueRange_12 fetches the range and passes it to a check overload that
 * returns at once. The menu hooks pass parameterHolder to onEnter and refreshVariables.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.TypekeyExpressionFragmentHolder;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_typekeyExpressions implements IGosuClassObject {
  static {
    // The static block performs class path setup once, when the class loads.
    GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    
    public CommandParameterInputSetExpressionsImpl (Object widget) {
      super(widget, 0);
    }
    
    protected CommandParameterInputSetExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public void def_onEnter_3(CommandParameterMenuItemSet def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_refreshVariables_4(CommandParameterMenuItemSet def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void defaultSetter_7(Object __VALUE) {
      // There is no null guard here: fragHolder must be set before a value is written back, or
      // this throws NullPointerException.
      TypekeyExpressionFragmentHolder fragHolder = this.getfragHolder();
      // null and matching values pass through; anything else is coerced
      fragHolder.setValue((__VALUE instanceof TypeKey || __VALUE == null) ? (TypeKey) __VALUE : (TypeKey) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.getByFullName("gw.entity.TypeKey", "_default_"), RuntimeCoercer.instance()));
    }
    
    public TypekeyExpressionFragmentHolder initialValue_0() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      // The holder is cast to the typekey holder, so a holder of another kind throws
      // ClassCastException; a missing parameterHolder yields null.
      return (TypekeyExpressionFragmentHolder) (parameterHolder != null ? (ExpressionFragmentHolder) parameterHolder.getFragHolder() : null);
    }
    
    public Object label_1() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      return parameterHolder != null ? parameterHolder.getParameterLabel() : null;
    }
    
    public Object valueRange_10() {
      TypekeyExpressionFragmentHolder fragHolder = this.getfragHolder();
      return fragHolder != null ? fragHolder.getTypeKeyRange() : null;
    }
    
    public Object valueRoot_8() {
      return this.getfragHolder();
    }
    
    public Integer valueWidth_9() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      CommandDefinitionUIConfig.CommandParameterUIConfig uiConfig = parameterHolder != null ? parameterHolder.getUIConfig() : null;
      // This uses the same two-step guard as the label: a null parameterHolder or a null UI config
      // gives a null width.
      return uiConfig != null ? uiConfig.getValueWidth() : null;
    }
    
    public TypeKey value_2() {
      TypekeyExpressionFragmentHolder fragHolder = this.getfragHolder();
      return fragHolder != null ? fragHolder.getValue() : null;
    }
    
    // Only checks the value range type at compile time; nothing happens at runtime
    public void verifyValueRangeIsAllowedType_11(TypeKey[] valueRange) {
      return;
    }
    
    /**
     * The List overload, like the array one, returns at once without looking at its argument.
     */
    public void verifyValueRangeIsAllowedType_11(List<Object> valueRange) {
      return;
    }
    
    public void verifyValueRange_12() {
      TypekeyExpressionFragmentHolder fragHolder = this.getfragHolder();
      // With no fragHolder the range is null, and it is still passed on; neither overload reads
      // it.
      List valueRange = fragHolder != null ? fragHolder.getTypeKeyRange() : null;
      // Because valueRange is declared as a raw List, Java resolves this call to the List<Object>
      // overload, not the array one.
      verifyValueRangeIsAllowedType_11(valueRange);
    }
    
    public TypekeyExpressionFragmentHolder getfragHolder() {
      Object value = this.getVariableValue("fragHolder", 0);
      // Null and instances of the typekey holder type are returned unchanged; any other value is
      // converted by the runtime coercer.
      return (value instanceof TypekeyExpressionFragmentHolder || value == null) ? (TypekeyExpressionFragmentHolder) value : (TypekeyExpressionFragmentHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.TypekeyExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setfragHolder(TypekeyExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }
    
    public RuleCommandParameterHolder getparameterHolder() {
      Object value = this.getRequireValue("parameterHolder", 0);
      return (value instanceof RuleCommandParameterHolder || value == null) ? (RuleCommandParameterHolder) value : (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setparameterHolder(RuleCommandParameterHolder value) {
      this.setRequireValue("parameterHolder", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
}
