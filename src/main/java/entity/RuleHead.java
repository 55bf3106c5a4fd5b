package entity;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;

// The versions of one rule, oldest first; the head version is the latest
public class RuleHead implements Bean {
    private Rule rule;
    private final List<RuleVersion> versions = new ArrayList<>();

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public List<RuleVersion> getVersions() {
        return versions;
    }

    public RuleVersion getHeadVersion() {
        return versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }
}
