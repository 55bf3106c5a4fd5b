/*
 * Holds a formula's source text and shows it unchanged as its display text, null while unset.
 */
package entity;

// A formula: Gosu code
public class CodeExpressionFragment extends ExpressionFragment {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayText() {
        return code;
    }
}
