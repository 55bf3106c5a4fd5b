/*
 * Edits a copy of the operand's sum fragment, or a new empty one when the operand holds another
 * kind of fragment or none, so the operand's own fragment is not changed while editing. A text
 * holder for the numeric transform writes through the setter of that edited copy. Validation joins
 * the base class's errors with a check that the transform is present.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.SumExpressionFragment;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Edits a sum operand: also the numeric transform of each element
public class SumExpressionFragmentHolder extends FilteredIterableExpressionFragmentHolder<SumExpressionFragment> implements ScopedValidatable {
    private final TextExpressionFragmentHolder numericTransformHolder;

    public SumExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand) {
        // instanceof is false for null, so an empty operand also starts from a new sum fragment.
        super(operand, operand.getFragment() instanceof SumExpressionFragment ? (SumExpressionFragment) ((SumExpressionFragment) operand.getFragment()).copy() : new SumExpressionFragment());
        // The setter is bound to the edited copy made just above, so the transform typed in lands
        // on that copy.
        numericTransformHolder = codeHolder(getEditedFragment().getNumericTransform(), getEditedFragment()::setNumericTransform);
    }

    public TextExpressionFragmentHolder getNumericTransformHolder() {
        return numericTransformHolder;
    }

    public String[] validateNumericTransform() {
        return validateRequired(numericTransformHolder, "BizRules.Nested.MissingNumericTransform");
    }

    public String getPopupTitle() {
        return DisplayKey.get("BizRules.Nested.Sum.Title");
    }

    public String getPopupDescriptionText() {
        return DisplayKey.get("BizRules.Nested.Sum.Description");
    }

    public String[] validate() {
        // Base errors come first, then the transform error, in that order.
        List<String> errors = new ArrayList<>(Arrays.asList(super.validate()));
        errors.addAll(Arrays.asList(validateNumericTransform()));
        return errors.toArray(new String[0]);
    }
}
