/*
 * Drives ConditionBuilderController directly, without pages, over a version that starts with three
 * condition lines whose left operands read a, b and c. The tests check moving, removing and
 * inserting lines and the renumbering of order numbers. They also check that parenthesis errors
 * apply only to advanced conditions, and that validation errors stay hidden until asked for.
 */
package gw.bizrules.pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.ExpressionFragment;
import entity.RuleConditionLine;
import entity.RuleVersion;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import typekey.Parentheses;
import typekey.RuleConditionType;
import typekey.RuleOperator;

class ConditionBuilderControllerTest {
    private RuleVersion version;
    private ConditionBuilderController controller;

    @BeforeEach
    void threeLines() {
        version = new RuleVersion();
        controller = new ConditionBuilderController(version);
        // Each insert with no line selected appends a line. Its left operand is typed as a formula
        // through the holder's input conversion, and the chosen operator needs no right operand,
        // so all three lines start out valid.
        for (String formula : new String[] {"a", "b", "c"}) {
            RuleConditionLineHolder line = (RuleConditionLineHolder) controller.insertNewLines(new RuleConditionLineHolder[0]);
            TextExpressionFragmentHolder left = (TextExpressionFragmentHolder) line.getLeftOperandHolder();
            left.setFragmentProp((ExpressionFragment) left.inputConversion(formula));
            line.setLineOperator(RuleOperator.TC_ISNOTEMPTY);
        }
    }

    private List<String> order() {
        // Reads the order from the version's stored lines rather than from the holders, so it
        // shows what the version itself holds.
        return version.getConditionLines().stream().map(line -> line.getLeftOperand().getDisplayText()).toList();
    }

    private RuleConditionLineHolder holder(int index) {
        return controller.getConditionLineHolders().get(index);
    }

    @Test
    void movesStopAtTheEdgesAndKeepTheMovedLinesChecked() {
        assertFalse(controller.canMoveUp(holder(0)));
        assertFalse(controller.canMoveDown(holder(2)));
        controller.moveLinesUp(new RuleConditionLineHolder[] {holder(0), holder(2)});
        assertEquals(List.of("a", "c", "b"), order());
        controller.moveLinesDown(new RuleConditionLineHolder[] {holder(1), holder(2)});
        assertEquals(List.of("a", "c", "b"), order());
        // Both lines stay checked even though the move was blocked, and order numbers remain 0, 1,
        // 2 with no gap.
        assertTrue(controller.isLineChecked(holder(1)) && controller.isLineChecked(holder(2)));
        assertEquals(List.of(0, 1, 2), version.getConditionLines().stream().map(RuleConditionLine::getOrderNumber).toList());
    }

    @Test
    void removalAndInsertionRenumberTheLines() {
        // Removing the first line makes the former second line the first.
        controller.removeLine(holder(0));
        assertTrue(holder(0).getLine().isFirstLine());
        RuleConditionLineHolder inserted = (RuleConditionLineHolder) controller.insertNewLines(new RuleConditionLineHolder[] {holder(0)});
        assertEquals(1, inserted.getLine().getOrderNumber());
        assertTrue(controller.isLineChecked(holder(1)));
        assertEquals(List.of("Line 2: The left operand is missing.", "Line 2: The operator is missing."), List.of(controller.getReadOnlyConditionErrors()));
    }

    @Test
    void parenthesesMustBalanceInAdvancedConditionsOnly() {
        holder(0).getLine().setRightParens(Parentheses.TC_ONE);
        holder(1).getLine().setLeftParens(Parentheses.TC_TWO);
        assertArrayEquals(new String[0], controller.getReadOnlyConditionErrors());
        controller.setRuleConditionType(RuleConditionType.TC_ADVANCED);
        assertEquals(RuleConditionType.TC_ADVANCED, version.getConditionType());
        assertArrayEquals(new String[] {"Line 1 closes a parenthesis that is not open.", "2 parentheses are not closed."}, controller.getReadOnlyConditionErrors());
    }

    @Test
    void validationErrorsShowOnceAskedForAndNotForAlwaysTrue() {
        RuleConditionLineHolder line = holder(1);
        line.setLineOperator(RuleOperator.TC_EQUALS);
        TextExpressionFragmentHolder right = (TextExpressionFragmentHolder) line.getRightOperandHolder();
        // validate returns nothing until errors are shown, even though getHasErrorsInScope already
        // sees the missing right operand.
        assertArrayEquals(new String[0], controller.validate());
        assertTrue(controller.getHasErrorsInScope());
        controller.setShowValidationErrors(true);
        assertArrayEquals(new String[] {"Line 2: The right operand is missing."}, controller.validate());
        // An opening quote with no closing one is reported as an unclosed string and turns that
        // operand red.
        right.setFragmentProp((ExpressionFragment) right.inputConversion("\"open"));
        assertArrayEquals(new String[] {"Line 2: A string is not closed."}, controller.validate());
        assertEquals("Red", line.operandColor(line.getRightOperandHolder()));
        // An operator that takes no right operand removes the error. Always-true then skips
        // checking altogether, even for a line with no operator.
        line.setLineOperator(RuleOperator.TC_ISEMPTY);
        assertArrayEquals(new String[0], controller.validate());
        controller.setRuleConditionType(RuleConditionType.TC_ALWAYSTRUE);
        version.getConditionLines().get(0).setOperator(null);
        assertArrayEquals(new String[0], controller.validate());
    }
}
