package gw.bizrules.management;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.domain.GWRuleVersionEnhancement;

import java.util.ArrayList;
import java.util.List;

// What an export of the given versions writes: each version that is not a draft; a draft is left out, and its
// rule travels with its deployed version when that is the rule's latest version before the draft
public class RuleExportRequest {
    private final List<RuleVersion> exportingVersions = new ArrayList<>();
    private final List<ExcludedDraftInfo> noDeployedDrafts = new ArrayList<>();
    private final List<ExcludedDraftInfo> previouslyDeployedDrafts = new ArrayList<>();
    private final List<ExcludedDraftInfo> draftsWithDeploymentUncertainty = new ArrayList<>();

    public RuleExportRequest(List<RuleVersion> versions) {
        for (RuleVersion version : versions) {
            // Every non-draft version is exported as given, whatever its rule's deployment.
            if (!GWRuleVersionEnhancement.isDraft(version)) {
                exportingVersions.add(version);
                continue;
            }
            Rule rule = version.getRule();
            RuleVersion deployed = rule != null ? rule.getDeployedVersion() : null;
            // Covers both a draft with no rule and a rule that was never deployed. Nothing is
            // exported for such a draft.
            if (deployed == null) {
                noDeployedDrafts.add(new ExcludedDraftInfo(version, null));
            } else if (deployed == latestBefore(version)) {
                // May add a version that is already listed or added for another draft.
                // getExportingVersions removes the repeats.
                exportingVersions.add(deployed);
                previouslyDeployedDrafts.add(new ExcludedDraftInfo(version, deployed));
            } else {
                // Deployed, but not as the latest non-draft before the draft, so nothing of this
                // rule is exported for it.
                draftsWithDeploymentUncertainty.add(new ExcludedDraftInfo(version, null));
            }
        }
    }

    // The latest version of the draft's rule that is not a draft and comes before it
    private static RuleVersion latestBefore(RuleVersion draft) {
        RuleHead head = draft.getRule().getHead();
        RuleVersion latest = null;
        for (RuleVersion version : head != null ? head.getVersions() : List.<RuleVersion>of()) {
            // The last match in list order wins. That is the highest number only when
            // getVersions() is in ascending order.
            if (version.getVersionNumber() < draft.getVersionNumber() && !GWRuleVersionEnhancement.isDraft(version)) {
                latest = version;
            }
        }
        return latest;
    }

    public List<RuleVersion> getExportingVersions() {
        // distinct() keeps the first occurrence of each version and the original order.
        return exportingVersions.stream().distinct().toList();
    }

    public ExcludedDraftInfo[] getNoDeployedDrafts() {
        return noDeployedDrafts.toArray(new ExcludedDraftInfo[0]);
    }

    public ExcludedDraftInfo[] getPreviouslyDeployedDrafts() {
        return previouslyDeployedDrafts.toArray(new ExcludedDraftInfo[0]);
    }

    public ExcludedDraftInfo[] getDraftsWithDeploymentUncertainty() {
        return draftsWithDeploymentUncertainty.toArray(new ExcludedDraftInfo[0]);
    }

    public boolean hasExcludedDrafts() {
        return !(noDeployedDrafts.isEmpty() && previouslyDeployedDrafts.isEmpty() && draftsWithDeploymentUncertainty.isEmpty());
    }

    // A draft left out of the export, and the version of its rule exported instead, if any
    public static class ExcludedDraftInfo {
        private final RuleVersion draftVersion;
        private final RuleVersion exportingVersion;

        public ExcludedDraftInfo(RuleVersion draftVersion, RuleVersion exportingVersion) {
            this.draftVersion = draftVersion;
            this.exportingVersion = exportingVersion;
        }

        public RuleVersion getDraftVersion() {
            return draftVersion;
        }

        public RuleVersion getExportingVersion() {
            return exportingVersion;
        }
    }
}
