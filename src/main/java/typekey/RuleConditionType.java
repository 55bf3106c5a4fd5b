package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleConditionType extends TypeKeyBase {
    public static final RuleConditionType TC_CONDITION = new RuleConditionType("condition", "Condition");
    public static final RuleConditionType TC_ALWAYSTRUE = new RuleConditionType("alwaystrue", "Always true");

    private RuleConditionType(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleConditionType> getTypeKeys() {
        return List.of(TC_CONDITION, TC_ALWAYSTRUE);
    }
}
