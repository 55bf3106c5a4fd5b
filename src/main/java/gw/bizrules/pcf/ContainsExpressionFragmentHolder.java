/*
 * Edits the nested condition of a contains operand in a popup. It works on the fragment that
 * copy() returns from the operand's contains fragment, or on a new fragment when the operand holds
 * another kind. That fragment's condition lines, its condition type and its type setter go to the
 * nested-condition base.
 */
package gw.bizrules.pcf;

import entity.ContainsExpressionFragment;
import entity.ExpressionFragment;

import gw.api.locale.DisplayKey;

// Edits a contains operand: its nested condition
public class ContainsExpressionFragmentHolder extends NestedConditionFragmentHolder<ContainsExpressionFragment> {

    public ContainsExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand) {
        // instanceof is false for null, so an operand with no fragment also starts from a new,
        // empty contains fragment.
        this(operand, operand.getFragment() instanceof ContainsExpressionFragment ? ((ContainsExpressionFragment) operand.getFragment()).copy() : new ContainsExpressionFragment());
    }

    private ContainsExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand, ContainsExpressionFragment fragment) {
        // The private constructor takes the fragment once, so the lines, the type and the setter
        // all come from the same object.
        super(operand, fragment, fragment.getConditionLines(), fragment.getConditionType(), fragment::setConditionType);
    }

    public String getPopupTitle() {
        return DisplayKey.get("BizRules.Nested.Contains.Title");
    }

    public String getPopupDescriptionText() {
        return DisplayKey.get("BizRules.Nested.Contains.Description");
    }

    public String[] validate() {
        // The errors are those of the nested condition, read from the base's nested controller.
        return getInitializedNestedController(null).getReadOnlyConditionErrors();
    }
}
