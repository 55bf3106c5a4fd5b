package gw.bizrules.domain;

import entity.RuleVersion;

import gw.lang.reflect.gs.GosuClassPathThing;

import typekey.RuleStatus;

public class GWRuleVersionEnhancement {
    private static RuleVersion enhancedType;
    
    public static boolean isDraft(RuleVersion target) {
        RuleVersion version = target;
        RuleStatus status = null;
        if(version != null) {
            status = version.getStatus();
        }
        RuleStatus draft = RuleStatus.TC_DRAFT;
        return (status != draft ? 0 : 1) != 0 || ((status == null ? 0 : 1) != 0 && ((draft == null ? 0 : 1) != 0 && status.equals(draft) ? 1 : 0) != 0 ? 1 : 0) != 0;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
