/*
 * Supplies the expressions for the date variant of a command parameter input set, mirroring the
 * boolean one with Date in place of Boolean. The required value "parameterHolder" provides the
 * label. It also provides the fragment holder returned by initialValue_0, cast to
 * DateExpressionFragmentHolder, which is the type the scope variable "fragHolder" holds. Reads,
 * the value root and the setter all go through fragHolder. The parameter holder is handed to a
 * CommandParameterMenuItemSet on enter and on refresh.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.DateExpressionFragmentHolder;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

import pcf.CommandParameterMenuItemSet;

public class CommandParameterInputSet_dateExpressions implements IGosuClassObject {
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

    public gw.bizrules.pcf.DateExpressionFragmentHolder initialValue_0 () {
RuleCommandParameterHolder parameterHolder = getparameterHolder();
// Only a DateExpressionFragmentHolder or null passes the cast; a fragment holder of any other kind
// throws ClassCastException.
return (DateExpressionFragmentHolder) (parameterHolder != null ? parameterHolder.getFragHolder() : null);
}

    public java.lang.Object label_1 () {
RuleCommandParameterHolder parameterHolder = getparameterHolder();
return parameterHolder != null ? parameterHolder.getParameterLabel() : null;
}

   public void def_onEnter_3 (CommandParameterMenuItemSet def) {
// Enter and refresh both receive the same parameter holder, read afresh from the scope on each
// call.
def.onEnter(getparameterHolder());
}

    public void def_refreshVariables_4 (CommandParameterMenuItemSet def) {
def.refreshVariables(getparameterHolder());
}

   public void defaultSetter_7 (java.lang.Object __VALUE) {
// A Date or null is passed through; anything else is coerced to java.util.Date with the runtime
// coercer before setValue.
getfragHolder().setValue(__VALUE instanceof Date || __VALUE == null ? (Date) __VALUE
    : (Date) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Date.class), RuntimeCoercer.instance()));
}

    public java.lang.Object valueRoot_8 () {
// Returns the fragment holder as the object the bound value belongs to, or null while the variable
// is unset.
return getfragHolder();
}

    public java.util.Date value_2 () {
DateExpressionFragmentHolder fragHolder = getfragHolder();
// Null-safe read: an unset fragHolder yields null.
return fragHolder == null ? null : fragHolder.getValue();
}

    public gw.bizrules.pcf.DateExpressionFragmentHolder getfragHolder() {
        Object value = getVariableValue("fragHolder", 0);
        // Coerces a stored value of another type to DateExpressionFragmentHolder; null is returned
        // unchanged.
        return value instanceof DateExpressionFragmentHolder || value == null ? (DateExpressionFragmentHolder) value
            : (DateExpressionFragmentHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.DateExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance());
    }

    public void setfragHolder(gw.bizrules.pcf.DateExpressionFragmentHolder __fragHolder) {
        // Replaces the scope variable, which value_2, valueRoot_8 and defaultSetter_7 read on
        // their next call.
        setVariableValue("fragHolder", 0, __fragHolder);
    }

    public gw.bizrules.pcf.RuleCommandParameterHolder getparameterHolder() {
        Object value = getRequireValue("parameterHolder", 0);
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
