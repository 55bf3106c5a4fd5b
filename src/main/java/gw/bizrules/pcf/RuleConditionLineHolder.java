/*
 * Edits one condition line through two operand holders, each targeting the line's own operand
 * setter. Each holder's mode is derived from the operand the line already has. Switching either
 * operand's mode clears it on the line and swaps in a new empty holder. The operator decides
 * whether a right operand is needed: is-empty and is-not-empty take none, so setting one clears
 * the right operand, hides the right-hand mode menu and skips the missing-right-operand check.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleConditionLine;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleOperator;

// One line of a condition while it is edited, with the holders of its operands
public class RuleConditionLineHolder {
    /**
     * Returned as the cell color of a line part that has an error; null keeps the default color.
     */
    private static final String ERROR_COLOR = "Red";
    private final RuleConditionLine line;
    private ExpressionFragmentHolder<ExpressionFragment, Object> leftOperandHolder;
    private ExpressionFragmentHolder<ExpressionFragment, Object> rightOperandHolder;

    public RuleConditionLineHolder(RuleConditionLine line) {
        this.line = line;
        // Both operand holders get null type keys.
        leftOperandHolder = ExpressionFragmentHolder.create(ExpressionFragmentHolder.modeOf(line.getLeftOperand()), line.getLeftOperand(), line::setLeftOperand, null);
        rightOperandHolder = ExpressionFragmentHolder.create(ExpressionFragmentHolder.modeOf(line.getRightOperand()), line.getRightOperand(), line::setRightOperand, null);
    }

    public RuleConditionLine getLine() {
        return line;
    }

    public ExpressionFragmentHolder<ExpressionFragment, Object> getLeftOperandHolder() {
        return leftOperandHolder;
    }

    public ExpressionFragmentHolder<ExpressionFragment, Object> getRightOperandHolder() {
        return rightOperandHolder;
    }

    public RuleOperator getLineOperator() {
        return line.getOperator();
    }

    // An operator that needs no right operand drops the one there was
    public void setLineOperator(RuleOperator operator) {
        line.setOperator(operator);
        // The check runs after the operator is stored, because isNoRHSRequiredOperator reads the
        // operator from the line.
        if (isNoRHSRequiredOperator()) {
            // Cleared through the holder, which was given the line's right operand setter as its
            // target.
            rightOperandHolder.setFragment(null);
        }
    }

    public boolean isNoRHSRequiredOperator() {
        RuleOperator operator = line.getOperator();
        return operator == RuleOperator.TC_ISEMPTY || operator == RuleOperator.TC_ISNOTEMPTY;
    }

    public String operandColor(ExpressionFragmentHolder<ExpressionFragment, Object> operand) {
        // A null operand holder gets no color.
        return operand != null && operand.getHasErrors() ? ERROR_COLOR : null;
    }

    public String operatorColor() {
        return line.getOperator() == null ? ERROR_COLOR : null;
    }

    public boolean shouldShowRHSModeSwitchMenu() {
        return !isNoRHSRequiredOperator();
    }

    public List<ExpressionInputMode> getSwitchableLineExpressionModes() {
        // The same five modes are offered for both operands.
        return List.of(ExpressionInputMode.FORMULA, ExpressionInputMode.PROPERTY_REFERENCE, ExpressionInputMode.CONTAINS, ExpressionInputMode.COUNT, ExpressionInputMode.SUM);
    }

    // The operand takes the new mode, empty
    public void updateModeForFragment(ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder, ExpressionInputMode mode) {
        // Matched by identity, so a holder that is no longer current, such as one replaced by an
        // earlier switch, changes nothing.
        if (fragHolder == leftOperandHolder) {
            // The line is cleared before the new holder is built, so the operand starts empty.
            line.setLeftOperand(null);
            leftOperandHolder = ExpressionFragmentHolder.create(mode, null, line::setLeftOperand, null);
        } else if (fragHolder == rightOperandHolder) {
            line.setRightOperand(null);
            rightOperandHolder = ExpressionFragmentHolder.create(mode, null, line::setRightOperand, null);
        }
    }

    // What the line misses; its operands report their own errors
    public String[] validate() {
        List<String> errors = new ArrayList<>();
        // Checks presence only: a line with no left operand and no operator gives two errors, and
        // one with an is-empty operator and no right operand gives none for the right side.
        if (line.getLeftOperand() == null) {
            errors.add(DisplayKey.get("BizRules.Condition.MissingLeftOperand"));
        }
        if (line.getOperator() == null) {
            errors.add(DisplayKey.get("BizRules.Condition.MissingOperator"));
        } else if (!isNoRHSRequiredOperator() && line.getRightOperand() == null) {
            errors.add(DisplayKey.get("BizRules.Condition.MissingRightOperand"));
        }
        return errors.toArray(new String[0]);
    }

    public boolean getHasErrors() {
        return validate().length > 0;
    }
}
