/*
 * Records one export run: who started it and when, how far it has got, when it finished or why it
 * failed, and whether it was terminated. It also holds the result, the file bytes under a file
 * name, with the list of versions written. The fields are plain state set by whatever runs the
 * export, and nothing here checks that they agree.
 */
package entity;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// An export of rules to a rules file
public class RuleExportTask implements Bean {
    private Date startTime;
    private User startedBy;
    private byte[] data;
    private String fileName;
    /**
     * Final and created empty, so versions are added to this list instead of replacing it.
     */
    private final List<RuleVersion> exportedVersions = new ArrayList<>();
    /**
     * Starts at 0 and is not range-checked here.
     */
    private int progressPercentage;
    private Date completionTime;
    private String failureReason;
    private boolean terminated;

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

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * The file counts as produced once the byte array is set, even if it is empty; hasData never
     * looks at its length.
     */
    public boolean hasData() {
        return data != null;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    // The versions the rules file holds, a version per rule
    public List<RuleVersion> getExportedVersions() {
        return exportedVersions;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    // Null while the task runs
    public Date getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(Date completionTime) {
        this.completionTime = completionTime;
    }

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
