/*
 * Four priority values, each one shared static constant with a lowercase code and a capitalised
 * display name. getTypeKeys returns them from low to urgent as an unmodifiable list.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

// The priority of an activity that a rule action creates
public class Priority extends TypeKeyBase {
    public static final Priority TC_LOW = new Priority("low", "Low");
    public static final Priority TC_NORMAL = new Priority("normal", "Normal");
    public static final Priority TC_HIGH = new Priority("high", "High");
    public static final Priority TC_URGENT = new Priority("urgent", "Urgent");

    private Priority(String code, String displayName) {
        super(code, displayName);
    }

    public static List<Priority> getTypeKeys() {
        return List.of(TC_LOW, TC_NORMAL, TC_HIGH, TC_URGENT);
    }
}
