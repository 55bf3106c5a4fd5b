/*
 * Finds a rule's versions by querying for every RuleVersion that points to its rule, then sorting
 * them by version number.
 */
package entity;

import gw.api.database.Query;
import gw.pl.persistence.core.Bean;

import java.util.Comparator;
import java.util.List;

// The versions of one rule, as committed, oldest first; the head version is the latest
public class RuleHead implements Bean {
    private Rule rule;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public List<RuleVersion> getVersions() {
        // With no rule set, the filter matches nothing and the list is empty.
        List<RuleVersion> versions = Query.make(RuleVersion.class).where(version -> version.getRule() == rule && rule != null).select().toList();
        versions.sort(Comparator.comparing(RuleVersion::getVersionNumber));
        return versions;
    }

    public RuleVersion getHeadVersion() {
        List<RuleVersion> versions = getVersions();
        // Each call reruns the query; an empty list yields null.
        return versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }
}
