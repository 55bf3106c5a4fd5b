/*
 * Edits an operand entered as a date: it reads the date from a date fragment and replaces that
 * fragment each time the date changes.
 */
package gw.bizrules.pcf;

import entity.DateExpressionFragment;
import entity.ExpressionFragment;

import java.util.Date;
import java.util.function.Consumer;

// A date, chosen
public class DateExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {

    public DateExpressionFragmentHolder(DateExpressionFragment fragment, Consumer<ExpressionFragment> target) {
        super(ExpressionInputMode.DATE, fragment, target);
    }

    public Date getValue() {
        // The cast relies on create passing a date fragment for DATE mode. A missing fragment
        // reads as no date.
        DateExpressionFragment fragment = (DateExpressionFragment) getFragment();
        return fragment != null ? fragment.getDateValue() : null;
    }

    // A new value is a new fragment; no value, no fragment
    public void setValue(Date value) {
        DateExpressionFragment fragment = null;
        if (value != null) {
            fragment = new DateExpressionFragment();
            fragment.setDateValue(value);
        }
        // setFragment also hands the new fragment, or null, to the holder's target.
        setFragment(fragment);
    }

    public String[] validate() {
        // A chosen date has nothing to check, so this returns no errors.
        return new String[0];
    }
}
