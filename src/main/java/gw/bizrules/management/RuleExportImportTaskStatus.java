/*
 * Reduces an export task or an import task to one status, its failure reason and its progress, so
 * that pages and the controller's termination check read both kinds of task the same way. Each
 * public factory reads its own task's fields and hands them to one private factory, which decides
 * the status. A null task gives null rather than a status.
 */
package gw.bizrules.management;

import entity.RuleExportTask;
import entity.RuleImportTask;

import gw.api.locale.DisplayKey;

// Where an export or import task stands
public class RuleExportImportTaskStatus {
    private final StatusType status;
    private final String failureReason;
    private final int progressPercentage;

    private RuleExportImportTaskStatus(StatusType status, String failureReason, int progressPercentage) {
        this.status = status;
        this.failureReason = failureReason;
        this.progressPercentage = progressPercentage;
    }

    public static RuleExportImportTaskStatus of(BizRulesExportImportController controller, RuleExportTask task) {
        if (task == null) {
            return null;
        }
        // An export counts as completed once its completion time is set.
        return of(task.getFailureReason(), task.isTerminated(), task.getCompletionTime() != null, task.getProgressPercentage());
    }

    // An import is completed once its file is read; the entries are then the user's to deal with
    public static RuleExportImportTaskStatus of(BizRulesExportImportController controller, RuleImportTask task) {
        if (task == null) {
            return null;
        }
        // An import counts as completed once its batch-completion time is set, not its completion
        // time.
        return of(task.getFailureReason(), task.isTerminated(), task.getBatchProcessCompleted() != null, task.getProgressPercentage());
    }

    private static RuleExportImportTaskStatus of(String failureReason, boolean terminated, boolean completed, int progressPercentage) {
        // The checks run in order of precedence: a failure reason beats termination, and
        // termination beats completion. For example, a task that is both terminated and completed
        // reports TERMINATED, and a task with any failure reason reports FAILED whatever else is
        // set.
        StatusType status = failureReason != null ? StatusType.FAILED
            : terminated ? StatusType.TERMINATED
            : completed ? StatusType.COMPLETED : StatusType.IN_PROGRESS;
        return new RuleExportImportTaskStatus(status, failureReason, progressPercentage);
    }

    public StatusType getStatus() {
        return status;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public enum StatusType {
        IN_PROGRESS,
        COMPLETED,
        FAILED,
        TERMINATED;

        public String getDisplayName() {
            // The key is built from the constant's name, so each constant needs its own display
            // key, for example BizRules.TaskStatus.IN_PROGRESS.
            return DisplayKey.get("BizRules.TaskStatus." + name());
        }
    }
}
