/*
 * Supplies the expressions for the boolean variant of a command parameter input set. The required
 * value "parameterHolder" gives the label. It also supplies the fragment holder returned by
 * initialValue_0, cast to BooleanExpressionFragmentHolder, which is the type the scope variable
 * "fragHolder" holds. The value, value root and setter all work on that variable. The parameter
 * holder is also passed to a CommandParameterMenuItemSet on enter and on refresh.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BooleanExpressionFragmentHolder;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_boolExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType () {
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

    public gw.bizrules.pcf.BooleanExpressionFragmentHolder initialValue_0 () {
RuleCommandParameterHolder parameterHolder = getparameterHolder();
// The cast requires the parameter's fragment holder to be a BooleanExpressionFragmentHolder or
// null; a fragment holder of any other kind throws ClassCastException.
return (BooleanExpressionFragmentHolder) (parameterHolder != null ? parameterHolder.getFragHolder() : null);
}

    public java.lang.Object label_1 () {
RuleCommandParameterHolder parameterHolder = getparameterHolder();
// The label is null when no parameter holder is set.
return parameterHolder != null ? parameterHolder.getParameterLabel() : null;
}

   public void def_onEnter_3 (CommandParameterMenuItemSet def) {
def.onEnter(getparameterHolder());
}

    public void def_refreshVariables_4 (CommandParameterMenuItemSet def) {
def.refreshVariables(getparameterHolder());
}

   public void defaultSetter_7 (java.lang.Object __VALUE) {
// Booleans and null go to setValue unchanged; any other input is coerced to Boolean by the runtime
// coercer first.
getfragHolder().setValue(__VALUE instanceof Boolean || __VALUE == null ? (Boolean) __VALUE
    : (Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Boolean.class), RuntimeCoercer.instance()));
}

    public java.lang.Object valueRoot_8 () {
// The fragment holder itself is the object the bound value belongs to, so this returns null while
// the variable is unset.
return getfragHolder();
}

    public java.lang.Boolean value_2 () {
BooleanExpressionFragmentHolder fragHolder = getfragHolder();
// Reads null, not an exception, while fragHolder is unset.
return fragHolder == null ? null : fragHolder.getValue();
}

    public gw.bizrules.pcf.BooleanExpressionFragmentHolder getfragHolder() {
        // fragHolder is a scope variable, held apart from the required values and replaced through
        // setfragHolder.
        Object value = getVariableValue("fragHolder", 0);
        return value instanceof BooleanExpressionFragmentHolder || value == null ? (BooleanExpressionFragmentHolder) value
            : (BooleanExpressionFragmentHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.BooleanExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance());
    }

    public void setfragHolder(gw.bizrules.pcf.BooleanExpressionFragmentHolder __fragHolder) {
        setVariableValue("fragHolder", 0, __fragHolder);
    }

    public gw.bizrules.pcf.RuleCommandParameterHolder getparameterHolder() {
        Object value = getRequireValue("parameterHolder", 0);
        // A non-null value of another type is coerced to RuleCommandParameterHolder, while null
        // and a matching holder are returned directly.
        return value instanceof RuleCommandParameterHolder || value == null ? (RuleCommandParameterHolder) value
            : (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), RuntimeCoercer.instance());
    }

    public void setparameterHolder(gw.bizrules.pcf.RuleCommandParameterHolder __parameterHolder) {
        setRequireValue("parameterHolder", 0, __parameterHolder);
    }

    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
