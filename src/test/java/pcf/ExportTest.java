/*
 * Tests rule export: writing the export file that the export-details popup sends, how a
 * RuleExportRequest sorts head versions into versions to export and groups of drafts, and how
 * RuleExportImportTaskStatus reports completed, failed and cancelled tasks. Each test starts from
 * an empty store. Teardown clears the download folder property and cancels any location still
 * open.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleVersion;

import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.RuleExportImportTaskStatus;
import gw.bizrules.management.RuleExportRequest;
import gw.pl.persistence.core.Bundle;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pcfc.expressions.RuleExportDetailsPopupExpressions;

import typekey.RuleStatus;

class ExportTest {
    /**
     * Fresh controller that the status test uses both to start exports and to request their
     * termination.
     */
    private final BizRulesExportImportController controller = new BizRulesExportImportController();

    @BeforeEach
    void emptyStore() {
        Bundle.clearStore();
    }

    @AfterEach
    void closePages() {
        System.clearProperty("gw.webclient.dir");
        while (LocationBase.current() != null) {
            LocationBase.current().cancel();
        }
    }

    @Test
    void exportAllWritesTheRulesFileThatTheDetailsPopupSends(@TempDir Path folder) throws Exception {
        // Points gw.webclient.dir at JUnit's temporary folder, so the file sent by the popup lands
        // where the test reads it back under the task's file name.
        System.setProperty("gw.webclient.dir", folder.toString());
        Rule approved = RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        RulesAdminExample.rule("Litigation flag", RuleStatus.TC_DRAFT);
        // exportAll picks up only the approved rule; the draft is not among the exported versions.
        RuleExportTask task = RulesAdminExample.exportAll();
        assertEquals(List.of(approved.getHead().getHeadVersion()), task.getExportedVersions());

        RuleExportDetailsPopupExpressions.RuleExportDetailsPopupExpressionsImpl details = new RuleExportDetailsPopupExpressions.RuleExportDetailsPopupExpressionsImpl(RuleExportDetailsPopup.push(RulesAdminExample.SUPPORT, task));
        assertEquals("Completed", details.value_9());
        // The details list one exported rule, matching the single approved version.
        assertEquals(1, details.getpageHelper().getExportedRules(task).getEntries().getCount());
        details.action_2();
        String file = Files.readString(folder.resolve(task.getFileName()));
        // The match is on the exact attribute text and order, so a change in how the exporter
        // writes the rule element breaks this check.
        assertTrue(file.contains("<rule availableToRun=\"true\" conditionType=\"simple\" name=\"Catastrophe flag\" status=\"approved\">"), file);
        // The file must also record an exported event with a system and a time attribute; the time
        // differs per run, so only its name is matched.
        assertTrue(file.contains("system=\"local\" time=") && file.contains("type=\"exported\""), file);
    }

    @Test
    void draftsAreLeftOutAndGroupedByTheirRulesDeployment() {
        // "Never deployed" has an approved version 1 and a draft head; none of its versions is
        // deployed.
        Rule never = RulesAdminExample.rule("Never deployed", RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT);
        // "Deployed" has the same versions, but version 1 is set as deployed on the next line.
        Rule deployed = RulesAdminExample.rule("Deployed", RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT);
        deployed.setDeployedVersion(deployed.getHead().getVersions().get(0));
        // "Uncertain" has approved versions 1 and 2 and a draft version 3, with version 1
        // deployed, so approved version 2 sits between the deployed version and the draft.
        Rule uncertain = RulesAdminExample.rule("Uncertain", RuleStatus.TC_APPROVED, RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT);
        uncertain.setDeployedVersion(uncertain.getHead().getVersions().get(0));
        Rule staged = RulesAdminExample.rule("Staged", RuleStatus.TC_STAGED);
        // The request is built from each rule's head version, three drafts and one staged version.
        RuleExportRequest request = new RuleExportRequest(List.of(never, deployed, uncertain, staged).stream().map(rule -> rule.getHead().getHeadVersion()).toList());

        // Only two versions are exported: the deployed version 1 of "Deployed" in place of its
        // draft, and the staged head as it is.
        assertEquals(List.of(deployed.getHead().getVersions().get(0), staged.getHead().getHeadVersion()), request.getExportingVersions());
        // The never-deployed rule's draft appears in its own group, with nothing exported for it.
        assertSame(never.getHead().getHeadVersion(), request.getNoDeployedDrafts()[0].getDraftVersion());
        assertSame(deployed.getDeployedVersion(), request.getPreviouslyDeployedDrafts()[0].getExportingVersion());
        assertEquals(1, request.getDraftsWithDeploymentUncertainty().length);
        // "Uncertain" forms a one-entry group whose exporting version is null, so none of its
        // versions is exported.
        assertNull(request.getDraftsWithDeploymentUncertainty()[0].getExportingVersion());
    }

    @Test
    void taskStatusIsCompletedFailedWithItsReasonOrTerminated() {
        Rule rule = RulesAdminExample.rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        RuleExportTask completed = controller.startExport(new RuleExportRequest(List.of(rule.getHead().getHeadVersion())));
        // Requesting termination of an export that has already finished leaves it COMPLETED.
        controller.requestExportImportTaskTermination(completed);
        assertEquals(RuleExportImportTaskStatus.StatusType.COMPLETED, RuleExportImportTaskStatus.of(controller, completed).getStatus());

        // An empty request still yields a task, which reports FAILED with a readable reason
        // instead of throwing.
        RuleExportTask failed = controller.startExport(new RuleExportRequest(List.<RuleVersion>of()));
        RuleExportImportTaskStatus status = RuleExportImportTaskStatus.of(controller, failed);
        assertEquals(RuleExportImportTaskStatus.StatusType.FAILED, status.getStatus());
        assertEquals("There are no rules to export.", status.getFailureReason());

        // A task never started by the controller reports IN_PROGRESS; a termination request turns
        // it into the status displayed as "Cancelled".
        RuleExportTask running = new RuleExportTask();
        assertEquals(RuleExportImportTaskStatus.StatusType.IN_PROGRESS, RuleExportImportTaskStatus.of(controller, running).getStatus());
        controller.requestExportImportTaskTermination(running);
        assertEquals("Cancelled", RuleExportImportTaskStatus.of(controller, running).getStatus().getDisplayName());
    }
}
