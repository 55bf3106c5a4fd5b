package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleActionKey extends TypeKeyBase {

    private RuleActionKey(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleActionKey> getTypeKeys() {
        return List.of();
    }
}
