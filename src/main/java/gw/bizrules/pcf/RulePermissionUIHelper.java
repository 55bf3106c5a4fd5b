package gw.bizrules.pcf;

import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.util.CurrentUserUtil;

// The current user's rule permissions, and the message a control shows when one is missing
public class RulePermissionUIHelper {
    public static final String VIEW = "ruleview";
    public static final String EDIT = "ruleedit";
    public static final String APPROVE = "ruleapprove";
    public static final String DEPLOY = "ruledeploy";
    public static final String IMPORT = "ruleimport";

    public static boolean canViewRule() {
        return CurrentUserUtil.hasPermission(VIEW);
    }

    public static boolean canEditRule() {
        return CurrentUserUtil.hasPermission(EDIT);
    }

    // The version is the one acted on, when there is one; the permission covers every version
    public static boolean canEditRule(RuleVersion version) {
        return canEditRule();
    }

    public static boolean canApproveRule(RuleVersion version) {
        return CurrentUserUtil.hasPermission(APPROVE);
    }

    public static boolean canDeployRule(RuleVersion version) {
        return CurrentUserUtil.hasPermission(DEPLOY);
    }

    public static boolean canImportRule() {
        return CurrentUserUtil.hasPermission(IMPORT);
    }

    // Each check returns null when the permission is held
    public static String checkAndGetEditPermissionMsg() {
        return canEditRule() ? null : DisplayKey.get("BizRules.Permission.NoEdit");
    }

    public static String checkAndGetEditPermissionMsg(RuleVersion version) {
        return canEditRule(version) ? null : DisplayKey.get("BizRules.Permission.NoEdit");
    }

    public static String checkAndGetApprovePermissionMsg(RuleVersion version) {
        return canApproveRule(version) ? null : DisplayKey.get("BizRules.Permission.NoApprove");
    }

    public static String checkAndGetDeployPermissionMsg(RuleVersion version) {
        return canDeployRule(version) ? null : DisplayKey.get("BizRules.Permission.NoDeploy");
    }

    public static String checkAndGetImportPermissionMsg() {
        return canImportRule() ? null : DisplayKey.get("BizRules.Permission.NoImport");
    }
}
