package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class Parentheses extends TypeKeyBase {
    public static final Parentheses TC_ONE = new Parentheses("one", "1");
    public static final Parentheses TC_TWO = new Parentheses("two", "2");
    public static final Parentheses TC_THREE = new Parentheses("three", "3");

    private Parentheses(String code, String displayName) {
        super(code, displayName);
    }

    public static List<Parentheses> getTypeKeys() {
        return List.of(TC_ONE, TC_TWO, TC_THREE);
    }
}
