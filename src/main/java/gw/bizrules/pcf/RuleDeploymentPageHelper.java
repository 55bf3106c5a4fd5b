/*
 * Sorts the given versions into five lists once, in the constructor, and each version goes into
 * exactly one of them. The static entry points build a helper and push the confirmation popup with
 * it. The popup reads each list through an LVDataHolder with its description, and then deploys
 * only the ready list in a new bundle, which records whether the deploy failed.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;
import gw.lang.reflect.LazyTypeResolver;
import gw.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

import pcf.DeployConfirmationPopup;

import typekey.RuleStatus;

// The versions to deploy, sorted for the confirmation popup: ready, unapproved, outdated, invalid and already
// deployed; only the ready ones are deployed
public class RuleDeploymentPageHelper<R extends Rule, V extends RuleVersion, H extends RuleHead> {
    private final BizRulesPageNavigationSupport<R, V, H> navigationSupport;
    private final List<V> ready = new ArrayList<>();
    private final List<V> unapproved = new ArrayList<>();
    private final List<V> outdated = new ArrayList<>();
    private final List<V> invalid = new ArrayList<>();
    private final List<V> alreadyDeployed = new ArrayList<>();
    private boolean deployFailed;

    public RuleDeploymentPageHelper(BizRulesPageNavigationSupport<R, V, H> navigationSupport, List<V> versions) {
        this.navigationSupport = navigationSupport;
        BizRulesVersionController<R, V, H> controller = navigationSupport.getVersionController();
        // The checks run in order and the first match wins: a deployed version goes to
        // alreadyDeployed even if it is not approved, and an approved, undeployed version that is
        // both outdated and invalid counts as outdated.
        for (V version : versions) {
            if (controller.isDeployed(version)) {
                alreadyDeployed.add(version);
            } else if (version.getStatus() != RuleStatus.TC_APPROVED) {
                unapproved.add(version);
            } else if (controller.isOutdated(version)) {
                outdated.add(version);
            } else if (controller.isInvalid(version)) {
                invalid.add(version);
            } else {
                ready.add(version);
            }
        }
    }

    // Deploys the checked versions, after confirmation
    public static <R extends Rule, V extends RuleVersion, H extends RuleHead> void deployFromList(LazyTypeResolver ruleType, LazyTypeResolver versionType, LazyTypeResolver headType, BizRulesPageNavigationSupport<R, V, H> support, List<V> versions) {
        // The raw cast lets the generic helper be passed to the popup's push.
        DeployConfirmationPopup.push((RuleDeploymentPageHelper) new RuleDeploymentPageHelper<>(support, versions));
    }

    // Deploys the versions the list shows, after confirmation
    public static <R extends Rule, V extends RuleVersion, H extends RuleHead> void deployFromQuery(LazyTypeResolver ruleType, LazyTypeResolver versionType, LazyTypeResolver headType, BizRulesPageNavigationSupport<R, V, H> support, Query<V> query) {
        // The query runs here, and its whole result becomes the list that is sorted.
        deployFromList(ruleType, versionType, headType, support, query.select().toList());
    }

    public BizRulesPageNavigationSupport<R, V, H> getNavigationSupport() {
        return navigationSupport;
    }

    public boolean hasQualifiedRules() {
        return !ready.isEmpty();
    }

    public boolean hasExceptions() {
        // True when at least one of the four non-ready lists has a version in it.
        return !(unapproved.isEmpty() && outdated.isEmpty() && invalid.isEmpty() && alreadyDeployed.isEmpty());
    }

    public boolean isDeployFailed() {
        return deployFailed;
    }

    // A failure deploys none of them, and is reported
    public void deployQualifiedRulesInNewBundle() {
        try {
            // Only the ready list is passed to the controller's deploy, inside runWithNewBundle.
            Transaction.runWithNewBundle(bundle -> navigationSupport.getVersionController().deploy(ready, bundle));
        } catch (RuntimeException e) {
            // Only a RuntimeException is caught, and nothing here sets the flag back to false.
            deployFailed = true;
        }
    }

    public LVDataHolder<V> getReadyVersions() {
        return holder(ready, "BizRules.Deploy.Ready");
    }

    public LVDataHolder<V> getUnapprovedVersions() {
        return holder(unapproved, "BizRules.Deploy.Unapproved");
    }

    public LVDataHolder<V> getOutdatedVersions() {
        return holder(outdated, "BizRules.Deploy.Outdated");
    }

    public LVDataHolder<V> getInvalidVersions() {
        return holder(invalid, "BizRules.Deploy.Invalid");
    }

    public LVDataHolder<V> getAlreadyDeployedVersions() {
        return holder(alreadyDeployed, "BizRules.Deploy.AlreadyDeployed");
    }

    private LVDataHolder<V> holder(List<V> versions, String descriptionKey) {
        // The rows come from a RuleVersion query whose filter is membership in the given list,
        // rather than from the list itself.
        IQueryBeanResult entries = Query.make(RuleVersion.class).where(versions::contains).select();
        return new LVDataHolder<V>(entries, DisplayKey.get(descriptionKey), false);
    }
}
