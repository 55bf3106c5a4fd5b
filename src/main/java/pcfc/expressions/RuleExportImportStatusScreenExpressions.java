/*
 * Supplies the expression methods behind a rule export/import status screen. The outer scope class
 * supplies the import and export task lists, the action that starts an import, and the permission
 * checks. Two row-scope subclasses supply the values and actions for each import row and each
 * export row. Every chain to the export/import controller starts from the navigationSupport value
 * held at scope depth 0. Each row class reads its task as the iterated value at depth 1 and caches
 * a taskStatus variable in that row scope; the initializeVariables method must fill it before the
 * progress expressions run, because they dereference the status without a null check.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleImportTask;
import entity.RuleVersion;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.management.RuleExportImportTaskStatus;
import gw.bizrules.management.RuleExportImportTaskStatus.StatusType;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

import pcf.RuleExportDetailsPopup;
import pcf.RuleExportImportFailurePopup;
import pcf.RuleImportDetailsPopup;
import pcf.StartRuleImportPopup;
import pcf.api.Destination;

/**
 * Outer holder class; its only behaviour is reporting its runtime Gosu type, while the nested
 * classes carry all the screen expressions.
 */
public class RuleExportImportStatusScreenExpressions implements IGosuClassObject
{
  static {GosuClassPathThing.init();}
  
  /**
   * Asks the Gosu runtime for this object's type rather than using the Java class, so Gosu
   * reflection sees the Gosu-level type.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  /**
   * Top-level scope of the screen; the row subclasses inherit getnavigationSupport from it, so
   * every row resolves the same depth-0 navigation support.
   */
  public static class RuleExportImportStatusScreenExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static {GosuClassPathThing.init();}
    
    /**
     * Public entry point for the screen itself, fixing the scope depth at 0.
     */
    public RuleExportImportStatusScreenExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    /**
     * Lets subclasses pass their own depth; both row classes pass 1 so their iterated values and
     * variables resolve one level below the screen.
     */
    protected RuleExportImportStatusScreenExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * Opens the start-import popup with the screen's navigation support, which the popup needs to
     * reach the same controllers.
     */
    public void action_1() {
      StartRuleImportPopup.push(getnavigationSupport());
    }
    
    public void action_4() {
      
    }
    
    /**
     * Builds the same popup target as action_1 without pushing it, for navigation that wants a
     * Destination object.
     */
    public Destination action_dest_2() {
      return StartRuleImportPopup.createDestination(getnavigationSupport());
    }
    
    /**
     * The start-import control is enabled only when the current user holds the import permission.
     */
    public Boolean available_0() {
      return RulePermissionUIHelper.canImportRule();
    }
    
    /**
     * Sort keys for the export list; a null row yields a null key instead of throwing.
     */
    public Object sortValue_40(RuleExportTask exportTask) {
      return exportTask != null ? exportTask.getStartedBy() : null;
    }
    
    public Object sortValue_41(RuleExportTask exportTask) {
      return exportTask != null ? exportTask.getStartTime() : null;
    }
    
    /**
     * Sort keys for the import list by starter, start time and source name, each null-safe on the
     * row.
     */
    public Object sortValue_5(RuleImportTask importTask) {
      return importTask != null ? importTask.getStartedBy() : null;
    }
    
    public Object sortValue_6(RuleImportTask importTask) {
      return importTask != null ? importTask.getStartTime() : null;
    }
    
    public Object sortValue_7(RuleImportTask importTask) {
      return importTask != null ? importTask.getSourceName() : null;
    }
    
    /**
     * Tooltip text for the import control, taken from the permission helper so it can explain a
     * missing import permission.
     */
    public String tooltip_3() {
      return RulePermissionUIHelper.checkAndGetImportPermissionMsg();
    }
    
