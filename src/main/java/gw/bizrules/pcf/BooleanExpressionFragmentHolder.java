/*
 * Edits an operand entered as a yes/no value: it reads the value from a boolean fragment and
 * replaces that fragment each time the value changes.
 */
package gw.bizrules.pcf;

import entity.BooleanExpressionFragment;
import entity.ExpressionFragment;

import java.util.function.Consumer;

// A yes/no value, chosen
public class BooleanExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {

    public BooleanExpressionFragmentHolder(BooleanExpressionFragment fragment, Consumer<ExpressionFragment> target) {
        super(ExpressionInputMode.BOOLEAN, fragment, target);
    }

    public Boolean getValue() {
        // The cast relies on create passing a boolean fragment for BOOLEAN mode. A missing
        // fragment reads as no value.
        BooleanExpressionFragment fragment = (BooleanExpressionFragment) getFragment();
        return fragment != null ? fragment.getBooleanValue() : null;
    }

    // A new value is a new fragment; no value, no fragment
    public void setValue(Boolean value) {
        BooleanExpressionFragment fragment = null;
        if (value != null) {
            fragment = new BooleanExpressionFragment();
            fragment.setBooleanValue(value);
        }
        // setFragment also passes the new fragment, or null, on to the holder's target.
        setFragment(fragment);
    }

    public String[] validate() {
        // A chosen yes/no value has nothing to check, so there are never errors.
        return new String[0];
    }
}
