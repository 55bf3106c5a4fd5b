/*
 * Compares two rule versions filled from the same fraud-check example. The first test goes through
 * the comparison popup's generated page expressions, the second through the controller and the
 * command-definition enhancement directly. In the first, the importing side differs in one
 * parameter; the test opens the comparison for a conflicting import entry, follows it from the
 * list of actions down to the parameter rows, then resolves for the existing side. In the second,
 * the importing side's actions are reordered, removed and added, and the test checks how the pairs
 * are marked on each side.
 */
package gw.bizrules.pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.ExpressionFragment;
import entity.RuleCommandDefinition;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.example.RulesAdminExample;
import gw.pl.util.diff.lcs.DiffType;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import pcf.RuleComparisonActionsInputSet;
import pcf.RuleComparisonCommandInputSet;
import pcf.RuleComparisonCommandParametersInputSet_default;
import pcf.RuleComparisonToolbarButtonSet;
import pcfc.expressions.RuleComparisonActionsInputSetExpressions;
import pcfc.expressions.RuleComparisonCommandInputSetExpressions;
import pcfc.expressions.RuleComparisonCommandParametersInputSet_defaultExpressions;
import pcfc.expressions.RuleComparisonToolbarButtonSetExpressions;

import typekey.RuleActionKey;
import typekey.RuleImportSide;
import typekey.RuleImportStatus;

class RuleVersionComparisonTest {

    /**
     * Each call builds a separate version, so editing one side leaves the other untouched.
     */
    private static RuleVersion fraudCheck() {
        RuleVersion version = new RuleVersion();
        RulesAdminExample.fillFraudCheck(version);
        return version;
    }

    /**
     * Row values are suppliers; evaluating them here lets each row compare as a plain list,
     * existing side first.
     */
    private static List<Object> values(RuleComparisonRow<?> row) {
        return row.getValues().stream().map(Supplier::get).map(Object.class::cast).toList();
    }

    @Test
    void importEntryIsComparedThroughItsSectionsAndResolvedForTheExistingSide() {
        RuleVersion existing = fraudCheck();
        // The importing copy has its first action's first parameter replaced by a template
        // fragment with new text. That is the only difference between the two versions.
        RuleVersion importing = fraudCheck();
        ((TextExpressionFragmentHolder) new RuleCommandDefinitionHolder(importing.getCommandDefinitions().get(0)).getParameterHolders()[0].getFragHolder())
            .setFragment((ExpressionFragment) new TextExpressionFragmentHolder(ExpressionInputMode.TEMPLATE, null, f -> { }).inputConversion("Suspected fraud"));
        RuleImportTaskEntry entry = new RuleImportTaskEntry();
        entry.setStatus(RuleImportStatus.TC_CONFLICT);
        entry.setExistingVersion(existing);
        entry.setImportedVersion(importing);
        // The review page is pushed first so the popup opened next sits on top of it and resolving
        // can return to it.
        new Destination(new LocationConfig("ImportReviewPage"), new Object[0]).push();
        RulesAdminExample.SUPPORT.pushRuleComparisonPopup(entry, new RuleExportImportPageHelper<>(RulesAdminExample.SUPPORT.getVersionController().getExportImportController()));
        // The third argument of the current location is the comparison controller the popup was
        // opened with. Taking it from there gives the same instance the page uses.
        RuleVersionComparisonController<RuleVersion> controller = (RuleVersionComparisonController<RuleVersion>) LocationBase.current().getArguments()[2];

        RuleComparisonActionsInputSet actions = new RuleComparisonActionsInputSet();
        actions.onEnter(controller);
        // The first action pair in the list. Entering the command input set for its iterator entry
        // shows it is the raise-validation-error action.
        RuleMatchableDiffPair<Object> first = new RuleComparisonActionsInputSetExpressions.RuleComparisonActionsInputSetExpressionsImpl(actions).value_4().get(0);
        RuleComparisonCommandInputSet command = new RuleComparisonCommandInputSet();
        new RuleComparisonActionsInputSetExpressions.IteratorEntryExpressionsImpl(actions.getWidget().iterate(first)).def_onEnter_2(command);
        assertEquals(RuleActionKey.TC_RAISEVALIDATIONERROR, new RuleComparisonCommandInputSetExpressions.RuleComparisonCommandInputSetExpressionsImpl(command).mode_6());
        RuleComparisonCommandParametersInputSet_default parameters = new RuleComparisonCommandParametersInputSet_default();
        new RuleComparisonCommandInputSetExpressions.RuleComparisonCommandInputSetExpressionsImpl(command).def_onEnter_4(parameters);
        // Only the first parameter differs, so only its row is marked modified, and its values
        // read existing text then imported text.
        List<RuleComparisonRow<Object>> rows = new RuleComparisonCommandParametersInputSet_defaultExpressions.RuleComparisonCommandParametersInputSetExpressionsImpl(parameters).value_2();
        assertEquals("modified", rows.get(0).getCssClass());
        assertEquals(List.of("Possible fraud on ${claim.ClaimNumber}", "Suspected fraud"), values(rows.get(0)));
        assertNull(rows.get(1).getCssClass());

        RuleComparisonToolbarButtonSet toolbar = new RuleComparisonToolbarButtonSet();
        toolbar.onEnter(entry, new RuleExportImportPageHelper<>(RulesAdminExample.SUPPORT.getVersionController().getExportImportController()), RulesAdminExample.SUPPORT);
        // The toolbar action marks the entry resolved-conflict with the existing side chosen and
        // closes the popup, leaving the review page current.
        new RuleComparisonToolbarButtonSetExpressions.RuleComparisonToolbarButtonSetExpressionsImpl(toolbar).action_1();
        assertEquals(RuleImportStatus.TC_RESOLVEDCONFLICT, entry.getStatus());
        assertEquals(RuleImportSide.TC_EXISTING, entry.getChosenSide());
        assertEquals("ImportReviewPage", LocationBase.current().getName());
        LocationBase.current().cancel();
    }

