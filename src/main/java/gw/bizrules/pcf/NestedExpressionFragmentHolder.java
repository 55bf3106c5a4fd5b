/*
 * Wraps one nested operand fragment and dispatches on its input mode. PROPERTY_REFERENCE, CONTAINS
 * and COUNT each get their own popup holder, and every other mode falls through to the sum popup.
 * Pushing a popup and validating both build a fresh mode-specific holder around this object, so
 * validation runs the same checks the popup would. The cell texts switch between a not-defined
 * placeholder and the fragment's display text, depending on whether a fragment is set.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;

import gw.api.locale.DisplayKey;

import java.util.function.Consumer;

import pcf.ContainsExpressionPopup;
import pcf.CountExpressionPopup;
import pcf.PropertyReferencePopup;
import pcf.SumExpressionPopup;

// The holder of a nested operand (property reference, contains, count, sum), edited in the popup of its mode
public class NestedExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> implements NestedInputConfig {

    public NestedExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> target) {
        super(mode, fragment, target);
    }

    public String getLabel() {
        return getMode().getDisplayName();
    }

    public String getNestedText() {
        ExpressionFragment fragment = getFragment();
        return fragment != null ? fragment.getDisplayText() : DisplayKey.get("BizRules.Nested.NotDefined");
    }

    public String getPopupLinkLabel() {
        // The link reads as edit once a fragment exists and as define before that.
        return getFragment() != null ? DisplayKey.get("BizRules.Nested.Edit") : DisplayKey.get("BizRules.Nested.Define");
    }

    public void pushPopup() {
        // The default branch covers SUM and every mode not named above.
        switch (getMode()) {
            case PROPERTY_REFERENCE:
                PropertyReferencePopup.push(new PropertyReferenceExpressionFragmentHolder(this));
                break;
            case CONTAINS:
                ContainsExpressionPopup.push(new ContainsExpressionFragmentHolder(this));
                break;
            case COUNT:
                CountExpressionPopup.push(new CountExpressionFragmentHolder(this));
                break;
            default:
                SumExpressionPopup.push(new SumExpressionFragmentHolder(this));
        }
    }

    public String getCommandParameterLabel() {
        return getMode().getDisplayName();
    }

    public Boolean isLabelVisible() {
        return true;
    }

    public Boolean isNestedTextVisible() {
        return getFragment() != null;
    }

    /**
     * The parameter holder is not used; the popup is chosen from this holder's own mode, exactly
     * as in pushPopup.
     */
    public void pushPopupFromCommandParameter(RuleCommandParameterHolder parameterHolder) {
        pushPopup();
    }

    // The errors of the fragment as its popup shows them
    public String[] validate() {
        // With no fragment there is nothing to check, so an empty array is returned; a missing
        // value is left for the owner to report, as RuleCommandParameterHolder does for required
        // parameters.
        if (getFragment() == null) {
            return new String[0];
        }
        // Each branch builds a throwaway holder over this object and returns its errors; for a
        // property reference with path "a.b" that is an empty array.
        switch (getMode()) {
            case PROPERTY_REFERENCE:
                return new PropertyReferenceExpressionFragmentHolder(this).validate();
            case CONTAINS:
                return new ContainsExpressionFragmentHolder(this).validate();
            case COUNT:
                return new CountExpressionFragmentHolder(this).validate();
            default:
                return new SumExpressionFragmentHolder(this).validate();
        }
    }
}
