package gw.bizrules.pcf;

import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleHead;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.bizrules.management.BizRulesVersionController;

import typekey.RuleImportSide;

// How the business-rules pages reach the application's rule pages and the controllers behind them
public class BizRulesPageNavigationSupport<R extends Rule, V extends RuleVersion, H extends RuleHead> {
    private final BizRulesVersionController<R, V, H> versionController;

    public BizRulesPageNavigationSupport(BizRulesVersionController<R, V, H> versionController) {
        this.versionController = versionController;
    }

    public BizRulesVersionController<R, V, H> getVersionController() {
        return versionController;
    }

    public void goToRulesListPage() {
        go("RulesListPage");
    }

    public void goToExportImportStatusPage() {
        go("RuleExportImportStatusPage");
    }

    public void goToCreateRulePage() {
        go("CreateRulePage");
    }

    public void goToCloneRulePage(R rule) {
        go("CloneRulePage", rule);
    }

    public void pushRuleVersionDetailsPopup(V version, boolean startInEditMode) {
        go("RuleVersionDetailsPopup", version, startInEditMode);
    }

    // The mode of the validation cell of the rules (RuleValidationInfoCell_default)
    public Object getValidationInfoMode() {
        return "default";
    }

    public void pushRulesWithSameNamePopup(String name) {
        go("RulesWithSameNamePopup", name);
    }

    // The comparison of the entry's existing and importing versions, with the controller of its sections
    public void pushRuleComparisonPopup(RuleImportTaskEntry entry, RuleExportImportPageHelper<V> helper) {
        go("RuleComparisonPopup", entry, helper, new RuleVersionComparisonController<>(entry.getExistingVersion(), entry.getImportedVersion()));
    }

    // Resolves the entry's conflict with a version edited from the chosen side, opened for editing
    public void pushRuleComparisonEditPopup(RuleImportTaskEntry entry, RuleExportImportPageHelper<V> helper, RuleImportSide side) {
        helper.editConflict(entry, side);
        go("RuleComparisonEditPopup", entry, entry.getEditedVersion());
    }

    private void go(String location, Object... args) {
        new Destination(new LocationConfig(location), args).push();
    }
}
