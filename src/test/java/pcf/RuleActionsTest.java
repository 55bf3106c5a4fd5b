/*
 * Tests the actions list of a rule version: adding an action through the list detail view, filling
 * its parameters through the generated input sets, and the holder rules for changing an action's
 * key or a parameter's input mode. Setup makes RuleDetailsPage current and in editing and enters
 * the list with a RulePageController for a fresh RuleVersion. Teardown cancels the current
 * location.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.ExpressionFragment;
import entity.RuleCommandDefinition;
import entity.RuleVersion;
import entity.TemplateExpressionFragment;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.RulePageController;
import gw.bizrules.pcf.TextExpressionFragmentHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.CommandParameterInputSet_templateExpressions;
import pcfc.expressions.CommandParameterInputSet_typekeyExpressions;
import pcfc.expressions.RuleCommandDefinitionsListDetailViewExpressions;
import pcfc.expressions.ValidatingCommandParameterInputSetExpressions;

import typekey.Priority;
import typekey.RuleActionKey;

class RuleActionsTest {
    private RuleVersion version;
    private RuleCommandDefinitionsListDetailView list;

    @BeforeEach
    void openActions() {
        version = new RuleVersion();
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push().startEditing();
        list = new RuleCommandDefinitionsListDetailView();
        list.onEnter(new RulePageController(version));
    }

    @AfterEach
    void closePages() {
        LocationBase.current().cancel();
    }

    @Test
    void actionIsAddedAndFilledThroughThePages() {
        // Adds a create-activity action through the list and returns its detail view.
        CommandDefinitionDV_default activity = RulesAdminExample.addAction(list, RuleActionKey.TC_CREATEACTIVITY);
        // Parameter 0 is the subject, which opens in template mode.
        ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl subject = RulesAdminExample.parameter(activity, 0);
        assertEquals("template", subject.mode_13());
        CommandParameterInputSet_template text = new CommandParameterInputSet_template();
        subject.def_onEnter_9(text);
        CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl input = new CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl(text);
        assertEquals("Subject", input.label_1());
        assertEquals(3, input.numCols_7());
        // The text with a ${...} placeholder goes through the input's conversion before it is
        // stored.
        input.defaultSetter_10(input.inputConversion_6("Review ${claim.ClaimNumber}"));
        CommandParameterInputSet_typekey choice = new CommandParameterInputSet_typekey();
        // Parameter 2 takes a typekey, which is set to Urgent.
        RulesAdminExample.parameter(activity, 2).def_onEnter_11(choice);
        new CommandParameterInputSet_typekeyExpressions.CommandParameterInputSetExpressionsImpl(choice).defaultSetter_7(Priority.TC_URGENT);

        RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl actions = new RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl(list);
        // The first holder is the action just added; its row shows position 1 and the action's
        // display name.
        RuleCommandDefinitionHolder added = actions.value_16()[0];
        RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl row = new RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl(list.getWidget().iterate(added));
        assertEquals(1, row.value_4());
        assertEquals("Create activity", row.value_7());
        RuleCommandDefinition definition = version.getCommandDefinitions().get(0);
        // Both values end up on the version's first command definition, the template as typed and
        // the typekey as its display name.
        assertEquals("Review ${claim.ClaimNumber}", definition.getRuleCommandParameters()[0].getExpression().getDisplayText());
        assertEquals("Urgent", definition.getRuleCommandParameters()[2].getExpression().getDisplayText());
        // An empty array means the filled action passes validation.
        assertArrayEquals(new String[0], added.validate());
    }

    @Test
    void changingTheActionKeyResetsTheParametersInTheActionsOrder() {
        // A new definition has no action key yet, so validation asks for one.
        RuleCommandDefinitionHolder holder = new RulePageController(version).addCommandDefinition();
        assertArrayEquals(new String[] {"Choose an action."}, holder.validate());
        holder.setRuleActionKey(RuleActionKey.TC_RAISEVALIDATIONERROR);
        // Gives the first parameter a value before the key changes, so the test can show that the
        // value is dropped.
        holder.getParameterHolders()[0].getFragHolder().setFragment(new TemplateExpressionFragment());
        holder.setRuleActionKey(RuleActionKey.TC_SETVALUE);
        // The parameters are rebuilt in the new action's order, Target then Value, with empty
        // expressions, so both required messages appear.
        assertEquals(List.of("Target", "Value"), Arrays.stream(holder.getCommandDefinition().getRuleCommandParameters()).map(p -> p.getParameterName()).toList());
        assertNull(holder.getCommandDefinition().getRuleCommandParameters()[0].getExpression());
        assertArrayEquals(new String[] {"Property to set is required.", "Value is required."}, holder.validate());
    }

    @Test
    void onlyLegalModesAreOfferedAndSwitchingEmptiesTheValue() {
        RuleCommandDefinitionHolder holder = new RulePageController(version).addCommandDefinition();
        holder.setRuleActionKey(RuleActionKey.TC_RAISEVALIDATIONERROR);
        RuleCommandParameterHolder message = holder.getParameterHolders()[0];
        // Only template and formula are legal for the message, in that order.
        assertEquals(List.of(ExpressionInputMode.TEMPLATE, ExpressionInputMode.FORMULA), message.getLegalAvailableModes());
        // An unclosed ${ makes validation report the formula as not closed.
        message.getFragHolder().setFragment((ExpressionFragment) ((TextExpressionFragmentHolder) message.getFragHolder()).inputConversion("Total ${claim.TotalIncurred"));
        assertArrayEquals(new String[] {"A ${...} formula is not closed."}, message.validate());
        // DATE is not legal for this parameter, so the mode stays template.
        message.setMode(ExpressionInputMode.DATE);
        assertEquals("template", message.getPCFMode());
        // Switching to a legal mode changes the PCF mode and empties the parameter's expression.
        message.setMode(ExpressionInputMode.FORMULA);
        assertEquals("formula", message.getPCFMode());
        assertNull(holder.getCommandDefinition().getRuleCommandParameters()[0].getExpression());
        // Legality is per parameter: the message refuses COUNT, while parameter 1 accepts BOOLEAN.
        assertFalse(message.isLegalMode(ExpressionInputMode.COUNT));
        assertTrue(holder.getParameterHolders()[1].isLegalMode(ExpressionInputMode.BOOLEAN));
    }
}
