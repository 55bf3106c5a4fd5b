package gw.bizrules.management;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.api.util.CurrentUserUtil;
import gw.api.web.WebClient;
import gw.api.web.WebFile;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

// Exports rules to a rules file and imports them from one, as tasks that run to their end when started
public class BizRulesExportImportController {

    public String getRulesFileExtension() {
        return RulesFile.EXTENSION;
    }

    public Query<RuleExportTask> createExportTasksQuery() {
        return Query.make(RuleExportTask.class);
    }

    public Query<?> createExportTaskEntriesQuery(RuleExportTask exportTask) {
        return Query.make(RuleVersion.class).where(version -> exportTask.getExportedVersions().contains(version));
    }

    // Writes the request's versions to a rules file; a request with nothing to export fails
    public RuleExportTask startExport(RuleExportRequest request) {
        RuleExportTask task = new RuleExportTask();
        Date start = new Date();
        task.setStartTime(start);
        task.setStartedBy(CurrentUserUtil.getCurrentUser());
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(task);
            List<RuleVersion> versions = request.getExportingVersions();
            if (versions.isEmpty()) {
                task.setFailureReason(DisplayKey.get("BizRules.Export.NothingToExport"));
                return;
            }
            task.getExportedVersions().addAll(versions);
            versions.forEach(version -> BizRulesVersionController.record(version, ActivityType.EXPORTED));
            task.setData(RulesFile.write(versions));
            task.setFileName("rules-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(start) + "." + getRulesFileExtension());
            task.setProgressPercentage(100);
            task.setCompletionTime(new Date());
        });
        return task;
    }

    public void sendExportedRulesToWebClient(RuleExportTask exportTask) {
        WebClient.sendFile(exportTask.getFileName(), exportTask.getData());
    }

    // A task not finished yet stops; a finished one stays as it is
    public void requestExportImportTaskTermination(RuleExportTask task) {
        if (RuleExportImportTaskStatus.of(this, task).getStatus() == RuleExportImportTaskStatus.StatusType.IN_PROGRESS) {
            Transaction.runWithNewBundle(bundle -> bundle.add(task).setTerminated(true));
        }
    }

    public Query<RuleImportTask> createImportTasksQuery() {
        return Query.make(RuleImportTask.class);
    }

    public Query<RuleImportTaskEntry> createImportTaskEntriesQuery(RuleImportTask importTask) {
        return Query.make(RuleImportTaskEntry.class).where(entry -> entry.getImportTask() == importTask);
    }

    // Reads the uploaded rules file into an import task, an entry for each rule with the status it starts in;
    // a file that is not a rules file fails the task with the reason
    public RuleImportTask startRulesImportFromWebFile(WebFile file) {
        RuleImportTask task = new RuleImportTask();
        task.setSourceName(file.getName());
        task.setStartTime(new Date());
        task.setStartedBy(CurrentUserUtil.getCurrentUser());
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(task);
            List<RuleVersion> versions;
            try {
                versions = RulesFile.read(file.getBytes());
            } catch (IllegalArgumentException e) {
                task.setFailureReason(DisplayKey.get("BizRules.Import.NotARulesFile", file.getName()) + "\n" + e.getMessage());
                return;
            }
            for (RuleVersion version : versions) {
                RuleImportTaskEntry entry = bundle.add(new RuleImportTaskEntry());
                entry.setImportTask(task);
                entry.setRuleName(version.getRule().getName());
                entry.setImportedVersion(version);
                classify(entry);
            }
            task.setProgressPercentage(100);
            task.setBatchProcessCompleted(new Date());
        });
        return task;
    }

    // The status of an entry not dealt with yet, against the rules as they are now: a new rule; nothing to do
    // when the rule's latest version is the same; a conflict when the rule has versions not deployed yet
    public void classify(RuleImportTaskEntry entry) {
        Rule existing = existingRule(entry.getRuleName());
        RuleVersion head = existing != null ? existing.getHead().getHeadVersion() : null;
        entry.setExistingVersion(head);
        if (head == null) {
            entry.setStatus(RuleImportStatus.TC_NEW);
        } else if (sameContent(head, entry.getImportedVersion())) {
            entry.setStatus(RuleImportStatus.TC_NOACTION);
        } else {
            entry.setStatus(existing.getDeployedVersion() == head ? RuleImportStatus.TC_NOCONFLICT : RuleImportStatus.TC_CONFLICT);
        }
    }

    private static Rule existingRule(String name) {
        return Query.make(Rule.class).where(rule -> Objects.equals(rule.getName(), name)).select().toList().stream().findFirst().orElse(null);
    }

    // Two versions are the same when the rules file writes them alike
    private static boolean sameContent(RuleVersion existing, RuleVersion importing) {
        return Arrays.equals(RulesFile.write(List.of(existing)), RulesFile.write(List.of(importing)));
    }

    // Chooses the side of a conflict that the import keeps
    public void resolveConflict(RuleImportTaskEntry entry, RuleImportSide side) {
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(entry).setChosenSide(side);
            entry.setEditedVersion(null);
            entry.setStatus(RuleImportStatus.TC_RESOLVEDCONFLICT);
        });
    }

    // Resolves a conflict with a copy of the chosen side's version to edit; the import brings the edited version
    public void editConflict(RuleImportTaskEntry entry, RuleImportSide side, BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController) {
        RuleVersion chosen = side == RuleImportSide.TC_EXISTING ? entry.getExistingVersion() : entry.getImportedVersion();
        RuleVersion edited = versionController.createDraft(chosen, new Bundle());
        edited.setStatus(entry.getImportedVersion().getStatus());
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(entry).setChosenSide(side);
            entry.setEditedVersion(edited);
            entry.setStatus(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT);
        });
    }

    // Imports each entry not dealt with yet, except a conflict not resolved: a new rule, or a new version of the
    // existing one from the importing (or edited) version; keeping the existing side discards the importing one.
    // A rule deployed here gets its approved imported version deployed too
    public void importEntries(List<RuleImportTaskEntry> entries, BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController) {
        Transaction.runWithNewBundle(bundle -> {
            for (RuleImportTaskEntry entry : entries) {
                RuleImportStatus status = entry.getStatus();
                if (GWRuleImportStatusEnhancement.isFinal(status) || status == RuleImportStatus.TC_CONFLICT) {
                    continue;
                }
                bundle.add(entry);
                if (status == RuleImportStatus.TC_RESOLVEDCONFLICT && entry.getChosenSide() == RuleImportSide.TC_EXISTING) {
                    entry.setStatus(RuleImportStatus.TC_DISCARDED);
                    continue;
                }
                boolean edited = status == RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT;
                RuleVersion version = importVersion(edited ? entry.getEditedVersion() : entry.getImportedVersion(), entry.getExistingVersion(), versionController, bundle);
                entry.setNewHeadVersion(version);
                String user = CurrentUserUtil.getCurrentUser().getDisplayName();
                Date now = new Date();
                entry.getImportedVersion().getActivities().forEach(activity -> version.getActivities().add(activity.imported(now, user)));
                BizRulesVersionController.record(version, ActivityType.IMPORTED);
                Rule rule = version.getRule();
                if (!edited && rule.getDeployedVersion() != null && versionController.isDeployable(version)) {
                    rule.setDeployedVersion(version);
                    entry.setStatus(RuleImportStatus.TC_DEPLOYED);
                } else {
                    entry.setStatus(edited ? RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT : RuleImportStatus.TC_IMPORTED);
                }
            }
        });
    }

    // The imported version as the new head of the existing rule, or of a new rule
    private static RuleVersion importVersion(RuleVersion importing, RuleVersion existing, BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController, Bundle bundle) {
        Rule rule;
        if (existing != null) {
            rule = bundle.add(existing.getRule());
        } else {
            rule = bundle.add(new Rule());
            rule.setName(importing.getRule().getName());
            RuleHead head = bundle.add(new RuleHead());
            head.setRule(rule);
            rule.setHead(head);
        }
        RuleVersion version = versionController.createDraft(importing, rule, bundle);
        rule.setAvailableToRun(importing.getRule().isAvailableToRun());
        version.setStatus(importing.getStatus());
        return version;
    }

    public void discardEntries(List<RuleImportTaskEntry> entries) {
        Transaction.runWithNewBundle(bundle -> entries.stream()
            .filter(entry -> !GWRuleImportStatusEnhancement.isFinal(entry.getStatus()))
            .forEach(entry -> bundle.add(entry).setStatus(RuleImportStatus.TC_DISCARDED)));
    }

    public void requestExportImportTaskTermination(RuleImportTask task) {
        if (RuleExportImportTaskStatus.of(this, task).getStatus() == RuleExportImportTaskStatus.StatusType.IN_PROGRESS) {
            Transaction.runWithNewBundle(bundle -> bundle.add(task).setTerminated(true));
        }
    }
}
