/*
 * Builds the text of a whole condition from its lines in list order, not by order number.
 * conditionText joins the lines with operators, adds parentheses from count in advanced
 * conditions, and uses textOf for operands; copy makes a new line that shares its fragments.
 */
package entity;

import gw.pl.persistence.core.Bean;

import java.util.List;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;
import typekey.RuleOperator;

// One line of a rule version's condition: (left operand, operator, right operand), joined to the line before
public class RuleConditionLine implements Bean {
    private Integer orderNumber;
    private RuleBooleanOperator booleanOperator;
    private Parentheses leftParens;
    private Parentheses rightParens;
    private ExpressionFragment leftOperand;
    private RuleOperator operator;
    private ExpressionFragment rightOperand;

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Boolean isFirstLine() {
        // A line with no order number counts as first, just as order number 0 does.
        return orderNumber == null || orderNumber == 0;
    }

    public RuleBooleanOperator getBooleanOperator() {
        return booleanOperator;
    }

    public void setBooleanOperator(RuleBooleanOperator booleanOperator) {
        this.booleanOperator = booleanOperator;
    }

    public Parentheses getLeftParens() {
        return leftParens;
    }

    public void setLeftParens(Parentheses leftParens) {
        this.leftParens = leftParens;
    }

    public Parentheses getRightParens() {
        return rightParens;
    }

    public void setRightParens(Parentheses rightParens) {
        this.rightParens = rightParens;
    }

    public ExpressionFragment getLeftOperand() {
        return leftOperand;
    }

    public void setLeftOperand(ExpressionFragment leftOperand) {
        this.leftOperand = leftOperand;
    }

    public RuleOperator getOperator() {
        return operator;
    }

    public void setOperator(RuleOperator operator) {
        this.operator = operator;
    }

    public ExpressionFragment getRightOperand() {
        return rightOperand;
    }

    public void setRightOperand(ExpressionFragment rightOperand) {
        this.rightOperand = rightOperand;
    }

    // A new line with the same content; fragments are values, shared by the copies
    public RuleConditionLine copy() {
        RuleConditionLine copy = new RuleConditionLine();
        copy.orderNumber = orderNumber;
        copy.booleanOperator = booleanOperator;
        copy.leftParens = leftParens;
        copy.rightParens = rightParens;
        copy.leftOperand = leftOperand;
        copy.operator = operator;
        copy.rightOperand = rightOperand;
        return copy;
    }

    // A condition as text, a line each; parentheses and OR count in advanced conditions only
    public static String conditionText(List<RuleConditionLine> lines, RuleConditionType type) {
        // An always-true condition ignores its lines and shows only the type's display name.
        if (type == RuleConditionType.TC_ALWAYSTRUE) {
            return type.getDisplayName();
        }
        // Only the advanced type honours parentheses and stored joiners; the simple type and any
        // other type fall back to the AND operator and drop parentheses.
        boolean advanced = type == RuleConditionType.TC_ADVANCED;
        StringBuilder text = new StringBuilder();
        for (RuleConditionLine line : lines) {
            // No joiner goes before the first line that is written, whatever that line's boolean
            // operator says.
            if (text.length() > 0) {
                // In an advanced condition, a line with no operator still joins by AND.
                RuleBooleanOperator joiner = advanced && line.booleanOperator != null ? line.booleanOperator : RuleBooleanOperator.TC_AND;
                text.append('\n').append(joiner.getDisplayName()).append(' ');
            }
            // Example: an advanced line whose left parens code is "2" gets "((" before its left
            // operand.
            text.append(advanced ? "(".repeat(count(line.leftParens)) : "");
            // A missing operand or operator is shown as "?", so incomplete lines still render.
            text.append(textOf(line.leftOperand)).append(' ').append(line.operator != null ? line.operator.getDisplayName() : "?");
            // With no right operand the line ends at the operator, with no trailing space.
            if (line.rightOperand != null) {
                text.append(' ').append(textOf(line.rightOperand));
            }
            text.append(advanced ? ")".repeat(count(line.rightParens)) : "");
        }
        return text.toString();
    }

    // How many parentheses open or close
    public static int count(Parentheses parens) {
        // The typecode is read as a decimal count, so "3" gives 3. Null gives 0, and a non-numeric
        // code throws NumberFormatException.
        return parens != null ? Integer.parseInt(parens.getCode()) : 0;
    }

    private static String textOf(ExpressionFragment fragment) {
        return fragment != null ? fragment.getDisplayText() : "?";
    }
}
