package gw.bizrules.pcf;

import entity.RuleVersion;

import java.util.List;

// The versions of a rule in the audit popup, and the one selected
public class RuleHistoryHolder<V extends RuleVersion, H> {
    private final List<V> allVersions;
    private V selectedVersion;

    public RuleHistoryHolder(List<V> allVersions, V selectedVersion) {
        this.allVersions = allVersions;
        this.selectedVersion = selectedVersion;
    }

    public List<V> getAllVersions() {
        return allVersions;
    }

    public V getSelectedVersion() {
        return selectedVersion;
    }

    public void setSelectedVersion(V version) {
        selectedVersion = version;
    }
}
