/*
 * Counts an import task's entries by status and builds the filters that the entries list uses.
 * Each count runs the controller's entries query for the task with a filter, so counts reflect the
 * statuses at the time they are asked for. Groups overlap: an edited resolved conflict counts both
 * as a conflict and as edited.
 */
package gw.bizrules.pcf;

import com.guidewire.pl.system.filters.BeanBasedQueryFilter;

import entity.RuleImportTask;
import entity.RuleImportTaskEntry;

import gw.bizrules.management.BizRulesExportImportController;

import java.util.Set;

import typekey.RuleImportStatus;

// How the entries of an import stand: counts by status and the filters of the entries list
public class ImportingRulesDisposition {
    /**
     * Resolving a conflict, plainly or by editing, keeps the entry in this group. Importing it or
     * discarding it moves it out.
     */
    private static final Set<RuleImportStatus> CONFLICTS = Set.of(RuleImportStatus.TC_CONFLICT, RuleImportStatus.TC_RESOLVEDCONFLICT, RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT);
    /**
     * These are the three statuses that importEntries sets on an entry it imports.
     */
    private static final Set<RuleImportStatus> IMPORTED = Set.of(RuleImportStatus.TC_IMPORTED, RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT, RuleImportStatus.TC_DEPLOYED);
    /**
     * Edited entries stay in this group both before and after they are imported.
     */
    private static final Set<RuleImportStatus> EDITED = Set.of(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT, RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT);
    private final BizRulesExportImportController controller;
    private final RuleImportTask importTask;

    private ImportingRulesDisposition(BizRulesExportImportController controller, RuleImportTask importTask) {
        this.controller = controller;
        this.importTask = importTask;
    }

    public static ImportingRulesDisposition create(BizRulesExportImportController controller, RuleImportTask importTask) {
        return new ImportingRulesDisposition(controller, importTask);
    }

    public static BeanBasedQueryFilter createFilterByStatus(RuleImportStatus status) {
        // Each filter casts the bean to an import entry, so it fits only queries over entries.
        return bean -> ((RuleImportTaskEntry) bean).getStatus() == status;
    }

    // The entries the import has not dealt with yet
    public static BeanBasedQueryFilter createOutstandingFilter() {
        return bean -> !GWRuleImportStatusEnhancement.isFinal(((RuleImportTaskEntry) bean).getStatus());
    }

    public static BeanBasedQueryFilter createAllImportedFilter() {
        return bean -> IMPORTED.contains(((RuleImportTaskEntry) bean).getStatus());
    }

    public static BeanBasedQueryFilter createAllEditedFilter() {
        return bean -> EDITED.contains(((RuleImportTaskEntry) bean).getStatus());
    }

    public static BeanBasedQueryFilter createAllNoActionFilter() {
        return createFilterByStatus(RuleImportStatus.TC_NOACTION);
    }

    private int count(BeanBasedQueryFilter filter) {
        // The filter serves as the query's predicate, and the count comes from the selected
        // result.
        return controller.createImportTaskEntriesQuery(importTask).where(filter::accept).select().getCount();
    }

    public int getTotal() {
        // No filter is applied, so every entry of the task counts, whatever its status.
        return controller.createImportTaskEntriesQuery(importTask).select().getCount();
    }

    public int getOutstanding() {
        return count(createOutstandingFilter());
    }

    public int getAllConflict() {
        // Conflicts have no public filter factory, so this predicate is built inline from
        // CONFLICTS.
        return count(bean -> CONFLICTS.contains(((RuleImportTaskEntry) bean).getStatus()));
    }

    public int getAllImported() {
        return count(createAllImportedFilter());
    }

    public int getAllNoAction() {
        return count(createAllNoActionFilter());
    }

    public int getRulesWithStatus(RuleImportStatus status) {
        return count(createFilterByStatus(status));
    }
}
