/*
 * Reports whether an import task entry's existing rule version is still a draft, passing the
 * status test to the rule version enhancement.
 */
package gw.bizrules.domain;

import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.lang.reflect.gs.GosuClassPathThing;

public class GWRuleImportTaskEntryEnhancement {
    private static RuleImportTaskEntry enhancedType;
    
    public static boolean isExistingVersionDraft(RuleImportTaskEntry target) {
        RuleVersion version = null;
        if(target != null) {
            version = target.getExistingVersion();
        }
        // Stays false when the entry is null or has no existing version.
        boolean draft = false;
        if(version != null) {
            draft = GWRuleVersionEnhancement.isDraft(version);
        }
        return draft;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
