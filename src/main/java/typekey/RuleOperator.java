/*
 * Eight comparison operators for condition lines, each displayed as the symbol or phrase a user
 * reads. getTypeKeys returns them in declaration order: equality first, then the four ordering
 * comparisons, then the two emptiness tests.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleOperator extends TypeKeyBase {
    /**
     * The display name is the symbol shown to the user; for example, not equals shows as <>.
     */
    public static final RuleOperator TC_EQUALS = new RuleOperator("equals", "=");
    public static final RuleOperator TC_NOTEQUALS = new RuleOperator("notequals", "<>");
    public static final RuleOperator TC_LESSTHAN = new RuleOperator("lessthan", "<");
    public static final RuleOperator TC_LESSTHANOREQUAL = new RuleOperator("lessthanorequal", "<=");
    public static final RuleOperator TC_GREATERTHAN = new RuleOperator("greaterthan", ">");
    public static final RuleOperator TC_GREATERTHANOREQUAL = new RuleOperator("greaterthanorequal", ">=");
    public static final RuleOperator TC_ISEMPTY = new RuleOperator("isempty", "is empty");
    public static final RuleOperator TC_ISNOTEMPTY = new RuleOperator("isnotempty", "is not empty");

    private RuleOperator(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleOperator> getTypeKeys() {
        return List.of(TC_EQUALS, TC_NOTEQUALS, TC_LESSTHAN, TC_LESSTHANOREQUAL, TC_GREATERTHAN, TC_GREATERTHANOREQUAL, TC_ISEMPTY, TC_ISNOTEMPTY);
    }
}
