package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;
import entity.FilteredIterableExpressionFragment;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

// Edits an operand over an iterable: the iterable, and the condition that filters its elements unless disabled
public abstract class FilteredIterableExpressionFragmentHolder<F extends FilteredIterableExpressionFragment> extends NestedConditionFragmentHolder<F> {
    private final TextExpressionFragmentHolder iterableHolder;

    protected FilteredIterableExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand, F fragment) {
        super(operand, fragment, fragment.getConditionLines(), fragment.getConditionType(), fragment::setConditionType);
        iterableHolder = codeHolder(fragment.getIterable(), fragment::setIterable);
    }

    // A formula kept as text in the edited fragment
    protected static TextExpressionFragmentHolder codeHolder(String code, Consumer<String> target) {
        CodeExpressionFragment fragment = null;
        if (code != null) {
            fragment = new CodeExpressionFragment();
            fragment.setCode(code);
        }
        return new TextExpressionFragmentHolder(ExpressionInputMode.FORMULA, fragment, edited -> target.accept(edited != null ? edited.getDisplayText() : null));
    }

    // The errors of a formula that must be there
    protected static String[] validateRequired(TextExpressionFragmentHolder holder, String missingKey) {
        return holder.getFragment() == null ? new String[] {DisplayKey.get(missingKey)} : holder.validate();
    }

    public TextExpressionFragmentHolder getIterableHolder() {
        return iterableHolder;
    }

    public String[] validateIterable() {
        return validateRequired(iterableHolder, "BizRules.Nested.MissingIterable");
    }

    public String getIterableElementTypeDescription() {
        String iterable = getEditedFragment().getIterable();
        return iterable != null ? DisplayKey.get("BizRules.Nested.ElementsOf", iterable) : null;
    }

    public boolean isConditionDisabled() {
        return getEditedFragment().isConditionDisabled();
    }

    public void setConditionDisabled(boolean disabled) {
        getEditedFragment().setConditionDisabled(disabled);
    }

    // The label of the choice: all the elements (condition disabled), or those that meet the condition
    public String getConditionLabel(boolean disabled) {
        return disabled ? DisplayKey.get("BizRules.Nested.AllElements") : DisplayKey.get("BizRules.Nested.FilteredElements");
    }

    // The iterable's errors, then the filter's while it is enabled
    public String[] validate() {
        List<String> errors = new ArrayList<>(Arrays.asList(validateIterable()));
        if (!isConditionDisabled()) {
            errors.addAll(Arrays.asList(getInitializedNestedController(null).getReadOnlyConditionErrors()));
        }
        return errors.toArray(new String[0]);
    }
}
