/*
 * Supplies the expressions behind a popup for reviewing and finishing a rule import task: titles,
 * counts, filters, availability checks and the actions that import, discard or navigate. The
 * page-level class reads page variables at scope depth 0 (the task, the navigation support, the
 * page helper, the version controller and the disposition). Its initialValue methods build those
 * helpers from the navigation support. The row class extends it, adds the current iterated
 * RuleImportTaskEntry and a per-row pending flag at depth 1, and drives per-row visibility, labels
 * and conflict choices. Most expressions dereference pageHelper, rulesDisposition or
 * ruleVersionController directly, so those variables must hold values before such expressions run.
 */
package pcfc.expressions;

import com.guidewire.pl.system.filters.BeanBasedQueryFilter;

import entity.Rule;
import entity.RuleHead;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.api.util.CoreFilters;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;
import gw.bizrules.pcf.ImportingRulesDisposition;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.bizrules.pcf.RuleVersionController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;
import java.util.Objects;

import pcf.RuleImportAllPopup;
import pcf.RuleImportDetailsPopup;
import pcf.RuleValidationInfoCell_default;
import pcf.api.Destination;
import pcf.api.Location;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;

/**
 * Holder for the two nested expression classes; its own behaviour is limited to class-path setup
 * and reporting its runtime type.
 */
public class RuleImportDetailsPopupExpressions implements IGosuClassObject {
  static {
    // Runs once when this class loads; each nested class repeats the call because loading a nested
    // class does not run the outer class's static initializer.
    GosuClassPathThing.init();
  }

  /**
   * Satisfies IGosuClassObject by asking the Gosu runtime for the type of this instance.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  /**
   * Expressions evaluated once per iterated import entry; it inherits every page-variable
   * accessor, so row code can reach the page helper and the task as well as its own entry.
   */
  public static class IteratorEntryExpressionsImpl extends RuleImportDetailsPopupExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntryExpressionsImpl(Object widget) {
      // The row scope sits one level below the page scope; getentry and ispending read with depth
      // 1 to match.
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public Boolean actionAvailable_105() {
      return RulePermissionUIHelper.canViewRule();
    }

    public void action_104() {
      // The helper receives the navigation support together with the row entry, so it can build
      // the link target for this row's existing version.
      getpageHelper().actionExistingVersionLink(getnavigationSupport(), getentry());
    }

    public void action_108() {
      // Also passes the pending flag, letting the helper treat rows whose status is not yet final
      // differently from settled ones.
      getpageHelper().actionImportingVersionLink(getnavigationSupport(), getentry(), ispending());
    }

    public void action_76() {
      RuleVersionController controller = getruleVersionController();
      RuleImportTaskEntry entry = getentry();
      // A null entry yields a null version, so the popup is pushed with null rather than failing
      // here.
      controller.pushRulesWithSameNamePopup(entry != null ? entry.getImportedVersion() : null);
    }

    public void action_83() {
      getpageHelper().actionEditedVersionLink(getnavigationSupport(), getentry(), ispending());
    }

