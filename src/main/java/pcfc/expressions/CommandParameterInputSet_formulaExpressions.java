/*
 * Provides the expression methods for an input set that edits one rule command parameter as text.
 * Two scope values at depth 0 drive everything: parameterHolder, read as a required value, and
 * fragHolder, a variable whose initial value initialValue_0 takes from parameterHolder's fragment
 * holder. The label and column count come from parameterHolder and its UI config. The shown value,
 * autocomplete and string conversion go through fragHolder, and edits return through
 * defaultSetter_10. The menu item set hooks hand parameterHolder to onEnter and refreshVariables.
 * Readers return null when a holder is missing, but the setter and the conversions need fragHolder
 * to be set.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_formulaExpressions implements IGosuClassObject {
  static {
    // The static block runs class path setup once, when the class is first loaded, before any
    // method can run.
    GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class CommandParameterInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    
    /**
     * Callers that pass only a widget get scope depth 0, the depth every getter and setter below
     * reads and writes.
     */
    public CommandParameterInputSetExpressionsImpl (Object widget) {
      super(widget, 0);
    }
    
    protected CommandParameterInputSetExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public AutocompleteHandler autoComplete_12() {
      TextExpressionFragmentHolder fragHolder = this.getfragHolder();
      return fragHolder != null ? fragHolder.getAutocompleteHandler() : null;
    }
    
    public void def_onEnter_3(CommandParameterMenuItemSet def) {
      def.onEnter(this.getparameterHolder());
    }
    
    public void def_refreshVariables_4(CommandParameterMenuItemSet def) {
      def.refreshVariables(this.getparameterHolder());
    }
    
    public void defaultSetter_10(Object __VALUE) {
      TextExpressionFragmentHolder fragHolder = this.getfragHolder();
      // null and matching values pass through; anything else is coerced
      fragHolder.setFragment((__VALUE instanceof ExpressionFragment || __VALUE == null) ? (ExpressionFragment) __VALUE : (ExpressionFragment) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance()));
    }
    
    public TextExpressionFragmentHolder initialValue_0() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      // The holder is typed as ExpressionFragmentHolder and then cast to the text subtype, so a
      // holder of another kind throws ClassCastException here; when there is no parameterHolder
      // the result is null.
      return (TextExpressionFragmentHolder) (parameterHolder != null ? (ExpressionFragmentHolder) parameterHolder.getFragHolder() : null);
    }
    
    public Object inputConversion_6(String __VALUE) {
      // There is no null guard here: fragHolder must be set before typed text is converted,
      // otherwise this throws NullPointerException.
      return this.getfragHolder().inputConversion(__VALUE);
    }
    
    public Object label_1() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      return parameterHolder != null ? parameterHolder.getParameterLabel() : null;
    }
    
    public Integer numCols_7() {
      RuleCommandParameterHolder parameterHolder = this.getparameterHolder();
      // Two guards chain here: a missing parameterHolder or a missing UI config each give null
      // instead of a column count.
      CommandDefinitionUIConfig.CommandParameterUIConfig uiConfig = parameterHolder != null ? parameterHolder.getUIConfig() : null;
      return uiConfig != null ? uiConfig.getNumCols() : null;
    }
    
    public String outputConversion_8(ExpressionFragment __VALUE) {
      // The argument is ignored, so the returned text depends only on the state of fragHolder.
      return this.getfragHolder().outputConversion();
    }
    
    public Object valueRoot_11() {
      return this.getfragHolder();
    }
    
    public ExpressionFragment value_2() {
      TextExpressionFragmentHolder fragHolder = this.getfragHolder();
      return fragHolder != null ? fragHolder.getFragment() : null;
    }
    
    public TextExpressionFragmentHolder getfragHolder() {
      // Values that already have the holder type, and null, are returned as they are; anything
      // else is converted through the runtime coercer rather than cast directly.
      Object value = this.getVariableValue("fragHolder", 0);
      return (value instanceof TextExpressionFragmentHolder || value == null) ? (TextExpressionFragmentHolder) value : (TextExpressionFragmentHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setfragHolder(TextExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }
    
    public RuleCommandParameterHolder getparameterHolder() {
      // This is read with getRequireValue, not from the variable store used for fragHolder, and it
      // is coerced the same way.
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
