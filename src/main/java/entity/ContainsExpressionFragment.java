/*
 * Wraps a nested condition as an operand: it holds a condition type, simple by default, and its
 * own list of condition lines. It renders them through RuleConditionLine.conditionText, and its
 * copy gets new line objects, so editing the copy's lines leaves this fragment's lines untouched.
 */
package entity;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleConditionType;

// A nested condition, true when it holds
public class ContainsExpressionFragment extends ExpressionFragment {
    private RuleConditionType conditionType = RuleConditionType.TC_SIMPLE;
    private final List<RuleConditionLine> conditionLines = new ArrayList<>();

    public RuleConditionType getConditionType() {
        return conditionType;
    }

    public void setConditionType(RuleConditionType conditionType) {
        this.conditionType = conditionType;
    }

    public List<RuleConditionLine> getConditionLines() {
        return conditionLines;
    }

    public String getDisplayText() {
        // Newlines that conditionText puts between lines become spaces, so the nested condition
        // fits inside one parenthesised text.
        return "contains(" + RuleConditionLine.conditionText(conditionLines, conditionType).replace('\n', ' ') + ")";
    }

    // A new fragment with the same condition, its lines copied
    public ContainsExpressionFragment copy() {
        ContainsExpressionFragment copy = new ContainsExpressionFragment();
        copy.conditionType = conditionType;
        conditionLines.forEach(line -> copy.conditionLines.add(line.copy()));
        return copy;
    }
}
