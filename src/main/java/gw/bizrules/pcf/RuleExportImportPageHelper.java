package gw.bizrules.pcf;

import entity.RuleExportTask;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesExportImportController;

// What the export and import pages show of their tasks
public class RuleExportImportPageHelper<V extends RuleVersion> {
    private final BizRulesExportImportController controller;

    public RuleExportImportPageHelper(BizRulesExportImportController controller) {
        this.controller = controller;
    }

    public LVDataHolder<V> getExportedRules(RuleExportTask exportTask) {
        IQueryBeanResult entries = controller.createExportTaskEntriesQuery(exportTask).select();
        return new LVDataHolder<V>(entries, DisplayKey.get("BizRules.Export.ExportedRules"), true);
    }
}
