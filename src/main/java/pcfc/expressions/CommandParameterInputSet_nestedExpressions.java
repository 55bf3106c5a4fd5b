/*
 * Provides the expression methods for an input set that shows a nested command parameter as text,
 * together with a link that pushes a popup. Two depth-0 scope values drive it: the required
 * parameterHolder and the variable inputConfig, which initialValue_0 takes from parameterHolder's
 * fragment holder. Two labels, both visibility flags and the nested text are read from
 * inputConfig, while one label comes from parameterHolder. action_4 hands parameterHolder to
 * inputConfig to push the popup. The menu hooks pass parameterHolder to onEnter and
 * refreshVariables.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.NestedInputConfig;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_nestedExpressions implements IGosuClassObject {
  static {
    // Class path setup runs once, in a static block, when the class is first loaded.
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
    
    public void action_4() {
      // There is no null guard here: inputConfig must be set before the action fires, or this
      // throws NullPointerException.
      this.getinputConfig().pushPopupFromCommandParameter(this.getparameterHolder());
    }
    
    public void def_onEnter_10(CommandParameterMenuItemSet def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_refreshVariables_11(CommandParameterMenuItemSet def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public NestedInputConfig initialValue_0() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      // The fragment holder is cast to NestedInputConfig, so any other holder type throws
      // ClassCastException; a missing parameterHolder gives null.
      return (NestedInputConfig) (parameterHolder != null ? (ExpressionFragmentHolder) parameterHolder.getFragHolder() : null);
    }
    
    public Object label_2() {
      NestedInputConfig inputConfig = this.getinputConfig();
      return inputConfig != null ? inputConfig.getCommandParameterLabel() : null;
    }
    
    public Object label_5() {
      NestedInputConfig inputConfig = this.getinputConfig();
      return inputConfig != null ? inputConfig.getPopupLinkLabel() : null;
    }
    
    public Object label_6() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      return parameterHolder != null ? parameterHolder.getParameterLabel() : null;
    }
    
    public Object valueRoot_14() {
      return this.getinputConfig();
    }
    
    public String value_9() {
      NestedInputConfig inputConfig = this.getinputConfig();
      return inputConfig != null ? inputConfig.getNestedText() : null;
    }
    
    public Boolean visible_1() {
      NestedInputConfig inputConfig = this.getinputConfig();
      // Without an inputConfig this returns false rather than null, so the widget always gets a
      // definite Boolean.
      return inputConfig != null ? inputConfig.isLabelVisible() : Boolean.valueOf(false);
    }
    
    public Boolean visible_8() {
      NestedInputConfig inputConfig = this.getinputConfig();
      // This follows the same rule as the label flag: a missing inputConfig means false, never
      // null.
      return inputConfig != null ? inputConfig.isNestedTextVisible() : Boolean.valueOf(false);
    }
    
    public NestedInputConfig getinputConfig() {
      // Every read goes through coerceValue, even for null or for a value that already is a
      // NestedInputConfig. There is no instanceof shortcut here, unlike getparameterHolder.
      return (NestedInputConfig) TypeAsTransformer.coerceValue(this.getVariableValue("inputConfig", 0), TypeSystem.getByFullName("gw.bizrules.pcf.NestedInputConfig", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setinputConfig(NestedInputConfig value) {
      this.setVariableValue("inputConfig", 0, value);
    }
    
    public RuleCommandParameterHolder getparameterHolder() {
      // This is the required value at depth 0; null and values of the right type are returned as
      // they are, and others are coerced.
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
