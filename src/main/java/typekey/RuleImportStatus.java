/*
 * Ten statuses an import entry can take, plus a filter, TF_FINALSTATUS, that admits five of them.
 * The other five are new, no conflict, conflict, resolved conflict and edited resolved conflict.
 * getTypeKeys lists all ten in declaration order, and the filter keeps that same relative order.
 * Both are built with List.of, so callers get lists they cannot change.
 */
package typekey;

import gw.entity.ITypeFilter;
import gw.entity.TypeKey;
import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleImportStatus extends TypeKeyBase {
    public static final RuleImportStatus TC_NEW = new RuleImportStatus("new", "New");
    public static final RuleImportStatus TC_NOCONFLICT = new RuleImportStatus("noconflict", "No conflict");
    public static final RuleImportStatus TC_CONFLICT = new RuleImportStatus("conflict", "Conflict");
    public static final RuleImportStatus TC_NOACTION = new RuleImportStatus("noaction", "No action");
    public static final RuleImportStatus TC_RESOLVEDCONFLICT = new RuleImportStatus("resolvedconflict", "Resolved conflict");
    public static final RuleImportStatus TC_EDITEDRESOLVEDCONFLICT = new RuleImportStatus("editedresolvedconflict", "Edited resolved conflict");
    public static final RuleImportStatus TC_IMPORTED = new RuleImportStatus("imported", "Imported");
    public static final RuleImportStatus TC_IMPORTEDEDITEDCONFLICT = new RuleImportStatus("importededitedconflict", "Imported edited conflict");
    public static final RuleImportStatus TC_DEPLOYED = new RuleImportStatus("deployed", "Deployed");
    public static final RuleImportStatus TC_DISCARDED = new RuleImportStatus("discarded", "Discarded");
    // The statuses an entry keeps once the import has dealt with it, or when there is nothing to do
    public static final ITypeFilter TF_FINALSTATUS = () -> List.<TypeKey>of(TC_NOACTION, TC_IMPORTED, TC_IMPORTEDEDITEDCONFLICT, TC_DEPLOYED, TC_DISCARDED);

    private RuleImportStatus(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleImportStatus> getTypeKeys() {
        return List.of(TC_NEW, TC_NOCONFLICT, TC_CONFLICT, TC_NOACTION, TC_RESOLVEDCONFLICT, TC_EDITEDRESOLVEDCONFLICT, TC_IMPORTED, TC_IMPORTEDEDITEDCONFLICT, TC_DEPLOYED, TC_DISCARDED);
    }
}