    public void action_86() {
      // Records that the existing side wins this row's conflict; the next two handlers make the
      // same choice from other widgets.
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    public void action_88() {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    public void action_90() {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_EXISTING);
    }

    public void action_92() {
      // Records that the importing side wins; the next two handlers repeat this choice for their
      // own widgets.
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    public void action_94() {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    public void action_96() {
      getpageHelper().resolveConflict(getentry(), RuleImportSide.TC_IMPORTING);
    }

    public void action_99() {
      // The comparison popup also gets the page helper, so choices made there go through the same
      // helper this page uses.
      getnavigationSupport().pushRuleComparisonPopup(getentry(), getpageHelper());
    }

    public Boolean available_100() {
      return RulePermissionUIHelper.canImportRule();
    }

    public Boolean checkBoxVisible_111() {
      // The check box appears only while the stored pending flag is true, so rows with a final
      // status cannot be selected for bulk import or discard.
      return ispending();
    }

    public Boolean condition_70() {
      RuleImportTaskEntry entry = getentry();
      // True only when the entry exists and already has a new head version; the validation cell
      // below reads that version's rule.
      return (entry != null ? entry.getNewHeadVersion() : null) != null;
    }

    public void def_onEnter_71(RuleValidationInfoCell_default def) {
      RuleImportTaskEntry entry = getentry();
      RuleVersion version = entry != null ? entry.getNewHeadVersion() : null;
      // Passes the new head version's rule, or null when the entry or the version is missing.
      def.onEnter(version != null ? version.getRule() : null);
    }

    public void def_refreshVariables_72(RuleValidationInfoCell_default def) {
      RuleImportTaskEntry entry = getentry();
      RuleVersion version = entry != null ? entry.getNewHeadVersion() : null;
      // Uses the same derivation as def_onEnter_71, so a refresh shows the rule the cell was
      // entered with.
      def.refreshVariables(version != null ? version.getRule() : null);
    }

    public boolean initialValue_69() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // Pending means not final. A null entry or a null status counts as pending: status null
      // makes the inner test false, so the result is true.
      return !(status != null && GWRuleImportStatusEnhancement.isFinal(status));
    }

    public void initializeVariables_112() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // Stores the same not-final result in the pending variable; ispending later reads this
      // stored value instead of re-deriving it from the status.
      setpending(!(status != null && GWRuleImportStatusEnhancement.isFinal(status)));
    }

    public Object label_74() {
      RuleImportTaskEntry entry = getentry();
      return entry != null ? entry.getRuleName() : null;
    }

    public Object label_80() {
      return getpageHelper().getAvailableActionText(getentry());
    }

    public Object label_84() {
      return getpageHelper().getLabelForEditedVersionLink(getnavigationSupport(), getentry());
    }

    public Object mode_73() {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      // Returns null when navigation support is absent rather than failing.
      return support != null ? support.getValidationInfoMode() : null;
    }

    public Object valueRoot_79() {
      // The entry is the root the bound value is read from.
      return getentry();
    }

    public String value_102() {
      return getpageHelper().getLabelForExistingVersionLink(getnavigationSupport(), getentry());
    }

    public String value_107() {
      return getpageHelper().getLabelForImportingVersionLink(getnavigationSupport(), getentry());
    }

    public RuleImportStatus value_77() {
      RuleImportTaskEntry entry = getentry();
      return entry != null ? entry.getStatus() : null;
    }

    public Boolean visible_103() {
      RuleImportTaskEntry entry = getentry();
      return (entry != null ? entry.getExistingVersion() : null) != null;
    }

    public Boolean visible_75() {
      RuleVersionController controller = getruleVersionController();
      RuleImportTaskEntry entry = getentry();
      // Shows the same-name link only when the imported version's name is not unique; it needs a
      // non-null ruleVersionController.
      return !controller.isRuleNameUnique(entry != null ? entry.getImportedVersion() : null);
    }

    public Boolean visible_81() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // Objects.equals tolerates a null status, which simply gives false.
      return Objects.equals(status, RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT);
    }

    public Boolean visible_85() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // Returns false for any non-conflict status. Past this check the status is non-null, so the
      // entry is non-null and getChosenSide cannot be called on null.
      if (status == null || !GWRuleImportStatusEnhancement.isConflict(status)) {
        return false;
      }
      RuleImportSide side = entry.getChosenSide();
      // True when a conflict has no choice yet (null side) or the importing side was chosen. For a
      // conflict row exactly one of this and visible_87 holds.
      return !Objects.equals(side, RuleImportSide.TC_EXISTING);
    }

