/*
 * A yes-or-no operand or parameter value; its display text is "true", "false", or "null" while
 * unset.
 */
package entity;

public class BooleanExpressionFragment extends ExpressionFragment {
    private Boolean booleanValue;

    public Boolean getBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(Boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public String getDisplayText() {
        return String.valueOf(booleanValue);
    }
}
