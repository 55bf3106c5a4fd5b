/*
 * Tells which comparison column a value belongs to: the existing version or the importing one.
 * getTypeKeys returns existing first.
 */
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public class RuleImportSide extends TypeKeyBase {
    public static final RuleImportSide TC_EXISTING = new RuleImportSide("existing", "Existing");
    public static final RuleImportSide TC_IMPORTING = new RuleImportSide("importing", "Importing");

    private RuleImportSide(String code, String displayName) {
        super(code, displayName);
    }

    public static List<RuleImportSide> getTypeKeys() {
        return List.of(TC_EXISTING, TC_IMPORTING);
    }
}
