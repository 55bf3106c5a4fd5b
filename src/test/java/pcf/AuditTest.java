/*
 * Checks the rule audit history, both through generated page expressions and through
 * RuleManagementAuditController directly. One test moves a draft rule through two status
 * transitions on the details page, then reads the history back through the audit link and popup.
 * The other builds activities by hand to check the order of activity types, which activity counts
 * as most important, and lookup by type in an aggregate entry. Before each test a system property
 * supplies the user name and the shared store is cleared, so each test starts empty.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;
import entity.RuleVersionActivity;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.bizrules.pcf.RuleManagementAuditController.ActivityType;
import gw.pl.persistence.core.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.RuleManagementAuditLinkInputSetExpressions;
import pcfc.expressions.RuleManagementAuditPopupExpressions;
import pcfc.expressions.StatusTransitionToolbarButtonSetExpressions;

import typekey.RuleStatus;

class AuditTest {

    @BeforeEach
    void signIn() {
        // Activities record this property as their user, as the popup summaries show.
        System.setProperty("gw.user", "Alice Adjuster");
        Bundle.clearStore();
    }

    @AfterEach
    void closePages() {
        System.clearProperty("gw.user");
        // Pops every location the test pushed, including popups left open, so the next test starts
        // with no current page.
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    private static List<String> summaries(List<RuleManagementAuditController.Activity> activities) {
        List<String> summaries = new ArrayList<>();
        // Renders each activity as its type's display name, "by", and the user, so a history
        // compares as plain strings.
        activities.forEach(activity -> summaries.add(activity.getActivityType().getDisplayName() + " by " + activity.getUserName()));
        return summaries;
    }

    @Test
    void popupListsTheHistoryTheStatusTransitionsRecorded() {
        Rule rule = RulesAdminExample.rule("Litigation flag", RuleStatus.TC_DRAFT);
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        StatusTransitionToolbarButtonSet toolbar = new StatusTransitionToolbarButtonSet();
        toolbar.onEnter(new RuleDetailsStateHolder<RuleVersion, RuleHead>(RulesAdminExample.SUPPORT.getVersionController(), rule.getHead(), rule.getHead().getHeadVersion()));
        StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl buttons = new StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl(toolbar);
        // The two toolbar actions take the draft to staged and then to approved. With creation,
        // that records three activities.
        buttons.action_21();
        buttons.action_25();

        RuleManagementAuditLinkInputSetExpressions.RuleManagementAuditLinkInputSetExpressionsImpl link = RulesAdminExample.auditLink(rule.getHead().getHeadVersion());
        // Of created, staged and approved, the link shows approved.
        assertEquals("Approved", link.getmostImportantActivity().getActivityType().getDisplayName());
        link.action_3();
        RuleManagementAuditPopupExpressions.RuleManagementAuditPopupExpressionsImpl popup = new RuleManagementAuditPopupExpressions.RuleManagementAuditPopupExpressionsImpl(LocationBase.current());
        assertEquals(List.of("Created by Alice Adjuster", "Staged by Alice Adjuster", "Approved by Alice Adjuster"), summaries(List.of(popup.value_41())));
        // The version picker labels the head version with its one-based number and its status.
        assertEquals("Version 1 (Approved)", popup.optionLabel_6(popup.value_2()));
        // Clearing this popup setter writes straight through to the rule's available-to-run flag.
        popup.defaultSetter_16(false);
        assertEquals(false, rule.isAvailableToRun());
    }

    @Test
    void activityTypesAreOrderedAndTheMostImportantLocalActivityIsShown() {
        RuleManagementAuditController<RuleVersion, RuleHead> controller = new RuleManagementAuditController<>(RulesAdminExample.SUPPORT.getVersionController(), false);
        // The controller lists activity types in this fixed order. Later types outrank earlier
        // ones when the most important activity is picked, as the imported case below shows.
        assertEquals(List.of("Created", "Edited", "Staged", "Approved", "Deployed", "Exported", "Imported"), controller.getOrderedActivityTypes().stream().map(ActivityType::getDisplayName).toList());

        RuleVersion version = new RuleVersion();
        // A version with no activities has no most important activity.
        assertNull(controller.getMostImportantActivity(version));
        // This deployment happened on another system and was later imported. The other three
        // activities are local.
        version.getActivities().add(new RuleVersionActivity("deployed", "Bob", new Date(1), "claims-prod").imported(new Date(5), "Alice"));
        version.getActivities().add(new RuleVersionActivity("edited", "Alice", new Date(6), "local"));
        version.getActivities().add(new RuleVersionActivity("imported", "Alice", new Date(5), "local"));
        version.getActivities().add(new RuleVersionActivity("edited", "Carol", new Date(7), "local"));
        // Imported wins over both edits even though one edit is later. The deployment, though
        // later in the type order, is not local and is passed over.
        assertEquals("Imported by Alice", summaries(List.of(controller.getMostImportantActivity(version))).get(0));
        version.getActivities().remove(2);
        // Without the import, the later of the two edits wins, so within one type the later date
        // decides.
        assertEquals("Edited by Carol", summaries(List.of(controller.getMostImportantActivity(version))).get(0));

        // The aggregate entry still holds the remote deployment with its source system and
        // importing user, and gives null for a type the version never had.
        RuleManagementAuditController.AggregateEntry<RuleVersion> entry = controller.getAggregateActivities(List.of(version)).get(0);
        assertEquals("claims-prod", entry.getActivityByType(ActivityType.DEPLOYED).getSystemId());
        assertEquals("Alice", entry.getActivityByType(ActivityType.DEPLOYED).getImportUserAsString());
        assertNull(entry.getActivityByType(ActivityType.APPROVED));
    }
}
