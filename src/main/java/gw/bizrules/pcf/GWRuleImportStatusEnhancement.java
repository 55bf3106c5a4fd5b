package gw.bizrules.pcf;

import gw.entity.ITypeFilter;
import gw.lang.reflect.gs.GosuClassPathThing;

import java.util.List;

import typekey.RuleImportStatus;

public class GWRuleImportStatusEnhancement {
    private static RuleImportStatus enhancedType;
    
    public static boolean isFinal(RuleImportStatus target) {
        ITypeFilter filter = RuleImportStatus.TF_FINALSTATUS;
        return (filter != null ? filter.getTypeKeys() : (List)null).contains(target);
    }
    
    public static boolean isConflict(RuleImportStatus target) {
        RuleImportStatus status = target;
        RuleImportStatus conflict = RuleImportStatus.TC_CONFLICT;
        if(
          ((status != conflict ? 0 : 1) == 0) &&
          !((status == null ? 0 : 1) != 0 && ((conflict == null ? 0 : 1) != 0 && status.equals(conflict) ? 1 : 0) != 0)
        ) {
            RuleImportStatus candidate = target;
            RuleImportStatus resolvedConflict = RuleImportStatus.TC_RESOLVEDCONFLICT;
            return !(
                ((candidate != resolvedConflict ? 0 : 1) == 0) &&
                !((candidate == null ? 0 : 1) != 0 && ((resolvedConflict == null ? 0 : 1) != 0 && candidate.equals(resolvedConflict) ? 1 : 0) != 0)
            );
        }
        return true;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
