/*
 * Drives the rules list's deploy toolbar and its confirmation popup through their generated
 * expression classes, against a store that each test empties first. Setup pushes RulesListPage,
 * enters the toolbar with a query of head versions and wraps it. Each test then creates example
 * rules, opens the popup and checks which versions get deployed, how checked versions are sorted
 * into categories, or how a missing deploy permission blocks the action. Permissions come from the
 * gw.permissions system property, which is set before each test and cleared after it, and teardown
 * cancels every open location.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleDeploymentPageHelper;
import gw.pl.persistence.core.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.DeployConfirmationPopupExpressions;
import pcfc.expressions.DeployRulesToolbarButtonSetExpressions;

import typekey.RuleStatus;

class DeployTest {
    /**
     * Support object handed to the toolbar, built around a fresh BizRulesVersionController with
     * the Rule, RuleVersion and RuleHead type arguments the page helper also uses.
     */
    private final BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = new BizRulesPageNavigationSupport<>(new BizRulesVersionController<>());
    private DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl buttons;

    @BeforeEach
    void openRulesList() {
        // ruledeploy is granted here; the permission test narrows the set to ruleview alone.
        System.setProperty("gw.permissions", "ruleview,ruledeploy");
        // Without this, rules made by earlier tests would show up in the list and could be
        // deployed with the current ones.
        Bundle.clearStore();
        // Pushes RulesListPage so the popup opened later stacks on it, and the tests can check it
        // is current again afterwards.
        new Destination(new LocationConfig("RulesListPage"), new Object[0]).push();
        DeployRulesToolbarButtonSet toolbar = new DeployRulesToolbarButtonSet();
        // The query keeps only versions that are their head's head version, compared by identity,
        // so each rule appears once, as its latest version.
        toolbar.onEnter(support, "RulesLV", Query.make(RuleVersion.class).where(v -> v.getRule().getHead().getHeadVersion() == v));
        buttons = new DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl(toolbar);
    }

    @AfterEach
    void closePages() {
        System.clearProperty("gw.permissions");
        // Cancels from the top down until no location is current, so a popup left open by a
        // failing test is not on the stack for the next one.
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    /**
     * Renders each entry as rule name, a space and version number, such as "Total loss 2", in the
     * holder's entry order, so categories compare as plain lists.
     */
    private static List<String> names(LVDataHolder<RuleVersion> holder) {
        List<String> names = new ArrayList<>();
        holder.getEntries().forEach(version -> names.add(version.getRule().getName() + " " + version.getVersionNumber()));
        return names;
    }

    @Test
    void allVisibleReadyRulesAreDeployedFromTheConfirmationPopup() {
        Rule ready = RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        Rule draft = RulesAdminExample.rule("Litigation flag", RuleStatus.TC_DRAFT);
        // action_4 opens the confirmation popup, which then is the current location that the
        // expressions below wrap.
        buttons.action_4();
        DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl(LocationBase.current());
        assertTrue(popup.visible_5() && popup.visible_14() && popup.available_0());
        // After confirming, only the approved rule's head version is deployed, the draft stays
        // undeployed and the list page is current again.
        popup.action_1();
        assertSame(ready.getHead().getHeadVersion(), ready.getDeployedVersion());
        assertNull(draft.getDeployedVersion());
        assertEquals("RulesListPage", LocationBase.current().getName());
    }

    @Test
    void aRuleThatIsNoLongerDeployableAtConfirmDeploysNoneOfThem() {
        Rule first = RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        Rule second = RulesAdminExample.rule("Litigation flag", RuleStatus.TC_APPROVED);
        buttons.action_4();
        DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl popup = new DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl(LocationBase.current());
        // The second rule is made invalid after the popup opened but before confirmation; the
        // whole deploy then fails, and even the still-valid first rule gets no deployed version
        // and no "deployed" activity.
        second.setValid(false);
        popup.action_1();
        assertTrue(popup.getpageHelper().isDeployFailed());
        assertNull(first.getDeployedVersion());
        assertTrue(first.getHead().getHeadVersion().getActivities().stream().noneMatch(activity -> "deployed".equals(activity.getActivityType())));
    }

    @Test
    void checkedVersionsAreSortedByWhyTheyCanOrCannotBeDeployed() {
        // Two approved versions of one rule: version 2 counts as ready and version 1 as outdated,
        // since a later version is approved but not deployed.
        Rule twice = RulesAdminExample.rule("Total loss", RuleStatus.TC_APPROVED, RuleStatus.TC_APPROVED);
        Rule deployed = RulesAdminExample.rule("Large claim", RuleStatus.TC_APPROVED);
        deployed.setDeployedVersion(deployed.getHead().getHeadVersion());
        Rule invalid = RulesAdminExample.rule("Subrogation", RuleStatus.TC_APPROVED);
        invalid.setValid(false);
        Rule staged = RulesAdminExample.rule("Fraud", RuleStatus.TC_STAGED);
        // Checks both versions of "Total loss" and the head version of each of the other three
        // rules, five rows in all.
        List<RuleVersion> checked = new ArrayList<>(twice.getHead().getVersions());
        List.of(deployed, invalid, staged).forEach(rule -> checked.add(rule.getHead().getHeadVersion()));
        LocationBase.current().checkRows("RulesLV", checked);
        // action_2 opens the confirmation popup for the checked rows; its page helper holds one
        // list per category.
        buttons.action_2();
        RuleDeploymentPageHelper<Rule, RuleVersion, RuleHead> helper = new DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl(LocationBase.current()).getpageHelper();
        assertEquals(List.of("Total loss 2"), names(helper.getReadyVersions()));
        assertEquals(List.of("Total loss 1"), names(helper.getOutdatedVersions()));
        assertEquals(List.of("Large claim 1"), names(helper.getAlreadyDeployedVersions()));
        assertEquals(List.of("Subrogation 1"), names(helper.getInvalidVersions()));
        assertEquals(List.of("Fraud 1"), names(helper.getUnapprovedVersions()));
        assertEquals("A later version is approved, not deployed", helper.getOutdatedVersions().getDescription());
    }

    @Test
    void withoutTheDeployPermissionTheButtonsAndPopupRefuse() {
        RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        // The property is narrowed after the toolbar was entered, and the checks below still see
        // the narrower set.
        System.setProperty("gw.permissions", "ruleview");
        assertFalse(buttons.available_1());
        assertEquals("You do not have permission to deploy rules.", buttons.tooltip_6());
        // Without the permission action_4 throws instead of opening the popup, so RulesListPage
        // stays current.
        assertThrows(IllegalStateException.class, () -> buttons.action_4());
        assertEquals("RulesListPage", LocationBase.current().getName());
    }
}
