/*
 * A typelist of how many parentheses a condition line opens or closes, from one to three.
 * getTypeKeys returns them in ascending order as an unmodifiable list.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class Parentheses extends TypeKeyBase {
    // The code is the number of parentheses opened or closed
    public static final Parentheses TC_ONE = new Parentheses("1", "1");
    public static final Parentheses TC_TWO = new Parentheses("2", "2");
    public static final Parentheses TC_THREE = new Parentheses("3", "3");

    private Parentheses(String code, String displayName) {
        super(code, displayName);
    }

    public static List<Parentheses> getTypeKeys() {
        return List.of(TC_ONE, TC_TWO, TC_THREE);
    }
}
