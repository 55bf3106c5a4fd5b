/*
 * Holds the per-rule outcome of an import task: the rule's name, a status, the side chosen, and up
 * to four versions of that rule. Entries link to their task rather than the task listing them, so
 * the entries of one task are those whose importTask is that task.
 */
package entity;

import gw.pl.persistence.core.Bean;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

// One rule of an import: the existing version it meets, the importing one (read from the file, not stored as a
// rule), the version edited to resolve a conflict, and the new head version the import made
public class RuleImportTaskEntry implements Bean {
    private RuleImportTask importTask;
    /**
     * Held by name because the importing rule is not stored, so there may be no Rule to point to.
     */
    private String ruleName;
    private RuleImportStatus status;
    /**
     * The side picked between the existing and importing versions; it is null until one is chosen.
     */
    private RuleImportSide chosenSide;
    private RuleVersion existingVersion;
    private RuleVersion importedVersion;
    private RuleVersion newHeadVersion;
    /**
     * Null unless a version was edited to settle a conflict.
     */
    private RuleVersion editedVersion;

    public RuleImportTask getImportTask() {
        return importTask;
    }

    public void setImportTask(RuleImportTask importTask) {
        this.importTask = importTask;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public RuleImportStatus getStatus() {
        return status;
    }

    public void setStatus(RuleImportStatus status) {
        this.status = status;
    }

    public RuleImportSide getChosenSide() {
        return chosenSide;
    }

    public void setChosenSide(RuleImportSide chosenSide) {
        this.chosenSide = chosenSide;
    }

    public RuleVersion getExistingVersion() {
        return existingVersion;
    }

    public void setExistingVersion(RuleVersion existingVersion) {
        this.existingVersion = existingVersion;
    }

    public RuleVersion getImportedVersion() {
        return importedVersion;
    }

    public void setImportedVersion(RuleVersion importedVersion) {
        this.importedVersion = importedVersion;
    }

    public RuleVersion getNewHeadVersion() {
        return newHeadVersion;
    }

    public void setNewHeadVersion(RuleVersion newHeadVersion) {
        this.newHeadVersion = newHeadVersion;
    }

    public RuleVersion getEditedVersion() {
        return editedVersion;
    }

    public void setEditedVersion(RuleVersion editedVersion) {
        this.editedVersion = editedVersion;
    }
}
