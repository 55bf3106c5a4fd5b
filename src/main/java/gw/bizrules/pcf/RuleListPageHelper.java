/*
 * Gives a rule list page the status text of a version by asking the version controller passed in
 * at construction; when that controller is null, every status text is null.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.management.BizRulesVersionController;

public class RuleListPageHelper<R extends Rule, V extends RuleVersion, H extends RuleHead> {
    private final BizRulesVersionController<R, V, H> versionController;

    public RuleListPageHelper(BizRulesVersionController<R, V, H> versionController) {
        this.versionController = versionController;
    }

    public String getStatusText(V version) {
        return versionController != null ? versionController.getStatusText(version) : null;
    }
}
