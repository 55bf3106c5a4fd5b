/*
 * The two operators that join condition lines; each shows its code as its display name.
 * getTypeKeys returns AND before OR.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleBooleanOperator extends TypeKeyBase {
    public static final RuleBooleanOperator TC_AND = new RuleBooleanOperator("and", "and");
    public static final RuleBooleanOperator TC_OR = new RuleBooleanOperator("or", "or");

    private RuleBooleanOperator(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleBooleanOperator> getTypeKeys() {
        return List.of(TC_AND, TC_OR);
    }
}
