/*
 * Supplies the expressions for a detail view that lists a command definition's parameters, one
 * iterator entry per visible parameter. The outer scope class holds the
 * RuleCommandDefinitionHolder as the required value "commandDefinition" and builds the filtered
 * parameter array. The iterator scope class extends it, so each entry can still reach that holder,
 * and it reads the parameter holder of the current entry. Each entry hands its parameter holder to
 * a ValidatingCommandParameterInputSet both on enter and on refresh.
 */
package pcfc.expressions;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Function1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.ValidatingCommandParameterInputSet;

public class CommandDefinitionDV_defaultExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope for one iterator entry; its public constructor uses scope depth 1, one level below the
   * outer detail view scope at depth 0.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.CommandDefinitionDV_defaultExpressions.CommandDefinitionDVExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntryExpressionsImpl (Object widget) {
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

   public void def_onEnter_0 (ValidatingCommandParameterInputSet def) {
// Passes the parameter holder of this entry, read from the iterator on each call, so the input set
// always works on the row being shown.
def.onEnter(getcommandParameterHolder());
}

    public void def_refreshVariables_1 (ValidatingCommandParameterInputSet def) {
def.refreshVariables(getcommandParameterHolder());
}

    public gw.bizrules.pcf.RuleCommandParameterHolder getcommandParameterHolder() {
        // The iterated value at level 1 is the parameter holder of the current entry; null passes
        // through and an object of another type is coerced to RuleCommandParameterHolder.
        Object value = getIteratedValue(1);
        return value instanceof RuleCommandParameterHolder || value == null ? (RuleCommandParameterHolder) value
            : (RuleCommandParameterHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"), RuntimeCoercer.instance());
    }

    @Override
    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }


  public static class CommandDefinitionDVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public CommandDefinitionDVExpressionsImpl (Object widget) {
      super(widget, 0);
    }

    protected CommandDefinitionDVExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Resolves the element type by full name in the default module; it is called only through the
     * resolver built in value_2.
     */
    private IType resolveParameterHolderType() {
      return TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_");
    }
   public gw.bizrules.pcf.RuleCommandParameterHolder[] value_2 () {
RuleCommandDefinitionHolder commandDefinition = getcommandDefinition();
RuleCommandParameterHolder[] holders = commandDefinition != null ? commandDefinition.getParameterHolders() : null;
// The type lookup is wrapped in a resolver instead of being done eagerly here.
LazyTypeResolver resolver = new LazyTypeResolver(() -> resolveParameterHolderType());
// Keeps only the parameters whose UI config is visible
Function1 visibleFilter = new Function1() {
   public java.lang.Object invoke(java.lang.Object arg0) {
     RuleCommandParameterHolder holder = (RuleCommandParameterHolder) arg0;
     // A null holder or a holder without UI config counts as hidden, so for holders A (visible), B
     // (no config) and C (hidden) only A is kept.
     CommandParameterUIConfig config = holder != null ? holder.getUIConfig() : null;
     return config != null ? config.isVisible() : false;
   }
 };
// A command definition that is missing or has no parameter holders ends in a NullPointerException
// instead of an empty result.
if (holders == null) {
throw new NullPointerException();
}
return CoreArrayEnhancement.where(holders, resolver, visibleFilter);
}

    public gw.bizrules.pcf.RuleCommandDefinitionHolder getcommandDefinition() {
        Object value = getRequireValue("commandDefinition", 0);
        // As with the iterator accessor, a stored value of the wrong type is coerced rather than
        // cast, and null is returned unchanged.
        return value instanceof RuleCommandDefinitionHolder || value == null ? (RuleCommandDefinitionHolder) value
            : (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"), RuntimeCoercer.instance());
    }

    public void setcommandDefinition(gw.bizrules.pcf.RuleCommandDefinitionHolder __commandDefinition) {
        setRequireValue("commandDefinition", 0, __commandDefinition);
    }

    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
