/*
 * Drives the condition builder through its generated page expressions on the head version of a
 * draft rule, with the details page pushed and in edit mode around each test. Lines are added
 * through the panel and then filled through rows of the list view, so values pass through the same
 * setters and conversions that page input uses. The tests check the printed condition text, that
 * an operand mode chosen on one line stays with that line as others are added or removed, and how
 * validation errors are split between a label and a list.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.RuleVersion;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleConditionLineHolder;

import java.io.StringWriter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcf.api.Location;

import pcfc.expressions.ConditionBuilderLVExpressions;
import pcfc.expressions.ConditionBuilderPanelSetExpressions;
import pcfc.expressions.ValidationErrorsInputSetExpressions;

import typekey.Parentheses;
import typekey.RuleConditionType;
import typekey.RuleOperator;
import typekey.RuleStatus;

class ConditionBuilderTest {
    private RuleVersion version;
    private Location details;
    private ConditionBuilderController controller;
    private ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl builder;

    @BeforeEach
    void openTheBuilderOfADraft() {
        version = RulesAdminExample.rule("Large loss", RuleStatus.TC_DRAFT).getHead().getHeadVersion();
        details = new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        // Edit mode starts before the builder is entered, and the page is cancelled after each
        // test.
        details.startEditing();
        controller = new ConditionBuilderController(version);
        ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
        panel.onEnter(controller);
        builder = new ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl(panel);
    }

    @AfterEach
    void closeThePage() {
        details.cancel();
    }

    @Test
    void conditionIsBuiltThroughThePagesAndPrintedByTheTemplate() {
        assertTrue(builder.visible_5());
        // The advanced type lets lines carry parentheses, and the printed text below includes
        // them.
        builder.defaultSetter_2(RuleConditionType.TC_ADVANCED);
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        ConditionBuilderLV lv = new ConditionBuilderLV();
        // The list view is entered with the controller and a value taken from the panel, in the
        // form the page passes them.
        lv.onEnter(controller, builder.visible_16());

        ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl first = RulesAdminExample.conditionRow(lv, 0);
        RulesAdminExample.typeOperand(first, true, "claim.TotalIncurred");
        first.defaultSetter_28(RuleOperator.TC_GREATERTHAN);
        RulesAdminExample.typeOperand(first, false, "10000");
        // The first line opens one parenthesis and the second closes one, which balances them and
        // matches the printed text.
        first.defaultSetter_15(Parentheses.TC_ONE);
        ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl second = RulesAdminExample.conditionRow(lv, 1);
        RulesAdminExample.typeOperand(second, true, "claim.Description");
        second.defaultSetter_28(RuleOperator.TC_ISEMPTY);
        second.defaultSetter_45(Parentheses.TC_ONE);
        // With is-empty chosen, the second line's right operand is not editable. Some element
        // shows on the second line but not on the first.
        assertFalse(second.editable_30());
        assertFalse(first.visible_8());
        assertTrue(second.visible_8());

        StringWriter printed = new StringWriter();
        // The template prints the lines inside a pre element, each on its own line, joined by
        // "and" and wrapped in their parentheses. The function passed in returns its text
        // unchanged.
        builder.renderCall_32(printed, text -> text, null, null, null);
        assertEquals("<pre class=\"conditionText\">(claim.TotalIncurred > 10000\nand claim.Description is empty)</pre>\n", printed.toString());
        assertEquals(2, version.getConditionLines().size());
        // Both lines are complete and the parentheses balance, so there are no errors.
        assertEquals(0, controller.getReadOnlyConditionErrors().length);
    }

    @Test
    void aChosenOperandModeStaysWhileOtherLinesAreAddedOrRemoved() {
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        ConditionBuilderLV lv = new ConditionBuilderLV();
        lv.onEnter(controller, builder.visible_16());
        RulesAdminExample.nestedOperand(RulesAdminExample.conditionRow(lv, 1), false, ExpressionInputMode.SUM);
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        new ConditionBuilderLVExpressions.ConditionBuilderLVExpressionsImpl(lv).toRemove_70(RulesAdminExample.conditionRow(lv, 0).getconditionLineHolder());
        assertEquals("nested", RulesAdminExample.conditionRow(lv, 0).mode_35());
        assertEquals("formula", RulesAdminExample.conditionRow(lv, 1).mode_35());
    }

    @Test
    void theErrorsAfterTheFirstAreListedUnderIt() {
        builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        // Errors appear only once shown. The single empty line yields two: a missing left operand
        // and a missing operator.
        controller.setShowValidationErrors(true);
        ValidationErrorsInputSet errors = new ValidationErrorsInputSet();
        builder.def_onEnter_37(errors);
        ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl list = new ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl(errors);
        // The first error becomes the label and the rest form the list, which is visible here with
        // one remaining error.
        assertEquals("Line 1: The left operand is missing.", list.label_2());
        assertTrue(list.visible_10());
        assertArrayEquals(new String[] {"Line 1: The operator is missing."}, list.value_9());
    }
}
