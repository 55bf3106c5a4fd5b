/*
 * Tests the popups that edit nested operands of a condition line: contains, count, sum and
 * property reference. Setup makes RuleDetailsPage current and in editing, gives a new RuleVersion
 * a condition with one empty line, enters ConditionBuilderLV and keeps that line's row. Each test
 * switches an operand to a nested mode, opens its popup with action_2, and checks what commit or
 * cancel writes back to the line. The nestedLine helper fills the first line of a popup's own
 * condition controller the same way the outer list is driven.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.RuleConditionLine;
import entity.RuleVersion;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleConditionLineHolder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.ConditionBuilderLVExpressions;
import pcfc.expressions.ConditionEnabledDVExpressions;
import pcfc.expressions.ContainsExpressionPopupExpressions;
import pcfc.expressions.CountExpressionPopupExpressions;
import pcfc.expressions.ExpressionFragCell_nestedExpressions;
import pcfc.expressions.PropertyReferencePopupExpressions;
import pcfc.expressions.SumExpressionPopupExpressions;

import typekey.RuleOperator;

class NestedExpressionPopupsTest {
    /**
     * The line whose left and right operands the popups write to.
     */
    private RuleConditionLine line;
    private ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row;

    @BeforeEach
    void openConditionWithOneLine() {
        RuleVersion version = new RuleVersion();
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push().startEditing();
        ConditionBuilderController controller = new ConditionBuilderController(version);
        // Inserting with an empty array adds one line; the result is cast to read that line back.
        line = ((RuleConditionLineHolder) controller.insertNewLines(new RuleConditionLineHolder[0])).getLine();
        ConditionBuilderLV lv = new ConditionBuilderLV();
        lv.onEnter(controller, false);
        // Row 0 is the line just inserted, the only one in the list.
        row = RulesAdminExample.conditionRow(lv, 0);
    }

    @AfterEach
    void closePages() {
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    // Fills the first line of a popup's nested condition: left = right
    private void nestedLine(ConditionBuilderController nested, String left, String right) {
        // Adds the line that row 0 of the new list then refers to.
        nested.insertNewLines(new RuleConditionLineHolder[0]);
        ConditionBuilderLV lv = new ConditionBuilderLV();
        lv.onEnter(nested, false);
        // true types the left operand and false the right one, with the equals operator set
        // between them.
        RulesAdminExample.typeOperand(RulesAdminExample.conditionRow(lv, 0), true, left);
        RulesAdminExample.conditionRow(lv, 0).defaultSetter_28(RuleOperator.TC_EQUALS);
        RulesAdminExample.typeOperand(RulesAdminExample.conditionRow(lv, 0), false, right);
    }

    @Test
    void containsPopupCommitWritesTheNestedConditionToTheOperand() {
        ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl cell = RulesAdminExample.nestedOperand(row, true, ExpressionInputMode.CONTAINS);
        cell.action_2();
        ContainsExpressionPopup popup = (ContainsExpressionPopup) LocationBase.current();
        ContainsExpressionPopupExpressions.ContainsExpressionPopupExpressionsImpl page = new ContainsExpressionPopupExpressions.ContainsExpressionPopupExpressionsImpl(popup);
        assertEquals("OK", page.label_1());
        nestedLine(page.getinitializedController(), "claim.LossType", "\"AUTO\"");
        // The outer line's left operand is still empty here, so the popup's edits reach it only on
        // commit.
        assertNull(line.getLeftOperand());
        popup.commit();
        // Commit writes the nested condition wrapped as contains(...), and the cell shows the same
        // text.
        assertEquals("contains(claim.LossType = \"AUTO\")", line.getLeftOperand().getDisplayText());
        assertEquals("contains(claim.LossType = \"AUTO\")", cell.value_4());
    }

    @Test
    void countPopupCancelLeavesTheOperandAsItWas() {
        ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl cell = RulesAdminExample.nestedOperand(row, true, ExpressionInputMode.COUNT);
        cell.action_2();
        CountExpressionPopup popup = (CountExpressionPopup) LocationBase.current();
        CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl page = new CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl(popup);
        // The iterable is typed as text and stored through the page's input conversion.
        page.defaultSetter_10(page.inputConversion_7("claim.Exposures"));
        popup.commit();
        // With no filter lines the condition renders as an empty where ().
        assertEquals("count(claim.Exposures where ())", line.getLeftOperand().getDisplayText());

        // Reopening the popup shows the committed iterable again.
        cell.action_2();
        popup = (CountExpressionPopup) LocationBase.current();
        page = new CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl(popup);
        assertEquals("claim.Exposures", page.outputConversion_8(null));
        page.defaultSetter_10(page.inputConversion_7("claim.Contacts"));
        // Cancel drops the switch to claim.Contacts, and the committed text stays as it was.
        popup.cancel();
        assertEquals("count(claim.Exposures where ())", line.getLeftOperand().getDisplayText());
    }

    @Test
    void sumPopupCommitsIterableFilterAndTransform() {
        // false selects the right operand this time.
        RulesAdminExample.nestedOperand(row, false, ExpressionInputMode.SUM).action_2();
        SumExpressionPopup popup = (SumExpressionPopup) LocationBase.current();
        SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl page = new SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl(popup);
        page.defaultSetter_10(page.inputConversion_7("claim.Exposures"));
        // defaultSetter_21 sets the per-element value, which is rendered after "of".
        page.defaultSetter_21(page.inputConversion_18("exposure.Reserve"));
        nestedLine(page.getinitializedController(), "exposure.Open", "true");
        popup.commit();
        // The full text reads sum(iterable where (filter) of element value).
        assertEquals("sum(claim.Exposures where (exposure.Open = true) of exposure.Reserve)", line.getRightOperand().getDisplayText());
    }

    @Test
    void propertyReferenceIsTypedAsTextAndConvertedInAndOut() {
        RulesAdminExample.nestedOperand(row, true, ExpressionInputMode.PROPERTY_REFERENCE).action_2();
        PropertyReferencePopupExpressions.PropertyReferencePopupExpressionsImpl page = new PropertyReferencePopupExpressions.PropertyReferencePopupExpressionsImpl(LocationBase.current());
        // An empty property reference fails validation as missing.
        assertArrayEquals(new String[] {"The property is missing."}, page.getfragment().validate());
        page.defaultSetter_5(page.inputConversion_2("Claim.Policy."));
        // A path ending in a dot is rejected as not a property path.
        assertArrayEquals(new String[] {"Claim.Policy. is not a property path."}, page.getfragment().validate());
        page.defaultSetter_5(page.inputConversion_2("Claim.Policy.PolicyType"));
        assertEquals("Claim.Policy.PolicyType", page.outputConversion_3(null));
        // The valid path reaches the line's left operand without any commit.
        assertEquals("Claim.Policy.PolicyType", line.getLeftOperand().getDisplayText());
    }

    @Test
    void iterableTransformAndFilterAreValidatedUnlessTheFilterIsDisabled() {
        RulesAdminExample.nestedOperand(row, true, ExpressionInputMode.SUM).action_2();
        SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl page = new SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl(LocationBase.current());
        // Adds an empty filter line, so validation also reports line problems, numbered from 1.
        page.getinitializedController().insertNewLines(new RuleConditionLineHolder[0]);
        // Messages come in order: iterable, then filter lines, then element value.
        assertArrayEquals(new String[] {"The iterable is missing.", "Line 1: The left operand is missing.", "Line 1: The operator is missing.", "The numeric value of an element is missing."}, page.getfragHolder().validate());
        ConditionEnabledDV dv = new ConditionEnabledDV();
        page.def_onEnter_31(dv);
        ConditionEnabledDVExpressions.ConditionEnabledDVExpressionsImpl enabled = new ConditionEnabledDVExpressions.ConditionEnabledDVExpressionsImpl(dv);
        // Once the flag is set through defaultSetter_2, the empty filter line's errors no longer
        // appear below, only the unclosed bracket.
        enabled.defaultSetter_2(true);
        assertEquals("All elements", enabled.trueLabel_5());
        page.defaultSetter_10(page.inputConversion_7("claim.Exposures["));
        // A value of 1 satisfies the element value check, so only the iterable's error remains.
        page.defaultSetter_21(page.inputConversion_18("1"));
        assertArrayEquals(new String[] {"'[' is not closed."}, page.getfragHolder().validate());
        // Commit goes through despite the error, and the outer line's left operand holder then
        // reports the same message.
        LocationBase.current().commit();
        assertArrayEquals(new String[] {"'[' is not closed."}, row.getconditionLineHolder().getLeftOperandHolder().validate());
    }
}
