package entity;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleConditionType;
import typekey.RuleStatus;

public class RuleVersion implements Bean {
    private Rule rule;
    private Integer versionNumber = 1;
    private RuleStatus status = RuleStatus.TC_DRAFT;
    private RuleConditionType conditionType = RuleConditionType.TC_SIMPLE;
    private final List<RuleConditionLine> conditionLines = new ArrayList<>();
    private final List<RuleCommandDefinition> commandDefinitions = new ArrayList<>();
    private final List<RuleVersionActivity> activities = new ArrayList<>();

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public Integer getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber) {
        this.versionNumber = versionNumber;
    }

    public RuleStatus getStatus() {
        return status;
    }

    public void setStatus(RuleStatus status) {
        this.status = status;
    }

    public RuleConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(RuleConditionType conditionType) {
        this.conditionType = conditionType;
    }

    // The lines of the condition, in their order
    public List<RuleConditionLine> getConditionLines() {
        return conditionLines;
    }

    // The actions the rule takes when its condition holds
    public List<RuleCommandDefinition> getCommandDefinitions() {
        return commandDefinitions;
    }

    // What was done to the version, oldest first
    public List<RuleVersionActivity> getActivities() {
        return activities;
    }

    // Only the latest version of a rule, while it is a draft, can be edited
    public Boolean isEditable() {
        RuleHead head = rule != null ? rule.getHead() : null;
        return head != null && head.getHeadVersion() == this && status == RuleStatus.TC_DRAFT;
    }
}
