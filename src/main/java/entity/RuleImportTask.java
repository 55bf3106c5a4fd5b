/*
 * Tracks one import run: the name of its source, who started it and when, how far it has got, when
 * reading the file finished, why it failed, and whether it was terminated. Its fields are plain
 * state with no checks, and the entries of a run point back to it through RuleImportTaskEntry.
 */
package entity;

import gw.pl.persistence.core.Bean;

import java.util.Date;

// An import of rules from a rules file
public class RuleImportTask implements Bean {
    private String sourceName;
    private Date startTime;
    private User startedBy;
    private Date batchProcessCompleted;
    /**
     * Starts at 0 and is not range-checked here.
     */
    private int progressPercentage;
    private String failureReason;
    /**
     * False by default; it is set through its setter alone, independently of the completion and
     * failure fields.
     */
    private boolean terminated;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public User getStartedBy() {
        return startedBy;
    }

    public void setStartedBy(User startedBy) {
        this.startedBy = startedBy;
    }

    // When the file was read through; null while it is being read
    public Date getBatchProcessCompleted() {
        return batchProcessCompleted;
    }

    public void setBatchProcessCompleted(Date batchProcessCompleted) {
        this.batchProcessCompleted = batchProcessCompleted;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    // Its first line says what failed, the others why
    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }
}
