package gw.bizrules.domain;

import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.lang.reflect.gs.GosuClassPathThing;

public class GWRuleImportTaskEntryEnhancement {
    private static RuleImportTaskEntry enhancedType;
    
    public static boolean isExistingVersionDraft(RuleImportTaskEntry target) {
        RuleImportTaskEntry entry = target;
        RuleVersion version = null;
        if(entry != null) {
            version = entry.getExistingVersion();
        }
        boolean draft = false;
        if(version != null) {
            RuleVersion nonNullVersion = version;
            if((nonNullVersion != null ? 0 : 1) != 0) {
                throw new NullPointerException();
            }
            draft = GWRuleVersionEnhancement.isDraft(nonNullVersion);
        }
        return draft;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
