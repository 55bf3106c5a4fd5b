/*
 * Serves the export and import status pages by delegating to the export/import controller. For
 * import actions that produce versions, it also passes a version controller created here. Import
 * entries are read fresh from the controller's query on each call, so every check sees the current
 * statuses. An import classifies entries as new, no-conflict or conflict, resolves conflicts to
 * one side or edits them, and then imports or discards entries; importing all remaining entries is
 * refused while a conflict is left. The link helpers choose which version of an entry to show in
 * its popup.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;

import java.util.List;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

// What the export and import pages show of their tasks
public class RuleExportImportPageHelper<V extends RuleVersion> {
    private final BizRulesExportImportController controller;
    /**
     * One version controller per helper, handed to the import controller when conflicts are edited
     * and entries are imported.
     */
    private final BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController = new BizRulesVersionController<>();

    public RuleExportImportPageHelper(BizRulesExportImportController controller) {
        this.controller = controller;
    }

    public LVDataHolder<V> getExportedRules(RuleExportTask exportTask) {
        IQueryBeanResult entries = controller.createExportTaskEntriesQuery(exportTask).select();
        // The true flag keeps the exported-rules list visible even when it has no rows.
        return new LVDataHolder<V>(entries, DisplayKey.get("BizRules.Export.ExportedRules"), true);
    }

    private List<RuleImportTaskEntry> entries(RuleImportTask importTask) {
        // Fetched anew on each call rather than cached, so statuses changed by classify, resolve
        // or import show on the next call.
        return controller.createImportTaskEntriesQuery(importTask).select().toList();
    }

    // The entries not dealt with yet are checked again against the rules as they are now
    public void onImportDetailsPopupRefresh(RuleImportTask importTask) {
        // Only new, no-conflict and conflict entries are reclassified; resolved conflicts and
        // final entries keep their status, so a refresh does not undo a resolution.
        entries(importTask).stream()
            .filter(entry -> entry.getStatus() == RuleImportStatus.TC_NEW || entry.getStatus() == RuleImportStatus.TC_NOCONFLICT || entry.getStatus() == RuleImportStatus.TC_CONFLICT)
            .forEach(controller::classify);
    }

    public boolean isAllConflictsResolved(RuleImportTask importTask) {
        // Also true for a task with no entries.
        return entries(importTask).stream().noneMatch(entry -> entry.getStatus() == RuleImportStatus.TC_CONFLICT);
    }

    public void resolveConflict(RuleImportTaskEntry entry, RuleImportSide side) {
        controller.resolveConflict(entry, side);
    }

    public void editConflict(RuleImportTaskEntry entry, RuleImportSide side) {
        controller.editConflict(entry, side, versionController);
    }

    public void importRules(List<RuleImportTaskEntry> entries) {
        controller.importEntries(entries, versionController);
    }

    // Refused while a conflict is not resolved
    public void importAllRemainingRules(RuleImportTask importTask) {
        if (!isAllConflictsResolved(importTask)) {
            // Thrown before any entry is imported, so no partial import starts.
            throw new IllegalStateException(DisplayKey.get("BizRules.Import.ConflictsRemain"));
        }
        // Passes every entry of the task, whatever its status, to importRules.
        importRules(entries(importTask));
    }

    public void discardRules(List<RuleImportTaskEntry> entries) {
        controller.discardEntries(entries);
    }

    public void discardAllRemainingRules(RuleImportTask importTask) {
        discardRules(entries(importTask));
    }

    // What the import will do with the entry; nothing once it is dealt with
    public Object getAvailableActionText(RuleImportTaskEntry entry) {
        RuleImportStatus status = entry.getStatus();
        // Final statuses get no action text.
        if (GWRuleImportStatusEnhancement.isFinal(status)) {
            return null;
        }
        // A resolved conflict's text key depends on the chosen side, as Resolved.<side code>;
        // every other status uses its own code directly.
        String key = status == RuleImportStatus.TC_RESOLVEDCONFLICT ? "Resolved." + entry.getChosenSide().getCode() : status.getCode();
        return DisplayKey.get("BizRules.Import.Action." + key);
    }

    public String getLabelForExistingVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry) {
        return support.getVersionController().getLabelForExistingVersion(entry.getExistingVersion(), false);
    }

    public String getLabelForImportingVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry) {
        RuleVersion imported = entry.getNewHeadVersion();
        // Once the import has made a new head version, that version's label is shown; before that,
        // the label names the status of the imported version.
        return imported != null ? support.getVersionController().getLabelForExistingVersion(imported, false)
            : DisplayKey.get("BizRules.Import.ImportingVersion", entry.getImportedVersion().getStatus().getDisplayName());
    }

    public Object getLabelForEditedVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry) {
        // With no edited version there is no link text.
        return entry.getEditedVersion() != null ? DisplayKey.get("BizRules.Import.EditedVersion") : null;
    }

    public void actionExistingVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry) {
        support.pushRuleVersionDetailsPopup(entry.getExistingVersion(), false);
    }

    // The version the import made once it is done, the importing one before
    public void actionImportingVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry, boolean pending) {
        support.pushRuleVersionDetailsPopup(pending ? entry.getImportedVersion() : entry.getNewHeadVersion(), false);
    }

    // The edited version can still be edited while the entry is pending
    public void actionEditedVersionLink(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support, RuleImportTaskEntry entry, boolean pending) {
        support.pushRuleVersionDetailsPopup(entry.getEditedVersion(), pending);
    }
}