    @Test
    void actionsAreMatchedByKeyAsAddedDeletedModifiedOrUnchanged() {
        RuleVersion existing = fraudCheck();
        RuleVersion importing = fraudCheck();
        // The first action moves to the end with order number 1 while the other takes 0, so on the
        // importing side the two swap places before the additions and removal below.
        RuleCommandDefinition moved = importing.getCommandDefinitions().remove(0);
        moved.setOrderNumber(1);
        importing.getCommandDefinitions().get(0).setOrderNumber(0);
        importing.getCommandDefinitions().add(moved);
        RulePageController importingActions = new RulePageController(importing);
        importingActions.addCommandDefinition().setRuleActionKey(RuleActionKey.TC_SETVALUE);
        importingActions.removeCommandDefinition(importingActions.getCommandDefinitionHolders()[0]);
        importingActions.addCommandDefinition().setRuleActionKey(RuleActionKey.TC_CREATEACTIVITY);

        List<RuleMatchableDiffPair<Object>> diffs = new RuleVersionComparisonController<>(existing, importing).getCommandDefinitionDiffs();
        // Three pairs result: one unchanged, one modified, and one that exists only on the
        // importing side.
        assertEquals(List.of(DiffType.NONE, DiffType.MOD, DiffType.ADD), diffs.stream().map(RuleMatchableDiffPair::getDiffType).toList());
        RuleComparisonRow sequence = GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(diffs.get(0));
        // Sequence rows show each side's one-based position. For example 1 and 1 are equal and get
        // no class, while 2 and 3 differ and the row is marked modified.
        assertEquals(List.of(1, 1), values(sequence));
        assertNull(sequence.getCssClass());
        RuleComparisonRow reordered = GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(diffs.get(1));
        assertEquals(List.of(2, 3), values(reordered));
        assertEquals("modified", reordered.getCssClass());
        List<RuleComparisonRow<?>> rows = GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(diffs.get(1));
        // In the modified pair only the first of its four rows is marked, so the rest match.
        assertEquals(Arrays.asList("modified", null, null, null), rows.stream().map(RuleComparisonRow::getCssClass).toList());
        List<RuleComparisonRow<?>> added = GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(diffs.get(2));
        // Every row of an added pair is marked modified, since there is nothing on the other side
        // to match it.
        assertTrue(added.stream().allMatch(row -> "modified".equals(row.getCssClass())));

        // With the sides swapped, the added action becomes a deletion, and the pair has no
        // right-hand value.
        List<RuleMatchableDiffPair<Object>> back = new RuleVersionComparisonController<>(importing, existing).getCommandDefinitionDiffs();
        assertEquals(DiffType.DELETE, back.get(1).getDiffType());
        assertNull(back.get(1).getRight());
    }
}
