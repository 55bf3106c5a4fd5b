package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleConditionLine;

import java.util.List;
import java.util.function.Consumer;

import pcf.api.Location;

import typekey.RuleConditionType;

// A nested fragment with a condition, edited in its popup on a copy: commit writes the copy to the operand,
// cancel leaves the operand as it was
public abstract class NestedConditionFragmentHolder<F extends ExpressionFragment> implements ScopedValidatable {
    private final ExpressionFragmentHolder<ExpressionFragment, Object> operand;
    private final F fragment;
    private final ConditionBuilderController nestedController;

    protected NestedConditionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand, F fragment, List<RuleConditionLine> lines, RuleConditionType type, Consumer<RuleConditionType> typeTarget) {
        this.operand = operand;
        this.fragment = fragment;
        this.nestedController = new ConditionBuilderController(lines, type, typeTarget, false);
    }

    protected F getEditedFragment() {
        return fragment;
    }

    // The controller of the nested condition that the popup builds
    public ConditionBuilderController getInitializedNestedController(Location location) {
        return nestedController;
    }

    public abstract String getPopupTitle();

    public abstract String getPopupDescriptionText();

    public abstract String[] validate();

    public void onCommit() {
        operand.setFragment(fragment);
    }

    public void onCancel() {
    }

    public boolean getHasErrorsInScope() {
        return validate().length > 0;
    }

    public boolean getShowValidationButtonIfNoErrorsInScope() {
        return true;
    }

    public boolean getShowValidationErrors() {
        return nestedController.getShowValidationErrors();
    }

    public void setShowValidationErrors(boolean show) {
        nestedController.setShowValidationErrors(show);
    }
}
