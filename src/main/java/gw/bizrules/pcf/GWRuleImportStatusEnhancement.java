/*
 * Classifies rule import statuses: one check tests membership in the final-status type filter, the
 * other treats both conflict and resolved conflict as conflicts.
 */
package gw.bizrules.pcf;

import gw.entity.ITypeFilter;
import gw.lang.reflect.gs.GosuClassPathThing;

import typekey.RuleImportStatus;

public class GWRuleImportStatusEnhancement {
    private static RuleImportStatus enhancedType;
    
    public static boolean isFinal(RuleImportStatus target) {
        ITypeFilter filter = RuleImportStatus.TF_FINALSTATUS;
        return (filter != null ? filter.getTypeKeys() : null).contains(target);
    }
    
    public static boolean isConflict(RuleImportStatus target) {
        RuleImportStatus conflict = RuleImportStatus.TC_CONFLICT;
        // For example, RESOLVEDCONFLICT fails this test and then matches the second comparison, so
        // the result is true, while a null status fails both and returns false.
        if(target != conflict && !(target != null && conflict != null && target.equals(conflict))) {
            RuleImportStatus resolvedConflict = RuleImportStatus.TC_RESOLVEDCONFLICT;
            return target == resolvedConflict || (target != null && resolvedConflict != null && target.equals(resolvedConflict));
        }
        return true;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
