/*
 * Tests importing rules files: a file made by export goes back in through the import status screen
 * and details popup, or straight into the controller. Each rule in the file becomes a task entry
 * whose status records the outcome, such as new, no action, conflict, imported, deployed or
 * discarded. Two helpers build export bytes from rules' head versions and index a task's entries
 * by rule name. The tests then cover conflict resolution, discarding and a file with the wrong
 * root element. Every test empties the store and grants ruleview and ruleimport through
 * gw.permissions; teardown clears the property and cancels open locations.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.web.WebFile;
import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.RuleExportRequest;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.pl.persistence.core.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.RuleExportImportFailurePopupExpressions;
import pcfc.expressions.RuleExportImportStatusScreenExpressions;
import pcfc.expressions.RuleImportDetailsPopupExpressions;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;
import typekey.RuleStatus;

class ImportTest {
    /**
     * Controller reached through RulesAdminExample.SUPPORT, which the page helper below also wraps
     * and whose tasks the tests query.
     */
    private final BizRulesExportImportController controller = RulesAdminExample.SUPPORT.getVersionController().getExportImportController();
    private final RuleExportImportPageHelper<RuleVersion> helper = new RuleExportImportPageHelper<>(controller);

    @BeforeEach
    void emptyStore() {
        System.setProperty("gw.permissions", "ruleview,ruleimport");
        Bundle.clearStore();
    }

    @AfterEach
    void closePages() {
        System.clearProperty("gw.permissions");
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    /**
     * Collects each rule's head version into one export request, in argument order.
     */
    private static byte[] exported(Rule... rules) {
        List<RuleVersion> versions = new ArrayList<>();
        for (Rule rule : rules) {
            versions.add(rule.getHead().getHeadVersion());
        }
        // Exports with a separate controller and returns the finished task's data as the bytes of
        // the rules file.
        return new BizRulesExportImportController().startExport(new RuleExportRequest(versions)).getData();
    }

    /**
     * Entries are keyed by rule name, so a later entry with the same name would replace an earlier
     * one; the tests use distinct names.
     */
    private Map<String, RuleImportTaskEntry> entries(RuleImportTask task) {
        Map<String, RuleImportTaskEntry> entries = new HashMap<>();
        controller.createImportTaskEntriesQuery(task).select().forEach(entry -> entries.put(entry.getRuleName(), entry));
        return entries;
    }

    @Test
    void exportedRulesComeBackThroughTheImportPages() {
        Rule rule = RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        byte[] file = exported(rule);
        // Emptying the store after export makes the rule unknown to the import, so it comes back
        // as a newly committed Rule.
        Bundle.clearStore();
        RuleExportImportStatusScreen screen = RulesAdminExample.startImport("rules.xml", file);
        RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl row = RulesAdminExample.newestImportRow(screen);
        assertEquals("Completed", row.value_22());
        // action_35 on the newest row opens the import details popup, which then is the current
        // location.
        row.action_35();
        RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl details = new RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl(LocationBase.current());
        assertEquals(1, details.value_32());
        // The file holds one rule, so the first entry from value_113 is the only one.
        RuleImportTaskEntry entry = details.value_113().iterator().next();
        RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl entryRow = new RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl(LocationBase.current().getWidget().iterate("EntriesLV", entry));
        assertTrue(entryRow.checkBoxVisible_111());
        // Imports the checked entry; it becomes IMPORTED, and the single committed Rule keeps the
        // name and takes the entry's new head version.
        details.allCheckedRowsAction_52(new RuleImportTaskEntry[] {entry}, Map.of());
        assertEquals(RuleImportStatus.TC_IMPORTED, entry.getStatus());
        Rule imported = Bundle.committed(Rule.class).get(0);
        assertEquals("Catastrophe flag", imported.getName());
        assertSame(imported.getHead().getHeadVersion(), entry.getNewHeadVersion());
        // Nothing is left outstanding once the only entry has been imported.
        assertEquals("Outstanding (0)", details.value_12());
    }

    @Test
    void changesMeetTheRulesAsNoConflictOrConflictUntilResolved() {
        Rule deployed = RulesAdminExample.rule("Deployed", RuleStatus.TC_APPROVED);
        deployed.setDeployedVersion(deployed.getHead().getHeadVersion());
        Rule undeployed = RulesAdminExample.rule("Undeployed", RuleStatus.TC_APPROVED);
        Rule same = RulesAdminExample.rule("Same", RuleStatus.TC_APPROVED);
        // Flips availableToRun to false for "Deployed" and "Undeployed" in the exported text, so
        // these two differ from the stored rules while "Same" does not. The replacement matches
        // the exact attribute text that the exporter writes.
        String file = new String(exported(deployed, undeployed, same), StandardCharsets.UTF_8).replace("availableToRun=\"true\" conditionType=\"simple\" name=\"Deployed\"", "availableToRun=\"false\" conditionType=\"simple\" name=\"Deployed\"")
            .replace("availableToRun=\"true\" conditionType=\"simple\" name=\"Undeployed\"", "availableToRun=\"false\" conditionType=\"simple\" name=\"Undeployed\"");
        RuleImportTask task = controller.startRulesImportFromWebFile(new WebFile("rules.xml", file.getBytes(StandardCharsets.UTF_8)));
        Map<String, RuleImportTaskEntry> entries = entries(task);
        // A change to a deployed rule is NOCONFLICT, a change to an undeployed one is CONFLICT,
        // and an identical rule needs NOACTION.
        assertEquals(RuleImportStatus.TC_NOCONFLICT, entries.get("Deployed").getStatus());
        assertEquals(RuleImportStatus.TC_CONFLICT, entries.get("Undeployed").getStatus());
        assertEquals(RuleImportStatus.TC_NOACTION, entries.get("Same").getStatus());

        assertFalse(helper.isAllConflictsResolved(task));
        // Importing the rest is refused while any conflict is unresolved.
        assertThrows(IllegalStateException.class, () -> helper.importAllRemainingRules(task));
        // Choosing the existing side keeps the stored rule for the conflicting entry.
        helper.resolveConflict(entries.get("Undeployed"), RuleImportSide.TC_EXISTING);
        helper.importAllRemainingRules(task);
        // The change to the deployed rule is applied and deployed, while "Undeployed" is
        // discarded, so it stays available to run and keeps its single version.
        assertEquals(RuleImportStatus.TC_DEPLOYED, entries.get("Deployed").getStatus());
        assertFalse(deployed.isAvailableToRun());
        assertEquals(RuleImportStatus.TC_DISCARDED, entries.get("Undeployed").getStatus());
        assertTrue(undeployed.isAvailableToRun());
        assertEquals(1, undeployed.getHead().getVersions().size());
    }

    @Test
    void discardLeavesTheRulesAsTheyAre() {
        byte[] file = exported(RulesAdminExample.rule("Fraud", RuleStatus.TC_STAGED), RulesAdminExample.rule("Flood", RuleStatus.TC_APPROVED));
        // With the store emptied both rules are new, so neither entry conflicts.
        Bundle.clearStore();
        RuleImportTask task = controller.startRulesImportFromWebFile(new WebFile("rules.xml", file));
        // Discards only the "Fraud" entry; "Flood" stays NEW.
        helper.discardRules(List.of(entries(task).get("Fraud")));
        assertEquals(RuleImportStatus.TC_DISCARDED, entries(task).get("Fraud").getStatus());
        assertEquals(RuleImportStatus.TC_NEW, entries(task).get("Flood").getStatus());
        // Discards every entry still outstanding, here only "Flood", and since nothing was
        // imported no Rule is committed.
        helper.discardAllRemainingRules(task);
        assertEquals(RuleImportStatus.TC_DISCARDED, entries(task).get("Flood").getStatus());
        assertTrue(Bundle.committed(Rule.class).isEmpty());
    }

    @Test
    void aFileThatIsNotARulesFileFailsTheTaskWithItsReason() {
        // The bytes are well-formed XML, but the root element is not rules.
        RuleExportImportStatusScreen screen = RulesAdminExample.startImport("rules.xml", "<claims/>".getBytes(StandardCharsets.UTF_8));
        RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl row = RulesAdminExample.newestImportRow(screen);
        assertEquals("Failed", row.value_22());
        assertFalse(row.visible_34());
        // action_24 on the failed row opens the failure popup.
        row.action_24();
        RuleExportImportFailurePopupExpressions.RuleExportImportFailurePopupExpressionsImpl failure = new RuleExportImportFailurePopupExpressions.RuleExportImportFailurePopupExpressionsImpl(LocationBase.current());
        assertEquals("The file rules.xml is not a rules file.", failure.value_1());
        // The popup shows the short message, while the full reason adds the root element it found
        // on a second line.
        assertEquals("The file rules.xml is not a rules file.\nThe root element is <claims>, not <rules>.", failure.getreason());
    }
}