    /**
     * Import task list: navigation support gives the version controller, which gives the
     * export/import controller, whose import-task query is run. The null-safe steps only carry a
     * null forward; navigationSupport must yield a controller because the final query call is made
     * on it directly.
     */
    public IQueryBeanResult<RuleImportTask> value_39() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      return exportImportController.createImportTasksQuery().select();
    }
    
    /**
     * Export task list, resolved through the same chain as value_39 and with the same need for a
     * non-null controller.
     */
    public IQueryBeanResult<RuleExportTask> value_69() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      return exportImportController.createExportTasksQuery().select();
    }
    
    /**
     * The export section is shown only to users with the rule view permission.
     */
    public Boolean visible_70() {
      return RulePermissionUIHelper.canViewRule();
    }
    
    // Values of another type are coerced through the Gosu type system; null and matching values are cast directly.
    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport() {
      Object value = getRequireValue("navigationSupport", 0);
      if (value == null || value instanceof BizRulesPageNavigationSupport) {
        return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) value;
      }
      IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
      IType[] typeArguments = new IType[3];
      typeArguments[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
      typeArguments[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
      typeArguments[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
      return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) TypeAsTransformer.coerceValue(value,
          supportType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
    }
    
    /**
     * Stores the required navigationSupport value at depth 0, where every row scope's
     * getnavigationSupport reads it.
     */
    public void setnavigationSupport(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      setRequireValue("navigationSupport", 0, value);
    }
    
    /**
     * Same runtime type lookup as the outer class, for this scope object.
     */
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
  /**
   * Row scope for one import task. Its taskStatus variable is derived from the controller and the
   * row's task, and then drives the progress, failure and cancel controls.
   */
  public static class IteratorEntryExpressionsImpl extends RuleExportImportStatusScreenExpressions.RuleExportImportStatusScreenExpressionsImpl implements IGosuClassObject
  {
    static {GosuClassPathThing.init();}
    
    /**
     * Rows sit one level under the screen, so the public constructor fixes depth 1.
     */
    public IteratorEntryExpressionsImpl(Object widget) {
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * The failure link is usable only when the row's status carries a failure reason; a null
     * status counts as no reason.
     */
    public Boolean actionAvailable_26() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return (status != null ? status.getFailureReason() : null) != null;
    }
    
    /**
     * Shows the failure reason in a popup; the same null-safe lookup as actionAvailable_26 passes
     * null when there is no status.
     */
    public void action_24() {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportFailurePopup.push(status != null ? status.getFailureReason() : null);
    }
    
    /**
     * Asks the controller to stop this row's import task. The controller must resolve, as in
     * value_39; the confirmation text comes from confirmMessage_32.
     */
    public void action_31() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      exportImportController.requestExportImportTaskTermination(getimportTask());
    }
    
    /**
     * Opens import details with a flag that is true only for a COMPLETED status, so the popup can
     * tell a finished import from one still under review.
     */
    public void action_35() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      RuleImportTask task = getimportTask();
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      RuleImportDetailsPopup.push(support, task,
          type == StatusType.COMPLETED);
    }
    
    /**
     * Destination form of action_24, resolved from the same failure reason.
     */
    public Destination action_dest_25() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return RuleExportImportFailurePopup.createDestination(status != null ? status.getFailureReason() : null);
    }
    
    /**
     * Destination form of action_35, with the same COMPLETED flag.
     */
    public Destination action_dest_36() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      RuleImportTask task = getimportTask();
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return RuleImportDetailsPopup.createDestination(support, task,
          type == StatusType.COMPLETED);
    }
    
    /**
     * Row actions that change imports need the same import permission as the screen's start-import
     * control.
     */
    public Boolean available_21() {
      return RulePermissionUIHelper.canImportRule();
    }
    
    /**
     * The cancel confirmation names the import's source; a null task passes null into the display
     * key.
     */
    public String confirmMessage_32() {
      RuleImportTask task = getimportTask();
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Import.CancelConfirmation", task != null ? task.getSourceName() : null);
    }
    
    /**
     * Computes the row status from the controller and the import task; the controller argument can
     * be null here, and RuleExportImportTaskStatus.of receives it as is.
     */
    public RuleExportImportTaskStatus initialValue_8() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      return RuleExportImportTaskStatus.of(versionController != null ? versionController.getExportImportController() : null, getimportTask());
    }
    
    /**
     * Stores the same value initialValue_8 computes into the row's taskStatus variable, so later
     * expressions read it without querying again.
     */
    public void initializeVariables_38() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      settaskStatus( RuleExportImportTaskStatus.of(versionController != null ? versionController.getExportImportController() : null, getimportTask()) );
    }
    
    /**
     * Button label follows the status: COMPLETED shows the complete-import text, and every other
     * status, including a null one, shows the review text.
     */
    public Object label_37() {
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return (type == StatusType.COMPLETED) ? DisplayKey.get("BizRules.RuleExportImportStatusScreen.CompleteImport") : DisplayKey.get("BizRules.RuleExportImportStatusScreen.Review");
    }
    
    /**
     * Widens the integer progress to a Double for the progress bar; taskStatus must already be
     * set, or this call throws.
     */
    public Double percentage_19() {
      return (double) gettaskStatus().getProgressPercentage();
    }
    
    /**
     * Progress text with the percentage inserted, for example 40 gives the Progress.Status key
     * filled with 40; it requires taskStatus to be set, as percentage_19 does.
     */
    public String status_20() {
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Progress.Status", Integer.valueOf(gettaskStatus().getProgressPercentage()));
    }
    
    /**
     * Value roots supply the object each cell binds against: the starting user, the task itself,
     * or the status type.
     */
    public Object valueRoot_11() {
      RuleImportTask task = getimportTask();
      return task != null ? task.getStartedBy() : null;
    }
    
    public Object valueRoot_14() {
      return getimportTask();
    }
    
    public Object valueRoot_28() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return status != null ? status.getStatus() : null;
    }
    
    /**
     * Cell values below are null-safe on the task or status, so an empty row shows blanks instead
     * of failing.
     */
    public Date value_12() {
      RuleImportTask task = getimportTask();
      return task != null ? task.getStartTime() : null;
    }
    
    public String value_15() {
      RuleImportTask task = getimportTask();
      return task != null ? task.getSourceName() : null;
    }
    
    /**
     * Status cell uses the enum's display name; a missing status gives null.
     */
    public String value_22() {
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return type != null ? type.getDisplayName() : null;
    }
    
    /**
     * Display name of the user who started the import, null if the task or user is absent.
     */
    public String value_9() {
      RuleImportTask task = getimportTask();
      User user = task != null ? task.getStartedBy() : null;
      return user != null ? user.getDisplayName() : null;
    }
    
    /**
     * The progress bar shows only for a non-negative percentage: 0 or 55 show it, while -1 hides
     * it.
     */
    public Boolean visible_18() {
      return gettaskStatus().getProgressPercentage() >= 0;
    }
    
    /**
     * The cancel action appears only while the status is IN_PROGRESS; any other status or a null
     * one hides it.
     */
    public Boolean visible_30() {
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return type == StatusType.IN_PROGRESS;
    }
    
    /**
     * The details/complete button appears only once the task records a batch-process completion
     * value.
     */
    public Boolean visible_34() {
      RuleImportTask task = getimportTask();
      return (task != null ? task.getBatchProcessCompleted() : null) != null;
    }
    
    /**
     * Reads the current row from the iterator at depth 1; values of another type are coerced to
     * RuleImportTask, while null and matching values are cast directly.
     */
    public RuleImportTask getimportTask() {
      Object value = getIteratedValue(1);
      if (value == null || value instanceof RuleImportTask) {
        return (RuleImportTask) value;
      }
      return (RuleImportTask) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance());
    }
    
    /**
     * Reads the cached row status at depth 1, coercing foreign values the same way as
     * getimportTask.
     */
    public RuleExportImportTaskStatus gettaskStatus() {
      Object value = getVariableValue("taskStatus", 1);
      if (value == null || value instanceof RuleExportImportTaskStatus) {
        return (RuleExportImportTaskStatus) value;
      }
      return (RuleExportImportTaskStatus) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.management.RuleExportImportTaskStatus", "_default_"), RuntimeCoercer.instance());
    }
    
    /**
     * Writes the row-scoped status; initializeVariables_38 is its caller in this class.
     */
    public void settaskStatus(RuleExportImportTaskStatus value) {
      setVariableValue("taskStatus", 1, value);
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
  /**
   * Row scope for one export task. Besides taskStatus it caches the number of exported entries as
   * a string, so the count cell and the cancel confirmation share one query result.
   */
  public static class IteratorEntry2ExpressionsImpl extends RuleExportImportStatusScreenExpressions.RuleExportImportStatusScreenExpressionsImpl implements IGosuClassObject
  {
    static {GosuClassPathThing.init();}
    
    public IteratorEntry2ExpressionsImpl(Object widget) {
      super(widget, 1);
    }
    
    protected IteratorEntry2ExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * The failure link is usable only with a non-null failure reason, the same rule as for import
     * rows.
     */
    public Boolean actionAvailable_60() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return (status != null ? status.getFailureReason() : null) != null;
    }
    
    /**
     * Opens export details for this row's task with the screen's navigation support.
     */
    public void action_51() {
      RuleExportDetailsPopup.push(getnavigationSupport(),getexportTask());
    }
    
    public void action_58() {
      RuleExportImportTaskStatus status = gettaskStatus();
      RuleExportImportFailurePopup.push(status != null ? status.getFailureReason() : null);
    }
    
    /**
     * Requests termination of this export task through the controller, which must resolve.
     */
    public void action_64() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      exportImportController.requestExportImportTaskTermination(getexportTask());
    }
    
    /**
     * Sends the exported rules to the web client through the controller; it is reached only when
     * visible_66 shows the control.
     */
    public void action_67() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      exportImportController.sendExportedRulesToWebClient(getexportTask());
    }
    
    public Destination action_dest_52() {
      return RuleExportDetailsPopup.createDestination(getnavigationSupport(),getexportTask());
    }
    
    public Destination action_dest_59() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return RuleExportImportFailurePopup.createDestination(status != null ? status.getFailureReason() : null);
    }
    
    /**
     * The cancel confirmation quotes the cached entry count string, so initializeVariables_68 must
     * have run for the number to appear.
     */
    public String confirmMessage_65() {
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Export.CancelConfirmation", getexportedRulesCountAsString());
    }
    
    /**
     * Initial row status, built from the controller and the export task as for imports.
     */
    public RuleExportImportTaskStatus initialValue_42() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      return RuleExportImportTaskStatus.of(versionController != null ? versionController.getExportImportController() : null, getexportTask());
    }
    
    /**
     * Counts the export task's entries by running the controller's entry query and turns the count
     * into text, for example 12 becomes "12".
     */
    public String initialValue_43() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      return String.valueOf(exportImportController.createExportTaskEntriesQuery(getexportTask()).select().getCount());
    }
    
    /**
     * Fills both row variables in order: first the status as in initialValue_42, then the entry
     * count as in initialValue_43, resolving the controller chain again for the count.
     */
    public void initializeVariables_68() {
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
      BizRulesVersionController versionController = support != null ? support.getVersionController() : null;
      settaskStatus( RuleExportImportTaskStatus.of(versionController != null ? versionController.getExportImportController() : null, getexportTask()) );
      BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> countSupport = getnavigationSupport();
      BizRulesVersionController countVersionController = countSupport != null ? countSupport.getVersionController() : null;
      BizRulesExportImportController countController = countVersionController != null ? countVersionController.getExportImportController() : null;
      setexportedRulesCountAsString( String.valueOf(countController.createExportTaskEntriesQuery(getexportTask()).select().getCount()) );
    }
    
    /**
     * Progress value and text below require taskStatus to be set, because they call it directly.
     */
    public Double percentage_55() {
      return (double) gettaskStatus().getProgressPercentage();
    }
    
    public String status_56() {
      return DisplayKey.get("BizRules.RuleExportImportStatusScreen.Progress.Status", Integer.valueOf(gettaskStatus().getProgressPercentage()));
    }
    
    /**
     * Value roots for the export row's starter, task and status type.
     */
    public Object valueRoot_46() {
      RuleExportTask task = getexportTask();
      return task != null ? task.getStartedBy() : null;
    }
    
    public Object valueRoot_49() {
      return getexportTask();
    }
    
    public Object valueRoot_62() {
      RuleExportImportTaskStatus status = gettaskStatus();
      return status != null ? status.getStatus() : null;
    }
    
    /**
     * Starter's display name, null if the task or its user is missing.
     */
    public String value_44() {
      RuleExportTask task = getexportTask();
      User user = task != null ? task.getStartedBy() : null;
      return user != null ? user.getDisplayName() : null;
    }
    
    public Date value_47() {
      RuleExportTask task = getexportTask();
      return task != null ? task.getStartTime() : null;
    }
    
    /**
     * Count cell shows the cached string rather than querying again.
     */
    public String value_50() {
      return getexportedRulesCountAsString();
    }
    
    public String value_57() {
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return type != null ? type.getDisplayName() : null;
    }
    
    /**
     * The export progress bar hides for a negative percentage, as visible_18 does for imports.
     */
    public Boolean visible_54() {
      return gettaskStatus().getProgressPercentage() >= 0;
    }
    
    /**
     * The export cancel action appears only while the status is IN_PROGRESS.
     */
    public Boolean visible_63() {
      RuleExportImportTaskStatus status = gettaskStatus();
      StatusType type = status != null ? status.getStatus() : null;
      return type == StatusType.IN_PROGRESS;
    }
    
    /**
     * The download control appears only when the export task reports data; the row task must be
     * non-null here.
     */
    public Boolean visible_66() {
      return getexportTask().hasData();
    }
    
    /**
     * Reads the current export row at depth 1, coercing values of another type to RuleExportTask.
     */
    public RuleExportTask getexportTask() {
      Object value = getIteratedValue(1);
      if (value == null || value instanceof RuleExportTask) {
        return (RuleExportTask) value;
      }
      return (RuleExportTask) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("entity.RuleExportTask", "_default_"), RuntimeCoercer.instance());
    }
    
    /**
     * Returns the cached count text; a non-String value is turned into text by the common coercion
     * manager, and null stays null.
     */
    public String getexportedRulesCountAsString() {
      Object value = getVariableValue("exportedRulesCountAsString", 1);
      if (value == null || value instanceof String) {
        return (String) value;
      }
      return CommonServices.getCoercionManager().makeStringFrom(value);
    }
    
    public void setexportedRulesCountAsString(String value) {
      setVariableValue("exportedRulesCountAsString", 1, value);
    }
    
    /**
     * Row-scoped status lookup for export rows, matching the import version.
     */
    public RuleExportImportTaskStatus gettaskStatus() {
      Object value = getVariableValue("taskStatus", 1);
      if (value == null || value instanceof RuleExportImportTaskStatus) {
        return (RuleExportImportTaskStatus) value;
      }
      return (RuleExportImportTaskStatus) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("gw.bizrules.management.RuleExportImportTaskStatus", "_default_"), RuntimeCoercer.instance());
    }
    
    public void settaskStatus(RuleExportImportTaskStatus value) {
      setVariableValue("taskStatus", 1, value);
    }
    
    /**
     * Runtime Gosu type of this export row scope.
     */
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
}
