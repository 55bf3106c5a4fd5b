package gw.bizrules.management;

import entity.RuleExportTask;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.api.util.CurrentUserUtil;
import gw.api.web.WebClient;
import gw.transaction.Transaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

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
}
