/*
 * Supplies the expression callbacks for an input set that edits one rule command parameter. Every
 * def_ callback reads the required "parameterHolder" value from the widget scope and passes it to
 * a nested input set (bool, date, formula, nested, template or typekey), both when the set is
 * entered and when its variables are refreshed. The validation-errors set gets
 * parameterHolder.validate() instead. initialValue_0 and mode_13 take the fragment holder and the
 * PCF mode from the same holder, and both yield null when no holder is set. All named values are
 * read and written through ScopeBaseClass at scope depth 0, with a runtime coercion when the
 * stored object has another type.
 */
package pcfc.expressions;

public class ValidatingCommandParameterInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // The static block runs once when the class loads, so the Gosu class-path setup is done before
    // any scope object is built.
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  public static class ValidatingCommandParameterInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public ValidatingCommandParameterInputSetExpressionsImpl(java.lang.Object widget) {
      // The public constructor fixes the depth at 0, which is the depth every getter and setter
      // below uses.
      super(widget, 0);
    }
    protected ValidatingCommandParameterInputSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    
    public void def_onEnter_1(pcf.CommandParameterInputSet_bool def) {
      // The nested set gets the holder that is current on entry, and it gets it again on each
      // refresh through def_refreshVariables_2.
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_onEnter_11(pcf.CommandParameterInputSet_typekey def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_onEnter_14(pcf.ValidationErrorsInputSet def) {
      // validate() is called at entry, so the errors shown reflect the holder's state at that
      // moment. The second argument is always false.
      def.onEnter(this.getparameterHolder().validate(), false);
    }
    
    public void def_onEnter_3(pcf.CommandParameterInputSet_date def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_onEnter_5(pcf.CommandParameterInputSet_formula def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_onEnter_7(pcf.CommandParameterInputSet_nested def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_onEnter_9(pcf.CommandParameterInputSet_template def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_refreshVariables_10(pcf.CommandParameterInputSet_template def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void def_refreshVariables_12(pcf.CommandParameterInputSet_typekey def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void def_refreshVariables_15(pcf.ValidationErrorsInputSet def) {
      // validate() runs again on every refresh, so the error list is recomputed and not taken from
      // the entry call.
      def.refreshVariables(this.getparameterHolder().validate(), false);
    }
    
    public void def_refreshVariables_2(pcf.CommandParameterInputSet_bool def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void def_refreshVariables_4(pcf.CommandParameterInputSet_date def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void def_refreshVariables_6(pcf.CommandParameterInputSet_formula def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void def_refreshVariables_8(pcf.CommandParameterInputSet_nested def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> initialValue_0() {
      gw.bizrules.pcf.RuleCommandParameterHolder holder = this.getparameterHolder();
      // The null check is needed because getparameterHolder returns null when no holder has been
      // supplied. In that case the fragment holder starts as null too.
      return holder != null ? holder.getFragHolder() : null;
    }
    
    public java.lang.Object mode_13() {
      gw.bizrules.pcf.RuleCommandParameterHolder holder = this.getparameterHolder();
      // The mode follows the same null rule as initialValue_0: no holder gives a null mode.
      return holder != null ? holder.getPCFMode() : null;
    }
    
    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> getfragHolder() {
      java.lang.Object variableValue = getVariableValue("fragHolder", 0);
      // Non-null values of another type are coerced to ExpressionFragmentHolder<ExpressionFragment, Object>
      if (variableValue != null && !(variableValue instanceof gw.bizrules.pcf.ExpressionFragmentHolder)) {
        // The target type is looked up by name in the "_default_" module and then given the
        // arguments ExpressionFragment and Object, so the coercion produces the same generic type
        // the method declares.
        gw.lang.reflect.IType holderType = gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionFragmentHolder", "_default_");
        gw.lang.reflect.IType[] typeArgs = new gw.lang.reflect.IType[2];
        typeArgs[0] = gw.lang.reflect.TypeSystem.getByFullName("entity.ExpressionFragment", "_default_");
        typeArgs[1] = gw.lang.reflect.TypeSystem.get(java.lang.Object.class);
        return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(variableValue, holderType.getParameterizedType(typeArgs), gw.lang.parser.coercers.RuntimeCoercer.instance());
      }
      // A null value, or one that is already a holder, is cast directly without coercion.
      return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>)variableValue;
    }
    
    public void setfragHolder(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> value) {
      setVariableValue("fragHolder", 0, value);
    }
    
    public gw.bizrules.pcf.RuleCommandParameterHolder getparameterHolder() {
      // parameterHolder is a required input of the scope, unlike fragHolder, which is a local
      // variable read through getVariableValue.
      java.lang.Object requireValue = getRequireValue("parameterHolder", 0);
      if (requireValue != null && !(requireValue instanceof gw.bizrules.pcf.RuleCommandParameterHolder)) {
        return (gw.bizrules.pcf.RuleCommandParameterHolder)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(requireValue, gw.lang.reflect.TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), gw.lang.parser.coercers.RuntimeCoercer.instance());
      }
      return (gw.bizrules.pcf.RuleCommandParameterHolder)requireValue;
    }
    
    public void setparameterHolder(gw.bizrules.pcf.RuleCommandParameterHolder value) {
      // The value is stored under the same name and depth that getparameterHolder reads.
      setRequireValue("parameterHolder", 0, value);
    }
    public gw.lang.reflect.IType getIntrinsicType() {
      // Returns the Gosu runtime type of this scope object, not a fixed type.
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
  
  public ValidatingCommandParameterInputSetExpressions() {
  }
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}
