/*
 * Builds an export request from rule versions, taken either from everything a query returns or
 * from a chosen list. It starts the export at once, or first pushes a confirmation popup when the
 * request reports excluded drafts. The popup receives this helper and reads the excluded drafts,
 * grouped three ways, from the request. exportAllRulesToFileNoConfirm is the step that actually
 * starts the export.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.management.RuleExportRequest;

import java.util.List;

import pcf.RuleExportAllConfirmationPopup;

// Exports rules from the rule list: when drafts are left out, the confirmation popup shows them first
public class RuleExportPageHelper {
    private final BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport;
    private final RuleExportRequest request;

    public RuleExportPageHelper(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport, RuleExportRequest request) {
        this.navigationSupport = navigationSupport;
        this.request = request;
    }

    public static void exportAll(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, Query<RuleVersion> query) {
        // The whole query result is loaded into a list before the request is built.
        exportSelected(support, query.select().toList());
    }

    public static void exportSelected(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, List<RuleVersion> versions) {
        RuleExportPageHelper helper = new RuleExportPageHelper(support, new RuleExportRequest(versions));
        // Without excluded drafts, no popup is shown and the export starts directly.
        if (helper.request.hasExcludedDrafts()) {
            RuleExportAllConfirmationPopup.push(helper);
        } else {
            helper.exportAllRulesToFileNoConfirm();
        }
    }

    // Exports, then shows the export and import tasks
    public void exportAllRulesToFileNoConfirm() {
        // The export is started through the export/import controller reached from the navigation
        // support, before the status page is opened.
        navigationSupport.getVersionController().getExportImportController().startExport(request);
        navigationSupport.goToExportImportStatusPage();
    }

    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getNavigationSupport() {
        return navigationSupport;
    }

    public RuleExportRequest.ExcludedDraftInfo[] getNoDeployedDrafts() {
        return request.getNoDeployedDrafts();
    }

    public RuleExportRequest.ExcludedDraftInfo[] getPreviouslyDeployedDrafts() {
        return request.getPreviouslyDeployedDrafts();
    }

    public RuleExportRequest.ExcludedDraftInfo[] getDraftsWithDeploymentUncertainty() {
        return request.getDraftsWithDeploymentUncertainty();
    }
}
