/*
 * A named business rule. It points to its RuleHead, through which its versions are found, and to
 * the deployed version, and it carries two flags: whether it may run, on by default, and whether
 * it passed validation.
 */
package entity;

import gw.pl.persistence.core.Bean;

public class Rule implements Bean {
    private String name;
    private Boolean availableToRun = Boolean.TRUE;
    private Boolean valid;
    private RuleHead head;
    private RuleVersion deployedVersion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isAvailableToRun() {
        return availableToRun;
    }

    public void setAvailableToRun(Boolean availableToRun) {
        this.availableToRun = availableToRun;
    }

    // Null while the rule has not been validated
    public Boolean isValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public RuleHead getHead() {
        return head;
    }

    public void setHead(RuleHead head) {
        this.head = head;
    }

    // The version running in production; null while none is deployed
    public RuleVersion getDeployedVersion() {
        return deployedVersion;
    }

    public void setDeployedVersion(RuleVersion deployedVersion) {
        this.deployedVersion = deployedVersion;
    }

    /**
     * The name is the text shown wherever the rule is printed, and it is null while the rule is
     * unnamed.
     */
    public String toString() {
        return name;
    }
}
