/*
 * Edits a count operand in a popup. The filtered-iterable base handles the iterable and its filter
 * condition, and this class supplies the fragment plus the popup's title and description.
 */
package gw.bizrules.pcf;

import entity.CountExpressionFragment;
import entity.ExpressionFragment;

import gw.api.locale.DisplayKey;

// Edits a count operand
public class CountExpressionFragmentHolder extends FilteredIterableExpressionFragmentHolder<CountExpressionFragment> implements ScopedValidatable {

    public CountExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand) {
        // Uses what copy() returns for an existing count fragment, cast back to its kind, or a new
        // fragment when the operand holds another kind or none.
        super(operand, operand.getFragment() instanceof CountExpressionFragment ? (CountExpressionFragment) ((CountExpressionFragment) operand.getFragment()).copy() : new CountExpressionFragment());
    }

    public String getPopupTitle() {
        return DisplayKey.get("BizRules.Nested.Count.Title");
    }

    public String getPopupDescriptionText() {
        return DisplayKey.get("BizRules.Nested.Count.Description");
    }
}
