/*
 * Three action keys, each one static constant, so comparing keys by identity, as the import
 * comparison does, agrees with comparing their codes. getTypeKeys returns all three in declaration
 * order.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

// The actions a rule can take; BizRulesComponentMapper holds the action of each
public class RuleActionKey extends TypeKeyBase {
    public static final RuleActionKey TC_RAISEVALIDATIONERROR = new RuleActionKey("raisevalidationerror", "Raise validation error");
    public static final RuleActionKey TC_CREATEACTIVITY = new RuleActionKey("createactivity", "Create activity");
    public static final RuleActionKey TC_SETVALUE = new RuleActionKey("setvalue", "Set value");

    private RuleActionKey(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleActionKey> getTypeKeys() {
        return List.of(TC_RAISEVALIDATIONERROR, TC_CREATEACTIVITY, TC_SETVALUE);
    }
}
