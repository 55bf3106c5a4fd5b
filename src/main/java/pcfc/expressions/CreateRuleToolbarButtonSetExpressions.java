/*
 * Supplies the expressions for a toolbar that opens a create-rule page or a clone-rule page. Both
 * actions go through navigationSupport, a required value read at index 0 and either cast directly
 * or coerced to the navigation support type parameterized by Rule, RuleVersion and RuleHead.
 * Whether the button is available, and the tooltip it shows, both come from
 * RulePermissionUIHelper.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;

public class CreateRuleToolbarButtonSetExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class CreateRuleToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public CreateRuleToolbarButtonSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected CreateRuleToolbarButtonSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void action_1 () {
      getnavigationSupport().goToCreateRulePage();
    }

    /**
     * Looks the type up on each call; passed as a method reference so that single resolves the
     * element type only when it needs it.
     */
    private IType ruleVersionType() {
      return TypeSystem.getByFullName("entity.RuleVersion", "_default_");
    }

    public void allCheckedRowsAction_5 (RuleVersion[] CheckedValues, Map<Object, Object> CheckedValuesErrors) {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      // single picks the checked version out of the array; if it yields null, the clone page is
      // given a null rule instead of the call failing here.
      RuleVersion version = CoreArrayEnhancement.single(CheckedValues, new LazyTypeResolver(this::ruleVersionType));
      support.goToCloneRulePage(version != null ? version.getRule() : null);
    }

    public Boolean available_0 () {
      // Availability is whatever RulePermissionUIHelper.canEditRule returns; tooltip_2 takes its
      // message from the same helper.
      return RulePermissionUIHelper.canEditRule();
    }

    public String tooltip_2 () {
      return RulePermissionUIHelper.checkAndGetEditPermissionMsg();
    }

    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport() {
      Object value = this.getRequireValue("navigationSupport", 0);
      // Only a non-null value of another type is coerced; a navigation support object or null
      // falls through to the cast at the end.
      if (value != null && !(value instanceof BizRulesPageNavigationSupport)) {
        IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
        // The parameterized target type is built from three arguments in the order Rule,
        // RuleVersion, RuleHead, matching the declared return type.
        IType[] typeArguments = new IType[3];
        typeArguments[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArguments[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArguments[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) TypeAsTransformer.coerceValue(value,
            supportType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
      }
      return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) value;
    }

    public void setnavigationSupport(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      // Uses setRequireValue, the counterpart of the getter's getRequireValue, under the same name
      // and index.
      this.setRequireValue("navigationSupport", 0, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
