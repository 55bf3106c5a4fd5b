/*
 * Three statuses a rule version can have: draft, staged and approved. getTypeKeys returns them in
 * that order as an unmodifiable list of shared constants.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleStatus extends TypeKeyBase {
    public static final RuleStatus TC_DRAFT = new RuleStatus("draft", "Draft");
    public static final RuleStatus TC_STAGED = new RuleStatus("staged", "Staged");
    public static final RuleStatus TC_APPROVED = new RuleStatus("approved", "Approved");

    private RuleStatus(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleStatus> getTypeKeys() {
        return List.of(TC_DRAFT, TC_STAGED, TC_APPROVED);
    }
}
