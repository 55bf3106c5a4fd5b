/*
 * Tracks which version of a rule the details page has selected and decides which actions are
 * offered for it. The latest version is the head's head version, compared by identity. Deleting a
 * draft or work in progress is offered only when that version is selected and has the matching
 * status. Edit, draft, delete and deploy go through the version controller, and creating or
 * deleting moves the selection to the resulting version. Creating a draft and editing an existing
 * one are also recorded in the management audit.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;
import gw.transaction.Transaction;

import java.util.List;
import java.util.Objects;

import typekey.RuleStatus;

// What the rule details page shows of a rule: its head, its versions and the selected one
public class RuleDetailsStateHolder<V extends RuleVersion, H extends RuleHead> {
    private final BizRulesVersionController<?, V, H> versionController;
    private final H head;
    /**
     * Mutable: making the latest version editable, creating a draft and deleting all move it.
     */
    private V selectedVersion;

    public RuleDetailsStateHolder(BizRulesVersionController<?, V, H> versionController, H head, V selectedVersion) {
        this.versionController = versionController;
        this.head = head;
        this.selectedVersion = selectedVersion;
    }

    public H getHead() {
        return head;
    }

    public V getSelectedVersion() {
        return selectedVersion;
    }

    public List<?> getHistory() {
        // With no head the result is an empty list rather than null.
        return head != null ? head.getVersions() : List.of();
    }

    public boolean isLatestVersionSelected() {
        // Identity comparison: a different instance equal to the head version does not count as
        // latest, and a null selection never counts.
        return selectedVersion != null && selectedVersion == (head != null ? head.getHeadVersion() : null);
    }

    public boolean isNotLatestVersionSelected() {
        // Both this and isLatestVersionSelected are false when nothing is selected, so one is not
        // the plain negation of the other.
        return selectedVersion != null && !isLatestVersionSelected();
    }

    public boolean isDeleteDraftVisible() {
        return isLatestVersionSelected() && selectedVersion.getStatus() == RuleStatus.TC_DRAFT;
    }

    // The work in progress is a staged version, not approved yet
    public boolean isDeleteWipVisible() {
        return isLatestVersionSelected() && selectedVersion.getStatus() == RuleStatus.TC_STAGED;
    }

    // An import not finished yet that takes in this rule
    public boolean isImportInProgress() {
        Rule rule = head != null ? head.getRule() : null;
        String name = rule != null ? rule.getName() : null;
        // Counts import entries whose rule name equals this rule's name and whose status is not
        // final; with no head or rule the name is null, so only entries with a null rule name
        // match.
        return Query.make(RuleImportTaskEntry.class)
            .where(entry -> Objects.equals(entry.getRuleName(), name) && !GWRuleImportStatusEnhancement.isFinal(entry.getStatus()))
            .select().getCount() > 0;
    }

    public void changeHeadVersionStatusInNewBundle(RuleStatus status) {
        // Needs a head, and acts on the head version whatever is selected.
        versionController.changeStatusInNewBundle((V) head.getHeadVersion(), status);
    }

    // The latest version becomes editable: a draft stays as it is, any other status gets a new draft after it
    public void makeLatestVersionEditable() {
        V latest = (V) head.getHeadVersion();
        // A draft is reselected and audited as edited; any other status, such as staged, gets a
        // new draft based on it.
        if (latest.getStatus() == RuleStatus.TC_DRAFT) {
            selectedVersion = latest;
            BizRulesVersionController.record(latest, RuleManagementAuditController.ActivityType.EDITED);
        } else {
            createDraftBasedOn(latest);
        }
    }

    public void createDraftBasedOnSelectedVersion() {
        createDraftBasedOn(selectedVersion);
    }

    private void createDraftBasedOn(V version) {
        // The draft is created in the current transaction and becomes the selection before it is
        // audited.
        selectedVersion = versionController.createDraft(version, Transaction.getCurrent());
        BizRulesVersionController.record(selectedVersion, RuleManagementAuditController.ActivityType.CREATED);
    }

    public void deleteDraftInNewBundle() {
        deleteSelectedVersion();
    }

    public void deleteWipInNewBundle() {
        deleteSelectedVersion();
    }

    private void deleteSelectedVersion() {
        versionController.deleteVersionInNewBundle(selectedVersion);
        // After deletion the selection falls back to whatever the head now reports as its head
        // version, or to null without a head.
        selectedVersion = head != null ? (V) head.getHeadVersion() : null;
    }

    public boolean isDeploymentEnabled() {
        return versionController.isDeploymentEnabled();
    }

    public boolean isSelectedVersionDeployable() {
        return versionController.isDeployable(selectedVersion);
    }

    public String getDeployConfirmationText() {
        Rule rule = selectedVersion != null ? selectedVersion.getRule() : null;
        RuleVersion deployed = rule != null ? rule.getDeployedVersion() : null;
        // When the rule has a deployed version, the text names both numbers; for example,
        // selecting version 3 while version 2 is deployed gives the replacing text with 3 and 2.
        return deployed == null
            ? DisplayKey.get("BizRules.Deploy.Confirmation", rule != null ? rule.getName() : null, selectedVersion != null ? selectedVersion.getVersionNumber() : null)
            : DisplayKey.get("BizRules.Deploy.ConfirmationReplacing", rule.getName(), selectedVersion.getVersionNumber(), deployed.getVersionNumber());
    }

    public void deploySelectedVersion() {
        // Runs in a new bundle and deploys only the selected version.
        Transaction.runWithNewBundle(bundle -> versionController.deploy(List.of(selectedVersion), bundle));
    }
}
