/*
 * Supplies the values, actions and callbacks for a popup that shows the details of one rule export
 * task. Every value comes from three scope variables (navigation support, page helper and export
 * task), each read and written at depth 0 and coerced to its declared type when read. The display
 * values follow the chain from navigation support to version controller to export/import
 * controller and return null at the first missing link. The download action and the panel set
 * callbacks use the same variables without those null checks.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleVersion;
import entity.User;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.management.RuleExportImportTaskStatus;
import gw.bizrules.management.RuleExportImportTaskStatus.StatusType;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;

import pcf.RuleExportDetailsPopup;
import pcf.RuleListPanelSet;
import pcf.api.Location;

/**
 * The outer class only prepares the class path when it loads and reports its own runtime type; the
 * popup's expressions live in the nested class.
 */
public class RuleExportDetailsPopupExpressions implements IGosuClassObject
{
  static
  {
    // Runs once, when the class is loaded, before any member can be reached.
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Each getter reads a named scope variable, and each expression method builds its result from
   * those variables on every call, keeping no state of its own.
   */
  public static class RuleExportDetailsPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public RuleExportDetailsPopupExpressionsImpl( Object root )
    {
      // The public constructor starts at depth 0; the protected one lets a caller choose the
      // depth.
      super( root, 0 );
    }

    protected RuleExportDetailsPopupExpressionsImpl( Object root, int depth )
    {
      super( root, depth );
    }

    public static int __constructorIndex(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport,
        RuleExportTask exportTask)
    {
      // Always returns 0, whatever the arguments are, including nulls.
      return 0;
    }
    
    
    //---------------------------------------------------------------------
    // Initial Values Expressions
    public RuleExportImportPageHelper<RuleVersion> initialValue_0()
    {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      // If the navigation support or its version controller is null, the helper is still built,
      // but with a null controller.
      return new RuleExportImportPageHelper( controller != null ? controller.getExportImportController() : null );
    }
    
    
    //---------------------------------------------------------------------
    // Value Expressions
    public String value_3()
    {
      RuleExportTask task = getexportTask();
      User user = task != null ? task.getStartedBy() : null;
      // Null when there is no task or the task has no starting user.
      return user != null ? user.getDisplayName() : null;
    }
    
    public Date value_6()
    {
      RuleExportTask task = getexportTask();
      // Null when there is no task.
      return task != null ? task.getStartTime() : null;
    }
    
    public String value_9()
    {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = controller != null ? controller.getExportImportController() : null;
      // The status is looked up again on each call, with nothing cached between this method and
      // valueRoot_11; a null controller is passed straight to of.
      RuleExportImportTaskStatus status = RuleExportImportTaskStatus.of(exportImportController, getexportTask());
      StatusType type = status != null ? status.getStatus() : null;
      // Null when either the status or its type is missing.
      return type != null ? type.getDisplayName() : null;
    }
    
    public Object valueRoot_11()
    {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = controller != null ? controller.getExportImportController() : null;
      RuleExportImportTaskStatus status = RuleExportImportTaskStatus.of(exportImportController, getexportTask());
      // Does the same lookup as value_9 but returns the status type itself instead of its display
      // name.
      return status != null ? status.getStatus() : null;
    }
    
    public Object valueRoot_5()
    {
      RuleExportTask task = getexportTask();
      // Returns the user who started the task, or null when there is no task.
      return task != null ? task.getStartedBy() : null;
    }
    
    public Object valueRoot_8()
    {
      return getexportTask();
    }
    
    //---------------------------------------------------------------------
    // Variable Expressions
    // Stored values that are not already of the declared type are coerced to it.
    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport() {
      Object variableValue = getVariableValue("navigationSupport", 0);
      // A null value, or one that is already a navigation support, is returned by a plain cast,
      // with no coercion.
      if (variableValue != null && !(variableValue instanceof BizRulesPageNavigationSupport)) {
        IType[] types = new IType[3];
        types[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        types[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        types[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        // The target is the full parameterized type BizRulesPageNavigationSupport<Rule,
        // RuleVersion, RuleHead>, resolved by name in the default module.
        IType type = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_").getParameterizedType(types);
        return (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(variableValue, type, RuntimeCoercer.instance());
      }
      return (BizRulesPageNavigationSupport) variableValue;
    }
    
    public RuleExportImportPageHelper<RuleVersion> getpageHelper() {
      Object variableValue = getVariableValue("pageHelper", 0);
      // Same coercion rule as the navigation support, here toward
      // RuleExportImportPageHelper<RuleVersion>.
      if (variableValue != null && !(variableValue instanceof RuleExportImportPageHelper)) {
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        IType type = TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_").getParameterizedType(types);
        return (RuleExportImportPageHelper) TypeAsTransformer.coerceValue(variableValue, type, RuntimeCoercer.instance());
      }
      return (RuleExportImportPageHelper) variableValue;
    }
    
    public RuleExportTask getexportTask() {
      Object variableValue = getVariableValue("exportTask", 0);
      // The task type has no type parameters, so the coercion targets the plain entity type.
      if (variableValue != null && !(variableValue instanceof RuleExportTask)) {
        return (RuleExportTask) TypeAsTransformer.coerceValue(variableValue,
            TypeSystem.getByFullName("entity.RuleExportTask", "_default_"), RuntimeCoercer.instance());
      }
      return (RuleExportTask) variableValue;
    }
    
    public void setexportTask (RuleExportTask value) {
      // The setters write the same depth-0 slots that the getters read.
      setVariableValue("exportTask", 0, value);
    }
    
    public void setpageHelper (RuleExportImportPageHelper<RuleVersion> value) {
      setVariableValue("pageHelper", 0, value);
    }
    
    public void setnavigationSupport (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      setVariableValue("navigationSupport", 0, value);
    }
    
    //---------------------------------------------------------------------
    // Current Location
    @Override
    public RuleExportDetailsPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // A location that is not already this popup is coerced to it; a null location stays null.
      if (location != null && !(location instanceof RuleExportDetailsPopup)) {
        return (RuleExportDetailsPopup) TypeAsTransformer.coerceValue(location,
            TypeSystem.getByFullName("pcf.RuleExportDetailsPopup", "_default_"), RuntimeCoercer.instance());
      }
      return (RuleExportDetailsPopup) location;
    }
    
    //---------------------------------------------------------------------
    // invoke Expressions
    public void action_2() {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      BizRulesExportImportController exportImportController = controller != null ? controller.getExportImportController() : null;
      // The navigation support, its version controller and its export/import controller must all
      // be non-null by this point, because this call is not guarded.
      exportImportController.sendExportedRulesToWebClient(getexportTask());
    }
    
    //---------------------------------------------------------------------
    // Block Expressions
    public void def_onEnter_12(RuleListPanelSet def) { def.onEnter(getnavigationSupport(), getpageHelper().getExportedRules(getexportTask())); }
    
    /**
     * Passes the panel set the same arguments as the on-enter block: the navigation support and
     * the exported rules that the page helper returns for the task. The page helper must already
     * be set.
     */
    public void def_refreshVariables_13(RuleListPanelSet def) { def.refreshVariables(getnavigationSupport(), getpageHelper().getExportedRules(getexportTask())); }
    
    //---------------------------------------------------------------------
    // Visible Expressions
    public Boolean visible_1() { return getexportTask().hasData(); }

    /**
     * Returns the runtime type of this instance as the type system sees it.
     */
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
