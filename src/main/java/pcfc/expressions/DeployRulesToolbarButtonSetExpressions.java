/*
 * Backs a toolbar button set that deploys rule versions, either the ones checked in a list or
 * every version a query matches. Its inputs are three required values, iteratorId,
 * navigationSupport and visibleRulesQuery, plus the variable checkedValuesAccessor, and all of
 * them are read at depth 0. initialValue_0 builds the accessor from the current location and
 * iteratorId, and action_2 later reads the checked values back from that accessor. Availability
 * and the tooltip both come from the deploy permission helper, which is called with null.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.IteratorCheckedValuesAccessor;
import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import pcf.api.Location;

public class DeployRulesToolbarButtonSetExpressions implements IGosuClassObject {
  public static class DeployRulesToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public DeployRulesToolbarButtonSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected DeployRulesToolbarButtonSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Each call looks the entity type up by name. The three lookups are wrapped in
     * LazyTypeResolver so that the deploy helpers resolve them only when they need them.
     */
    private IType ruleType() {
      return TypeSystem.getByFullName("entity.Rule", "_default_");
    }
    private IType ruleVersionType() {
      return TypeSystem.getByFullName("entity.RuleVersion", "_default_");
    }
    private IType ruleHeadType() {
      return TypeSystem.getByFullName("entity.RuleHead", "_default_");
    }
    public void action_2() {
      IteratorCheckedValuesAccessor accessor = this.getcheckedValuesAccessor();
      // The types go in the order Rule, RuleVersion, RuleHead, followed by the navigation support.
      // If the accessor is null, null is passed in place of the checked values.
      RuleDeploymentPageHelper.deployFromList(new LazyTypeResolver(this::ruleType), new LazyTypeResolver(this::ruleVersionType), new LazyTypeResolver(this::ruleHeadType), this.getnavigationSupport(), accessor != null ? accessor.getCheckedValues() : null);
    }

    public void action_4() {
      // Deploys whatever visibleRulesQuery selects, with no reference to the rows checked in the
      // list.
      RuleDeploymentPageHelper.deployFromQuery(new LazyTypeResolver(this::ruleType), new LazyTypeResolver(this::ruleVersionType), new LazyTypeResolver(this::ruleHeadType), this.getnavigationSupport(), this.getvisibleRulesQuery());
    }

    public Boolean available_1() {
      // Passing null makes availability depend only on deploy permission and not on any particular
      // rule.
      return RulePermissionUIHelper.canDeployRule(null);
    }

    public IteratorCheckedValuesAccessor<RuleVersion> initialValue_0() {
      Location currentLocation = this.getCurrentLocation();
      String iteratorId = this.getiteratorId();
      IType type = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
      // The accessor is tied to this location and iterator id and is typed to RuleVersion's
      // backing Java class. If the lookup returns null, null is passed as the class.
      return IteratorCheckedValuesAccessor.create(currentLocation, iteratorId, type != null ? ((IHasJavaClass)type).getBackingClass() : null);
    }

    public String tooltip_6() {
      // Uses the same null argument as available_1, so the tooltip and availability come from the
      // same permission check.
      return RulePermissionUIHelper.checkAndGetDeployPermissionMsg(null);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

    /**
     * Reads the variable written by setcheckedValuesAccessor, under the same name and depth.
     */
    public IteratorCheckedValuesAccessor<RuleVersion> getcheckedValuesAccessor() {
      Object value = this.getVariableValue("checkedValuesAccessor", 0);
      // Non-null values of another type go through the Gosu runtime coercer
      if (value != null && !(value instanceof IteratorCheckedValuesAccessor)) {
        IType type = TypeSystem.getByFullName("gw.bizrules.pcf.IteratorCheckedValuesAccessor", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (IteratorCheckedValuesAccessor<RuleVersion>)TypeAsTransformer.coerceValue(value, type.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (IteratorCheckedValuesAccessor<RuleVersion>)value;
    }

    public void setcheckedValuesAccessor (IteratorCheckedValuesAccessor<RuleVersion> checkedValuesAccessor) {
      this.setVariableValue("checkedValuesAccessor", 0, checkedValuesAccessor);
    }

    public String getiteratorId() {
      // A required value, which setiteratorId stores through setRequireValue. A non-String value
      // is turned into a string by the coercion manager rather than by the runtime coercer.
      Object value = this.getRequireValue("iteratorId", 0);
      if (value != null && !(value instanceof String)) {
        return CommonServices.getCoercionManager().makeStringFrom(value);
      }
      return (String)value;
    }

    public void setiteratorId (String iteratorId) {
      this.setRequireValue("iteratorId", 0, iteratorId);
    }

    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport() {
      // Uses the same coercion as getcheckedValuesAccessor, but to the three-argument type with
      // Rule, RuleVersion, RuleHead in that order.
      Object value = this.getRequireValue("navigationSupport", 0);
      if (value != null && !(value instanceof BizRulesPageNavigationSupport)) {
        IType type = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
        IType[] typeArgs = new IType[3];
        typeArgs[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArgs[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArgs[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>)TypeAsTransformer.coerceValue(value, type.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>)value;
    }

    public void setnavigationSupport (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport) {
      this.setRequireValue("navigationSupport", 0, navigationSupport);
    }

    public Query<RuleVersion> getvisibleRulesQuery() {
      // A Query of another form is returned as it is, and only values that are not Query at all
      // get coerced to Query of RuleVersion.
      Object value = this.getRequireValue("visibleRulesQuery", 0);
      if (value != null && !(value instanceof Query)) {
        IType type = TypeSystem.getByFullName("gw.api.database.Query", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (Query<RuleVersion>)TypeAsTransformer.coerceValue(value, type.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (Query<RuleVersion>)value;
    }

    public void setvisibleRulesQuery (Query<RuleVersion> visibleRulesQuery) {
      // Writes under the same name and depth that getvisibleRulesQuery reads.
      this.setRequireValue("visibleRulesQuery", 0, visibleRulesQuery);
    }
  }

  static {
    GosuClassPathThing.init();
  }

  /**
   * Reports the object's type as the Gosu runtime resolves it.
   */
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