    public Boolean visible_87() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      if (status == null || !GWRuleImportStatusEnhancement.isConflict(status)) {
        return false;
      }
      RuleImportSide side = entry.getChosenSide();
      // True only when the existing side is the recorded choice for a conflicting row.
      return Objects.equals(side, RuleImportSide.TC_EXISTING);
    }

    public Boolean visible_89() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // True for any conflict status, whatever side was chosen.
      return status != null && GWRuleImportStatusEnhancement.isConflict(status);
    }

    public Boolean visible_91() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      if (status == null || !GWRuleImportStatusEnhancement.isConflict(status)) {
        return false;
      }
      RuleImportSide side = entry.getChosenSide();
      // Mirror of visible_85 for the importing side: true when no side or the existing side is
      // chosen.
      return !Objects.equals(side, RuleImportSide.TC_IMPORTING);
    }

    public Boolean visible_93() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      if (status == null || !GWRuleImportStatusEnhancement.isConflict(status)) {
        return false;
      }
      RuleImportSide side = entry.getChosenSide();
      // True only when the importing side is the recorded choice.
      return Objects.equals(side, RuleImportSide.TC_IMPORTING);
    }

    public Boolean visible_97() {
      RuleImportTaskEntry entry = getentry();
      RuleImportStatus status = entry != null ? entry.getStatus() : null;
      // Conflict rows qualify first; otherwise only TC_NOCONFLICT does. For example, TC_NEW or a
      // null status gives false.
      if (status != null && GWRuleImportStatusEnhancement.isConflict(status)) {
        return true;
      }
      return Objects.equals(status, RuleImportStatus.TC_NOCONFLICT);
    }

    // Current row of the iterator, coerced when it is not already an entry.
    public RuleImportTaskEntry getentry() {
      // A null row stays null, so each caller's own null checks decide the outcome.
      Object iteratedValue = getIteratedValue(1);
      return iteratedValue == null || iteratedValue instanceof RuleImportTaskEntry
          ? (RuleImportTaskEntry) iteratedValue
          : (RuleImportTaskEntry) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("entity.RuleImportTaskEntry", "_default_"), RuntimeCoercer.instance());
    }

    public boolean ispending() {
      // Reads the per-row pending variable written by initializeVariables_112.
      Object variableValue = getVariableValue("pending", 1);
      Boolean pending = variableValue == null || variableValue instanceof Boolean
          ? (Boolean) variableValue
          : (Boolean) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Boolean.class),
              RuntimeCoercer.instance());
      // An unset or null variable reads as false. This differs from initialValue_69, which treats
      // a missing entry as pending.
      return pending != null && pending;
    }

    public void setpending(boolean value) {
      // The primitive argument is boxed on storage and read back through the coercion in
      // ispending.
      setVariableValue("pending", 1, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
  /**
   * Page-level expressions at scope depth 0; the row class extends it so row code can use these
   * accessors.
   */
  public static class RuleImportDetailsPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public RuleImportDetailsPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleImportDetailsPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 for any arguments; the parameter list only fixes which page signature is meant.
     */
    public static int __constructorIndex(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport,
        RuleImportTask importTask, boolean completed) {
      return 0;
    }

    public static Boolean canVisit_114(boolean completed, RuleImportTask importTask,
        BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport) {
      // The arguments are ignored; visiting depends solely on the import permission.
      return RulePermissionUIHelper.canImportRule();
    }

    public static Object title_115(boolean completed, RuleImportTask importTask,
        BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport) {
      // An unfinished import gets the CompleteImport title and a finished one gets ReviewImport.
      return !completed ? DisplayKey.get("BizRules.RuleImportDetailsPopup.CompleteImport")
          : DisplayKey.get("BizRules.RuleImportDetailsPopup.ReviewImport");
    }

    public void action_56() {
      // Pushes the import-all popup with the same helper and task that action_dest_57 uses, so
      // both routes open the same state.
      RuleImportAllPopup.push(getpageHelper(), getimportTask());
    }

    public void action_59() {
      // Hands the whole task to the helper, which decides which entries still count as remaining.
      getpageHelper().discardAllRemainingRules(getimportTask());
    }

    public void action_6() {
      getnavigationSupport().goToRulesListPage();
    }

    public Destination action_dest_57() {
      return RuleImportAllPopup.createDestination(getpageHelper(), getimportTask());
    }

    /**
     * Supplies the element type lazily to the resolver in allCheckedRowsAction_52, so the lookup
     * runs only when the list conversion asks for it.
     */
    private IType importedEntryType() {
      return TypeSystem.getByFullName("entity.RuleImportTaskEntry", "_default_");
    }

    public void allCheckedRowsAction_52(RuleImportTaskEntry[] CheckedValues,
        Map<Object, Object> CheckedValuesErrors) {
      LazyTypeResolver resolver = new LazyTypeResolver(this::importedEntryType);
      // Converts the checked rows to a list typed as RuleImportTaskEntry before the helper imports
      // them.
      getpageHelper().importRules(CoreArrayEnhancement.toList(CheckedValues, resolver));
    }

    /**
     * Same lookup as importedEntryType, used by the discard action.
     */
    private IType discardedEntryType() {
      return TypeSystem.getByFullName("entity.RuleImportTaskEntry", "_default_");
    }

    public void allCheckedRowsAction_54(RuleImportTaskEntry[] CheckedValues,
        Map<Object, Object> CheckedValuesErrors) {
      LazyTypeResolver resolver = new LazyTypeResolver(this::discardedEntryType);
      // Same conversion as the import action, but the helper discards the selected entries.
      getpageHelper().discardRules(CoreArrayEnhancement.toList(CheckedValues, resolver));
    }

    public Boolean available_4() {
      return RulePermissionUIHelper.canViewRule();
    }

    public Boolean available_51() {
      // Bulk row actions require the import permission, the same check used by canVisit_114.
      return RulePermissionUIHelper.canImportRule();
    }

    public Boolean available_55() {
      // All three conditions must hold. For example, three outstanding rules with one unresolved
      // conflict make this false, and with zero outstanding rules the helper is not consulted.
      return getrulesDisposition().getOutstanding() > 0
          && getpageHelper().isAllConflictsResolved(getimportTask())
          && RulePermissionUIHelper.canImportRule();
    }

    public Boolean available_58() {
      // Unlike available_55, discarding the remainder does not require resolved conflicts.
      return getrulesDisposition().getOutstanding() > 0 && RulePermissionUIHelper.canImportRule();
    }

    public String confirmMessage_60() {
      // The confirmation text embeds the current outstanding count, so it matches the amount
      // actually discarded.
      return DisplayKey.get("BizRules.RuleImportDetailsPopup.DiscardAllRemaining.Confirmation",
          getrulesDisposition().getOutstanding());
    }

    public BeanBasedQueryFilter filter_61() {
      // Each filter comes from ImportingRulesDisposition; only filter_63 is built from a single
      // status, and filter_66 applies no restriction.
      return ImportingRulesDisposition.createOutstandingFilter();
    }

    public BeanBasedQueryFilter filter_62() {
      return ImportingRulesDisposition.createAllImportedFilter();
    }

    public BeanBasedQueryFilter filter_63() {
      return ImportingRulesDisposition.createFilterByStatus(RuleImportStatus.TC_DISCARDED);
    }

    public BeanBasedQueryFilter filter_64() {
      return ImportingRulesDisposition.createAllEditedFilter();
    }

    public BeanBasedQueryFilter filter_65() {
      return ImportingRulesDisposition.createAllNoActionFilter();
    }

    public BeanBasedQueryFilter filter_66() {
      return new CoreFilters.AllFilter();
    }

    public ImportingRulesDisposition initialValue_0() {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      // Follows navigation support to its version controller and then to the export/import
      // controller; a null at either step passes null as the controller.
      return ImportingRulesDisposition.create(controller != null ? controller.getExportImportController() : null,
          getimportTask());
    }

    public RuleExportImportPageHelper<RuleVersion> initialValue_1() {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      // Builds the page helper from the same controller chain as the disposition, so both work
      // against one export/import controller.
      return new RuleExportImportPageHelper(controller != null ? controller.getExportImportController() : null);
    }

    public RuleVersionController<RuleVersion> initialValue_2() {
      // The controller wraps the page's navigation support and backs the per-row name-uniqueness
      // check and the same-name popup.
      return new RuleVersionController(getnavigationSupport());
    }

    public Void initialValue_3() {
      // Runs only for the refresh side effect; it returns null, typed Void like the ignore
      // variable.
      getpageHelper().onImportDetailsPopupRefresh(getimportTask());
      return null;
    }

    public String label_11() {
      // The heading shows the disposition's total count of rules in the task.
      return DisplayKey.get("BizRules.RuleImportDetailsPopup.Disposition", getrulesDisposition().getTotal());
    }

    public Object label_7() {
      // Picks the key variant with ReturnToRules only when canViewRule holds, the same check that
      // gates available_4.
      return !RulePermissionUIHelper.canViewRule()
          ? DisplayKey.get("BizRules.RuleImportDetailsPopup.Alert.ImportCompleted")
          : DisplayKey.get("BizRules.RuleImportDetailsPopup.Alert.ImportCompleted.WithReturnToRules");
    }

    public Object sortValue_67(RuleImportTaskEntry entry) {
      // Sorts rows by rule name; a null entry sorts by null.
      return entry != null ? entry.getRuleName() : null;
    }

    public Object sortValue_68(RuleImportTaskEntry entry) {
      // Sorts rows by status, with the same null handling as the name sort.
      return entry != null ? entry.getStatus() : null;
    }

    public Object valueRoot_10() {
      return getimportTask();
    }

    public Object valueRoot_16() {
      // These roots are fixed status constants, one per row of the status summary.
      return RuleImportStatus.TC_DISCARDED;
    }

    public Object valueRoot_19() {
      return RuleImportStatus.TC_NOACTION;
    }

    public Object valueRoot_22() {
      return RuleImportStatus.TC_NEW;
    }

    public Object valueRoot_25() {
      return RuleImportStatus.TC_NOCONFLICT;
    }

    public Object valueRoot_28() {
      return RuleImportStatus.TC_DEPLOYED;
    }

    public Object valueRoot_31() {
      return RuleImportStatus.TC_CONFLICT;
    }

    public Object valueRoot_40() {
      return getrulesDisposition();
    }

    public IQueryBeanResult<RuleImportTaskEntry> value_113() {
      BizRulesPageNavigationSupport support = getnavigationSupport();
      BizRulesVersionController controller = support != null ? support.getVersionController() : null;
      // Runs the entry query for this task. Unlike initialValue_0, the controller-chain result is
      // dereferenced directly, so navigation support and its version controller must be present.
      return (controller != null ? controller.getExportImportController() : null)
          .createImportTaskEntriesQuery(getimportTask()).select();
    }

    public String value_12() {
      // Combines the Outstanding label with the disposition's outstanding count in one display
      // string.
      return DisplayKey.get("BizRules.RuleImportDetailsPopup.StatusWithCount",
          DisplayKey.get("BizRules.Import.Disposition.Outstanding"),
          getrulesDisposition().getOutstanding());
    }

    public String value_14() {
      RuleImportStatus status = RuleImportStatus.TC_DISCARDED;
      // Shows the localized name of a fixed status; the following value methods do the same for
      // the other summary rows.
      return status != null ? status.getDisplayName() : null;
    }

    public String value_17() {
      RuleImportStatus status = RuleImportStatus.TC_NOACTION;
      return status != null ? status.getDisplayName() : null;
    }

    public String value_20() {
      RuleImportStatus status = RuleImportStatus.TC_NEW;
      return status != null ? status.getDisplayName() : null;
    }

    public String value_23() {
      RuleImportStatus status = RuleImportStatus.TC_NOCONFLICT;
      return status != null ? status.getDisplayName() : null;
    }

    public String value_26() {
      RuleImportStatus status = RuleImportStatus.TC_DEPLOYED;
      return status != null ? status.getDisplayName() : null;
    }

    public String value_29() {
      RuleImportStatus status = RuleImportStatus.TC_CONFLICT;
      return status != null ? status.getDisplayName() : null;
    }

    public Integer value_32() {
      // Count of entries whose status is exactly TC_NEW, taken from the disposition.
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_NEW);
    }

    public Integer value_34() {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_NOCONFLICT);
    }

    public Integer value_36() {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_DEPLOYED);
    }

    public Integer value_38() {
      // Conflict, imported and no-action rows use aggregate counts, while the others count one
      // exact status each.
      return getrulesDisposition().getAllConflict();
    }

    public Integer value_41() {
      return getrulesDisposition().getAllImported();
    }

    public Integer value_44() {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_DISCARDED);
    }

    public Integer value_46() {
      return getrulesDisposition().getRulesWithStatus(RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT);
    }

    public Integer value_48() {
      return getrulesDisposition().getAllNoAction();
    }

    public String value_8() {
      RuleImportTask task = getimportTask();
      // Shows the task's source name, or null when no task is set.
      return task != null ? task.getSourceName() : null;
    }

    public Boolean visible_5() {
      // Shown only once nothing is outstanding. This is the complement of the first condition in
      // available_58, so the completed notice and the bulk discard never appear together.
      return getrulesDisposition().getOutstanding() == 0;
    }

    @Override
    public RuleImportDetailsPopup getCurrentLocation() {
      // Narrows the framework location to this popup's type, coercing it when the stored object is
      // of another type.
      Location location = super.getCurrentLocation();
      return location == null || location instanceof RuleImportDetailsPopup
          ? (RuleImportDetailsPopup) location
          : (RuleImportDetailsPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.RuleImportDetailsPopup", "_default_"), RuntimeCoercer.instance());
    }

    // The page variable accessors below coerce the stored value when it is not already of the declared type.
    public boolean iscompleted() {
      // A missing value reads as false through the null check below.
      Object variableValue = getVariableValue("completed", 0);
      Boolean completed = variableValue == null || variableValue instanceof Boolean
          ? (Boolean) variableValue
          : (Boolean) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Boolean.class),
              RuntimeCoercer.instance());
      return completed != null && completed;
    }

    public void setcompleted(boolean value) {
      // Written as a boxed Boolean at page depth 0.
      setVariableValue("completed", 0, value);
    }

    public Void getignore() {
      // Void has no instances, so in practice this variable only carries null.
      Object variableValue = getVariableValue("ignore", 0);
      return variableValue == null || variableValue instanceof Void
          ? (Void) variableValue
          : (Void) TypeAsTransformer.coerceValue(variableValue, TypeSystem.get(Void.class),
              RuntimeCoercer.instance());
    }

    public void setignore(Void value) {
      setVariableValue("ignore", 0, value);
    }

    public RuleImportTask getimportTask() {
      // The task every page-level query, count and action is scoped to.
      Object variableValue = getVariableValue("importTask", 0);
      return variableValue == null || variableValue instanceof RuleImportTask
          ? (RuleImportTask) variableValue
          : (RuleImportTask) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance());
    }

    public void setimportTask(RuleImportTask value) {
      setVariableValue("importTask", 0, value);
    }

    /**
     * Coerces to the generic navigation support type when the stored value is not already one;
     * null passes through unchanged.
     */
    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport() {
      Object variableValue = getVariableValue("navigationSupport", 0);
      BizRulesPageNavigationSupport support;
      if (variableValue != null && !(variableValue instanceof BizRulesPageNavigationSupport)) {
        IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
        // Type arguments must be in the order Rule, RuleVersion, RuleHead, matching the declared
        // return type.
        IType[] types = new IType[3];
        types[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        types[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        types[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        support = (BizRulesPageNavigationSupport) TypeAsTransformer.coerceValue(variableValue,
            supportType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        support = (BizRulesPageNavigationSupport) variableValue;
      }
      return support;
    }

    public void setnavigationSupport(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      setVariableValue("navigationSupport", 0, value);
    }

    /**
     * Same pattern with a single RuleVersion type argument; this helper backs nearly every action
     * on the page and on its rows.
     */
    public RuleExportImportPageHelper<RuleVersion> getpageHelper() {
      Object variableValue = getVariableValue("pageHelper", 0);
      RuleExportImportPageHelper helper;
      if (variableValue != null && !(variableValue instanceof RuleExportImportPageHelper)) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        helper = (RuleExportImportPageHelper) TypeAsTransformer.coerceValue(variableValue,
            helperType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        helper = (RuleExportImportPageHelper) variableValue;
      }
      return helper;
    }

    public void setpageHelper(RuleExportImportPageHelper<RuleVersion> value) {
      setVariableValue("pageHelper", 0, value);
    }

    /**
     * Same pattern as getpageHelper; the row checks for name uniqueness go through this
     * controller.
     */
    public RuleVersionController<RuleVersion> getruleVersionController() {
      Object variableValue = getVariableValue("ruleVersionController", 0);
      RuleVersionController controller;
      if (variableValue != null && !(variableValue instanceof RuleVersionController)) {
        IType controllerType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionController", "_default_");
        IType[] types = new IType[1];
        types[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        controller = (RuleVersionController) TypeAsTransformer.coerceValue(variableValue,
            controllerType.getParameterizedType(types), RuntimeCoercer.instance());
      } else {
        controller = (RuleVersionController) variableValue;
      }
      return controller;
    }

    public void setruleVersionController(RuleVersionController<RuleVersion> value) {
      setVariableValue("ruleVersionController", 0, value);
    }

    /**
     * Supplies every outstanding and per-status count on the page, so it must be set before those
     * expressions evaluate.
     */
    public ImportingRulesDisposition getrulesDisposition() {
      Object variableValue = getVariableValue("rulesDisposition", 0);
      return variableValue == null || variableValue instanceof ImportingRulesDisposition
          ? (ImportingRulesDisposition) variableValue
          : (ImportingRulesDisposition) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ImportingRulesDisposition", "_default_"),
              RuntimeCoercer.instance());
    }

    public void setrulesDisposition(ImportingRulesDisposition value) {
      setVariableValue("rulesDisposition", 0, value);
    }

    /**
     * Reports the Gosu runtime type of this page-level instance, as the outer class does for its
     * own.
     */
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
}
