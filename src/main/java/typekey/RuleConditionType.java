package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleConditionType extends TypeKeyBase {
    // Every line must hold: lines joined by AND, without parentheses
    public static final RuleConditionType TC_SIMPLE = new RuleConditionType("simple", "All lines");
    // Lines joined by AND or OR, grouped by parentheses
    public static final RuleConditionType TC_ADVANCED = new RuleConditionType("advanced", "Advanced");
    public static final RuleConditionType TC_ALWAYSTRUE = new RuleConditionType("alwaystrue", "Always true");

    private RuleConditionType(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleConditionType> getTypeKeys() {
        return List.of(TC_SIMPLE, TC_ADVANCED, TC_ALWAYSTRUE);
    }
}
