/*
 * Tests whether a rule version's status is the draft type code.
 */
package gw.bizrules.domain;

import entity.RuleVersion;

import gw.lang.reflect.gs.GosuClassPathThing;

import typekey.RuleStatus;

public class GWRuleVersionEnhancement {
    private static RuleVersion enhancedType;
    
    public static boolean isDraft(RuleVersion target) {
        RuleStatus status = null;
        if(target != null) {
            status = target.getStatus();
        }
        RuleStatus draft = RuleStatus.TC_DRAFT;
        // Compares by identity first, then by equals, so a null version or null status yields
        // false.
        return status == draft || (status != null && draft != null && status.equals(draft));
    }
    
    static {
        GosuClassPathThing.init();
    }
}
