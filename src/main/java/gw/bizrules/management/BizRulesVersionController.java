package gw.bizrules.management;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;
import entity.RuleVersionActivity;

import gw.api.locale.DisplayKey;
import gw.api.util.CurrentUserUtil;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.util.Date;
import java.util.List;

import typekey.RuleStatus;

// The life of rule versions: their statuses, new drafts, deletion and deployment
public class BizRulesVersionController<R extends Rule, V extends RuleVersion, H extends RuleHead> {
    private final BizRulesExportImportController exportImportController = new BizRulesExportImportController();

    public BizRulesExportImportController getExportImportController() {
        return exportImportController;
    }

    // "Version 2 (Approved)", after the rule's name when asked
    public String getLabelForExistingVersion(V version, boolean withRuleName) {
        if (version == null) {
            return null;
        }
        String label = DisplayKey.get("BizRules.Version.Label", version.getVersionNumber(), version.getStatus().getDisplayName());
        return withRuleName ? DisplayKey.get("BizRules.Version.LabelWithRule", version.getRule().getName(), label) : label;
    }

    public String getStatusText(V version) {
        RuleStatus status = version != null ? version.getStatus() : null;
        if (status == null) {
            return null;
        }
        Rule rule = version.getRule();
        RuleVersion deployed = rule != null ? rule.getDeployedVersion() : null;
        if (deployed == version) {
            return DisplayKey.get("BizRules.Status.Deployed", status.getDisplayName());
        }
        if (deployed != null) {
            return DisplayKey.get("BizRules.Status.OtherVersionDeployed", status.getDisplayName(), deployed.getVersionNumber());
        }
        return status.getDisplayName();
    }

    // The id of this system in the activities it records: the setting gw.systemId
    public static String getSystemId() {
        // Falls back to "local" when the property is unset, so every recorded activity has a
        // system id.
        return System.getProperty("gw.systemId", "local");
    }

    // Records an activity done to the version now, by the current user, on this system
    public static void record(RuleVersion version, ActivityType type) {
        // Adds to the version's activities as given, with no bundle of its own, so callers pass a
        // version that is already in a writable bundle.
        version.getActivities().add(new RuleVersionActivity(type.getCode(), CurrentUserUtil.getCurrentUser().getDisplayName(), new Date(), getSystemId()));
    }

    public void changeStatusInNewBundle(V version, RuleStatus status) {
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(version).setStatus(status);
            // A return to draft records no activity. Staged records STAGED, and every other status
            // records APPROVED.
            if (status != RuleStatus.TC_DRAFT) {
                record(version, status == RuleStatus.TC_STAGED ? ActivityType.STAGED : ActivityType.APPROVED);
            }
        });
    }

    // A new draft of the version's rule, copied from the version, after the rule's latest version
    public V createDraft(V baseVersion, Bundle bundle) {
        return createDraft(baseVersion, baseVersion.getRule(), bundle);
    }

    // A new draft of the given rule, copied from a version, after the rule's latest version
    public V createDraft(V baseVersion, Rule rule, Bundle bundle) {
        RuleHead head = rule != null ? rule.getHead() : null;
        RuleVersion latest = head != null ? head.getHeadVersion() : null;
        RuleVersion draft = new RuleVersion();
        draft.setRule(rule);
        // Numbering continues from the head version: head version 3 gives draft 4, and a rule with
        // no head starts at 1.
        draft.setVersionNumber(latest != null ? latest.getVersionNumber() + 1 : 1);
        draft.setConditionType(baseVersion.getConditionType());
        // Lines and actions are added as copy() results rather than as the base version's own
        // objects.
        baseVersion.getConditionLines().forEach(line -> draft.getConditionLines().add(line.copy()));
        baseVersion.getCommandDefinitions().forEach(action -> draft.getCommandDefinitions().add(action.copy()));
        return (V) bundle.add(draft);
    }

    // Removes a version; the whole rule goes with its only version
    public void deleteVersionInNewBundle(V version) {
        Rule rule = version.getRule();
        RuleHead head = rule != null ? rule.getHead() : null;
        // Read before the bundle opens. With no head, the version counts as its rule's only
        // version.
        List<RuleVersion> versions = head != null ? head.getVersions() : List.of(version);
        Transaction.runWithNewBundle(bundle -> {
            bundle.delete(version);
            // Cleared so the rule never points at a deleted deployed version.
            if (rule != null && rule.getDeployedVersion() == version) {
                bundle.add(rule).setDeployedVersion(null);
            }
            // Deleting the last version also removes the rule and its head. A version with no rule
            // deletes only itself.
            if (versions.size() == 1 && rule != null) {
                bundle.delete(rule);
                bundle.delete(head);
            }
        });
    }

    // The setting gw.bizrules.deploymentEnabled=false hides the Deploy button of a rule's status toolbar
    public boolean isDeploymentEnabled() {
        // Only the exact value "false" turns deployment off. Unset, "FALSE" or any other value
        // keeps it on.
        return !"false".equals(System.getProperty("gw.bizrules.deploymentEnabled"));
    }

    public boolean isDeployed(V version) {
        Rule rule = version != null ? version.getRule() : null;
        return rule != null && rule.getDeployedVersion() == version;
    }

    // An approved version is outdated once a later version of its rule is approved too
    public boolean isOutdated(V version) {
        Rule rule = version != null ? version.getRule() : null;
        RuleHead head = rule != null ? rule.getHead() : null;
        // Only a strictly higher version number that is approved makes this one outdated. A rule
        // without a head is never outdated.
        return head != null && head.getVersions().stream()
            .anyMatch(other -> other.getVersionNumber() > version.getVersionNumber() && other.getStatus() == RuleStatus.TC_APPROVED);
    }

    public boolean isInvalid(V version) {
        Rule rule = version != null ? version.getRule() : null;
        // Only an explicit FALSE counts as invalid, so a null validity passes.
        return rule != null && Boolean.FALSE.equals(rule.isValid());
    }

    // Only the latest approved version of a valid rule is deployed, once
    public boolean isDeployable(V version) {
        return version != null && version.getStatus() == RuleStatus.TC_APPROVED && !isDeployed(version) && !isOutdated(version) && !isInvalid(version);
    }

    // Every version is checked before any is deployed, so a failure deploys none of them
    public void deploy(List<V> versions, Bundle bundle) {
        for (V version : versions) {
            if (!isDeployable(version)) {
                throw new IllegalStateException(DisplayKey.get("BizRules.Deploy.NotDeployable", version.getRule().getName()));
            }
        }
        for (V version : versions) {
            // Replaces whatever version the rule had deployed before.
            bundle.add(version.getRule()).setDeployedVersion(version);
            record(version, ActivityType.DEPLOYED);
        }
    }
}
