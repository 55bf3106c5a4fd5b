package entity;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleConditionType;

// An expression over the elements of an iterable that meet a filtering condition, unless the condition is disabled
public abstract class FilteredIterableExpressionFragment extends ExpressionFragment {
    private String iterable;
    private boolean conditionDisabled;
    private RuleConditionType conditionType = RuleConditionType.TC_SIMPLE;
    private final List<RuleConditionLine> conditionLines = new ArrayList<>();

    public String getIterable() {
        return iterable;
    }

    public void setIterable(String iterable) {
        this.iterable = iterable;
    }

    public boolean isConditionDisabled() {
        return conditionDisabled;
    }

    public void setConditionDisabled(boolean conditionDisabled) {
        this.conditionDisabled = conditionDisabled;
    }

    public RuleConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(RuleConditionType conditionType) {
        this.conditionType = conditionType;
    }

    public List<RuleConditionLine> getConditionLines() {
        return conditionLines;
    }

    // The iterable, and its filter while enabled
    protected String filteredText() {
        return conditionDisabled ? iterable : iterable + " where (" + RuleConditionLine.conditionText(conditionLines, conditionType).replace('\n', ' ') + ")";
    }

    // A new fragment of this kind with the same content, its lines copied
    public FilteredIterableExpressionFragment copy() {
        FilteredIterableExpressionFragment copy = newOfKind();
        copy.iterable = iterable;
        copy.conditionDisabled = conditionDisabled;
        copy.conditionType = conditionType;
        conditionLines.forEach(line -> copy.conditionLines.add(line.copy()));
        return copy;
    }

    protected abstract FilteredIterableExpressionFragment newOfKind();
}
