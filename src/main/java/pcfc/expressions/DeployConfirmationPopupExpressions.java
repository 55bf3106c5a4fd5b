/*
 * Backs a deploy confirmation popup by answering its numbered expressions from one page helper,
 * which is kept as the scope variable "pageHelper" at depth 0. The availability and visibility
 * checks ask that helper whether qualified rules, exceptions or a failed deploy exist. Each list
 * panel gets the helper's navigation support plus one list of rule versions, both on entry and on
 * refresh. The confirm action deploys and then leaves for the rules list, while the cancel action
 * only cancels the popup. Typed getters return stored values of the right type directly and pass
 * any other non-null value through the Gosu runtime coercer.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.DeployConfirmationPopup;
import pcf.RuleListPanelSet;
import pcf.api.Location;

public class DeployConfirmationPopupExpressions implements IGosuClassObject {
  public static class DeployConfirmationPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    /**
     * Depth 0 matches the depth that getpageHelper and setpageHelper use for the pageHelper
     * variable.
     */
    public DeployConfirmationPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected DeployConfirmationPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 for any argument, including null, without looking at the helper.
     */
    public static int __constructorIndex(RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead> pageHelper) {
      return 0;
    }

    /**
     * The helper argument is ignored and canDeployRule gets null, so the answer does not depend on
     * any particular rule.
     */
    public static Boolean canVisit_15(RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead> pageHelper) {
      {
        return RulePermissionUIHelper.canDeployRule(null);
      }
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

    public void action_1() {
      // The helper must be non-null here because this call has no guard. Deploying comes before
      // navigation, so the rules list page is reached only after deployQualifiedRulesInNewBundle
      // returns without throwing.
      this.getpageHelper().deployQualifiedRulesInNewBundle();
      RuleDeploymentPageHelper helper = this.getpageHelper();
      (helper != null ? helper.getNavigationSupport() : null).goToRulesListPage();
    }

    public void action_2() {
      // Cancels the popup's location without deploying anything.
      this.getCurrentLocation().cancel();
    }

    public Boolean available_0() {
      // hasQualifiedRules is called without a guard, so the helper must be non-null when this
      // check runs.
      if (!this.getpageHelper().hasQualifiedRules()) {
        return false;
      }
      RuleDeploymentPageHelper helper = this.getpageHelper();
      // A null helper counts as not failed. For example, qualified rules with isDeployFailed true
      // give false, and qualified rules with isDeployFailed false give true.
      return !(helper != null ? helper.isDeployFailed() : false);
    }

    /**
     * The onEnter and refreshVariables methods form pairs by version list: 3 and 4 use ready, 6
     * and 7 unapproved, 8 and 9 invalid, 10 and 11 outdated, 12 and 13 already deployed. Each
     * passes the navigation support first and the list second, and both become null when the
     * helper is null.
     */
    public void def_onEnter_10(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.onEnter(support, helper != null ? helper.getOutdatedVersions() : null);
    }

    public void def_onEnter_12(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.onEnter(support, helper != null ? helper.getAlreadyDeployedVersions() : null);
    }

    public void def_onEnter_3(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.onEnter(support, helper != null ? helper.getReadyVersions() : null);
    }

    public void def_onEnter_6(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.onEnter(support, helper != null ? helper.getUnapprovedVersions() : null);
    }

    public void def_onEnter_8(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.onEnter(support, helper != null ? helper.getInvalidVersions() : null);
    }

    /**
     * Refreshing passes the same support and list as def_onEnter_10, so the panel picks up the
     * helper's current outdated versions.
     */
    public void def_refreshVariables_11(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.refreshVariables(support, helper != null ? helper.getOutdatedVersions() : null);
    }

    public void def_refreshVariables_13(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.refreshVariables(support, helper != null ? helper.getAlreadyDeployedVersions() : null);
    }

    public void def_refreshVariables_4(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.refreshVariables(support, helper != null ? helper.getReadyVersions() : null);
    }

    public void def_refreshVariables_7(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.refreshVariables(support, helper != null ? helper.getUnapprovedVersions() : null);
    }

    public void def_refreshVariables_9(RuleListPanelSet def) {
      RuleDeploymentPageHelper helper = this.getpageHelper();
      BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null;
      def.refreshVariables(support, helper != null ? helper.getInvalidVersions() : null);
    }

    public Boolean visible_14() {
      // Unlike available_0, this has no null guard, so a null helper throws here.
      return this.getpageHelper().hasExceptions();
    }

    public Boolean visible_5() {
      return this.getpageHelper().hasQualifiedRules();
    }

    @Override
    public DeployConfirmationPopup getCurrentLocation() {
      // A null location passes through unchanged and is returned as null.
      Location location = super.getCurrentLocation();
      // Non-null values of another type go through the Gosu runtime coercer
      if (location != null && !(location instanceof DeployConfirmationPopup)) {
        return (DeployConfirmationPopup)TypeAsTransformer.coerceValue(location, TypeSystem.getByFullName("pcf.DeployConfirmationPopup", "_default_"), RuntimeCoercer.instance());
      }
      return (DeployConfirmationPopup)location;
    }

    /**
     * Reads "pageHelper" at depth 0. A RuleDeploymentPageHelper is returned as it is, null stays
     * null, and any other value is coerced.
     */
    public RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead> getpageHelper() {
      Object value = this.getVariableValue("pageHelper", 0);
      if (value != null && !(value instanceof RuleDeploymentPageHelper)) {
        IType type = TypeSystem.getByFullName("gw.bizrules.pcf.RuleDeploymentPageHelper", "_default_");
        // The type arguments are in the order Rule, RuleVersion, RuleHead, which matches the
        // declared return type, so the coercion targets the full parameterized type.
        IType[] typeArgs = new IType[3];
        typeArgs[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArgs[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArgs[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead>)TypeAsTransformer.coerceValue(value, type.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead>)value;
    }

    public void setpageHelper (RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead> pageHelper) {
      // Writes under the same name and depth that getpageHelper reads.
      this.setVariableValue("pageHelper", 0, pageHelper);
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
