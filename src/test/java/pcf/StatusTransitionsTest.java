/*
 * Tests the status toolbar of the rule details page: staging, approving and deploying, making a
 * version editable, deleting versions, which buttons show for each status, and refusals when
 * permissions are missing. Each test grants all four rule permissions through a system property
 * and empties the store. It then opens a details location and builds the toolbar over a state
 * holder for the rule's head version. After each test the property is cleared and every open
 * location is cancelled, because the stack of open locations is static and would otherwise carry
 * over into the next test.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.pl.persistence.core.Bundle;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.StatusTransitionToolbarButtonSetExpressions;

import typekey.RuleStatus;

class StatusTransitionsTest {
    private RuleDetailsStateHolder<RuleVersion, RuleHead> state;
    private StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl buttons;

    @BeforeEach
    void emptyStore() {
        // The permissions are read from this property each time a button is asked, which is why a
        // test can narrow them after the toolbar is built.
        System.setProperty("gw.permissions", "ruleview,ruleedit,ruleapprove,ruledeploy");
        Bundle.clearStore();
    }

    @AfterEach
    void closePages() {
        System.clearProperty("gw.permissions");
        // Cancel removes the location from the open stack, so the loop ends once nothing is open
        // and current() returns null.
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    private Rule open(RuleStatus... statuses) {
        Rule rule = RulesAdminExample.rule("Litigation flag", statuses);
        // The toolbar's actions act on the current location, so a details location is pushed
        // before the toolbar is built.
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        show(rule.getHead().getHeadVersion());
        return rule;
    }

    // The rule details page's toolbar for the version it opens with
    private void show(RuleVersion version) {
        // The state holder starts with the given version selected, so calling show again switches
        // the toolbar to another version of the same rule.
        state = new RuleDetailsStateHolder<>(new BizRulesVersionController<>(), version.getRule().getHead(), version);
        StatusTransitionToolbarButtonSet toolbar = new StatusTransitionToolbarButtonSet();
        toolbar.onEnter(state);
        buttons = new StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl(toolbar);
    }

    @Test
    void draftIsStagedApprovedAndDeployedThroughTheToolbar() {
        Rule rule = open(RuleStatus.TC_DRAFT);
        buttons.action_21();
        assertEquals(RuleStatus.TC_STAGED, state.getSelectedVersion().getStatus());
        buttons.action_25();
        assertEquals(RuleStatus.TC_APPROVED, state.getSelectedVersion().getStatus());
        // The message takes its number from the selected version and its name from the rule.
        assertEquals("Deploy version 1 of the rule Litigation flag?", buttons.confirmMessage_30());
        buttons.action_29();
        assertSame(state.getSelectedVersion(), rule.getDeployedVersion());
        // Once the selected version is the deployed one, the deploy button that showed for the
        // undeployed approved version is hidden.
        assertFalse(buttons.visible_28());
    }

    @Test
    void makingEditableGivesANewDraftOnlyWhenThePageIsCommitted() {
        Rule rule = open(RuleStatus.TC_APPROVED);
        // Making the approved version editable selects a new version 2, but the head still lists
        // one version, so the draft exists only in the page until commit.
        buttons.action_2();
        assertEquals(2, state.getSelectedVersion().getVersionNumber());
        assertEquals(1, rule.getHead().getVersions().size());
        buttons.action_5();
        assertEquals(1, rule.getHead().getVersions().size());

        // A fresh details page is opened for the second attempt, and this time it is committed, so
        // the head version becomes an editable draft.
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        buttons.action_2();
        buttons.action_4();
        assertEquals(RuleStatus.TC_DRAFT, rule.getHead().getHeadVersion().getStatus());
        assertTrue(rule.getHead().getHeadVersion().isEditable());
    }

    @Test
    void transitionsVisiblePerStatus() {
        // With a draft head over an approved version, the stage button shows and the approve
        // button does not; selecting the approved first version then shows deploy instead.
        open(RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT);
        assertTrue(buttons.visible_20());
        assertFalse(buttons.visible_24());
        assertTrue(buttons.visible_11());
        assertFalse(buttons.visible_15());
        show(state.getHead().getVersions().get(0));
        assertTrue(buttons.visible_28());
        assertFalse(buttons.visible_7());
        assertFalse(buttons.visible_20());

        open(RuleStatus.TC_APPROVED, RuleStatus.TC_STAGED);
        assertTrue(buttons.visible_24());
        assertTrue(buttons.visible_15());
        show(state.getHead().getVersions().get(0));
        assertTrue(buttons.visible_7());
    }

    @Test
    void deletingTheOnlyVersionDeletesTheRule() {
        Rule rule = open(RuleStatus.TC_APPROVED, RuleStatus.TC_STAGED);
        assertEquals("Delete this version of the rule?", buttons.confirmMessage_17());
        // Deleting the staged head leaves the approved version selected and as the rule's only
        // version.
        buttons.action_16();
        assertEquals(RuleStatus.TC_APPROVED, state.getSelectedVersion().getStatus());
        assertEquals(1, rule.getHead().getVersions().size());

        Rule single = open(RuleStatus.TC_DRAFT);
        assertEquals("This is the only version of the rule: deleting it deletes the rule. Continue?", buttons.confirmMessage_17());
        buttons.action_12();
        assertNull(state.getSelectedVersion());
        // The rule is compared by identity, so the check holds only if this very rule is no longer
        // among the committed rules.
        assertTrue(Bundle.committed(Rule.class).stream().noneMatch(r -> r == single));
    }

    @Test
    void missingPermissionsRefuseWithTheirMessages() {
        open(RuleStatus.TC_STAGED);
        // Narrowing to view only, after the toolbar is built, turns off edit, approve and deploy,
        // each with its own tooltip.
        System.setProperty("gw.permissions", "ruleview");
        assertFalse(buttons.available_0());
        assertFalse(buttons.available_23());
        assertFalse(buttons.available_27());
        assertEquals("You do not have permission to edit rules.", buttons.tooltip_3());
        assertEquals("You do not have permission to approve rules.", buttons.tooltip_26());
        assertEquals("You do not have permission to deploy rules.", buttons.tooltip_31());
        // With approve granted again, the approve button is available and its refusal tooltip is
        // null.
        System.setProperty("gw.permissions", "ruleedit,ruleapprove");
        assertTrue(buttons.available_23());
        assertNull(buttons.tooltip_26());
    }
}
