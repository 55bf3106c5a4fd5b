/*
 * Supplies the values, setters, sort keys and visibility tests for a popup page that shows the
 * audit history of rule versions. The base scope class reads page variables by name at level 0:
 * the audit controller, the history holder, the initial version and the activity-type array. Each
 * iterator-entry subclass also reads the row currently being iterated. initialValue_0 builds the
 * history holder from the controller and the initial version. The holder's selected version then
 * drives the per-version activity table, while a null selection switches to the aggregate table
 * across every version. That aggregate table has one nested column per activity type.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleHistoryHolder;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.config.CommonServices;
import gw.i18n.DateTimeFormat;
import gw.internal.gosu.ir.transform.expression.MemberAccessTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.Date;
import java.util.List;

import pcf.RuleManagementAuditPopup;
import pcf.api.Location;

/**
 * Outer holder for the nested expression classes; it carries no state of its own.
 */
public class RuleManagementAuditPopupExpressions implements IGosuClassObject {

  static {
    // Static initializer that runs the runtime class-path setup once, when this class is first
    // initialized, before any expression is evaluated.
    GosuClassPathThing.init();
  }

  /**
   * Asks the runtime for the dynamic type of this instance, as IGosuClassObject requires; every
   * nested class repeats this.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);

  }

  /**
   * Scope for an iterator whose rows are activity types, read at iterator level 1.
   */
  public static class IteratorEntry2ExpressionsImpl extends RuleManagementAuditPopupExpressionsImpl implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    /**
     * Public entry point that fixes the depth at 1, so getIteratedValue(1) resolves to this
     * iterator's current row.
     */
    public IteratorEntry2ExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 1);
    }

    /**
     * Lets subclasses nest deeper by passing their own depth to the scope base.
     */
    protected IteratorEntry2ExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    /**
     * Root object for the row's bound value: the activity type itself, which may be null.
     */
    public  Object valueRoot_45 () {
      return getactivityType();

    }

    /**
     * Display name of the current activity type, or null when the row holds no type.
     */
    public  String value_43 () {
      RuleManagementAuditController.ActivityType type = getactivityType();
      return type != null ? type.getDisplayName() : null;

    }

    /**
     * Returns the current row as an ActivityType. A value that is already that type, or is null,
     * is cast directly; anything else goes through the runtime coercer. Every typed getter in this
     * document follows the same pattern.
     */
    public RuleManagementAuditController.ActivityType getactivityType () {
      Object iteratedValue = getIteratedValue(1);
      return (iteratedValue instanceof RuleManagementAuditController.ActivityType || iteratedValue == null) ? (RuleManagementAuditController.ActivityType)iteratedValue : (RuleManagementAuditController.ActivityType)TypeAsTransformer.coerceValue( iteratedValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.ActivityType", "_default_"), RuntimeCoercer.instance());
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
  /**
   * Scope for another activity-type iterator at level 1 that only needs the typed row accessor.
   */
  public static class IteratorEntry3ExpressionsImpl extends RuleManagementAuditPopupExpressionsImpl implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    public IteratorEntry3ExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 1);
    }

    protected IteratorEntry3ExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    public RuleManagementAuditController.ActivityType getactivityType () {
      Object iteratedValue = getIteratedValue(1);
      return (iteratedValue instanceof RuleManagementAuditController.ActivityType || iteratedValue == null) ? (RuleManagementAuditController.ActivityType)iteratedValue : (RuleManagementAuditController.ActivityType)TypeAsTransformer.coerceValue( iteratedValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.ActivityType", "_default_"), RuntimeCoercer.instance());
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
  /**
   * Scope for rows of the aggregate table, where each row is an AggregateEntry over RuleVersion
   * read at level 1.
   */
  public static class IteratorEntry4ExpressionsImpl extends RuleManagementAuditPopupExpressionsImpl implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    public IteratorEntry4ExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 1);
    }

    protected IteratorEntry4ExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    /**
     * Walks entry, then version, then rule with a null check at each hop, so a missing link yields
     * null instead of an exception.
     */
    public  Object valueRoot_52 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleVersion version = entry != null ? entry.getVersion() : null;
      return version != null ? version.getRule() : null;

    }

    /**
     * Unlike the other accessors here, this does not null-check the controller. It passes the
     * row's version, or null, to the controller's version label.
     */
    public  String value_48 () {
      RuleManagementAuditController controller = getcontroller();
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      return controller.getVersionLabel( entry != null ? entry.getVersion() : null );

    }

    /**
     * Rule name for the row, reached through the same null-guarded chain as valueRoot_52.
     */
    public  String value_50 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleVersion version = entry != null ? entry.getVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.getName() : null;

    }

    /**
     * Returns a boxed Boolean, so the answer is null rather than false when the entry, version or
     * rule is missing.
     */
    public  Boolean value_53 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleVersion version = entry != null ? entry.getVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.isAvailableToRun() : null;

    }

    /**
     * Hands back the page-level activity-type array so the nested column iterator can loop over
     * it.
     */
    public RuleManagementAuditController.ActivityType[] value_65 () {
      return getactivityTypes();

    }

    /**
     * Casts the level-1 row directly when it is already an AggregateEntry or null. Otherwise it
     * coerces the row to AggregateEntry parameterized by RuleVersion.
     */
    public RuleManagementAuditController.AggregateEntry<RuleVersion> getaggregateActivity () {
      Object iteratedValue = getIteratedValue(1);
      if (iteratedValue instanceof RuleManagementAuditController.AggregateEntry || iteratedValue == null) {
        return (RuleManagementAuditController.AggregateEntry<RuleVersion>)iteratedValue;
      }
      return (RuleManagementAuditController.AggregateEntry<RuleVersion>)TypeAsTransformer.coerceValue( iteratedValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.AggregateEntry", "_default_").getParameterizedType( TypeSystem.getByFullName("entity.RuleVersion", "_default_") ), RuntimeCoercer.instance());
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
  /**
   * Nested scope inside an aggregate row that iterates activity types. It inherits
   * getaggregateActivity, which reads level 1, and adds the activity type at level 2.
   */
  public static class IteratorEntry5ExpressionsImpl extends IteratorEntry4ExpressionsImpl implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    /**
     * Depth 2 places this scope one iterator below IteratorEntry4, so both row values are
     * reachable.
     */
    public IteratorEntry5ExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 2);
    }

    protected IteratorEntry5ExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    /**
     * Looks up the outer row's activity for this column's type. No guard protects the entry here,
     * so it assumes the outer row is non-null.
     */
    public  Object valueRoot_58 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      return entry.getActivityByType(getactivityType());

    }

    /**
     * Timestamp of the matching activity, or null when the entry has no activity of this type.
     */
    public  Date value_56 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleManagementAuditController.Activity activity = entry.getActivityByType(getactivityType());
      return activity != null ? activity.getTimestamp() : null;

    }

    /**
     * User name of the matching activity, or null when no activity of this type exists for the
     * version.
     */
    public  String value_59 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleManagementAuditController.Activity activity = entry.getActivityByType(getactivityType());
      return activity != null ? activity.getUserName() : null;

    }

    /**
     * System id of the matching activity, null-guarded in the same way as the timestamp and user
     * cells.
     */
    public  String value_62 () {
      RuleManagementAuditController.AggregateEntry<RuleVersion> entry = getaggregateActivity();
      RuleManagementAuditController.Activity activity = entry.getActivityByType(getactivityType());
      return activity != null ? activity.getSystemId() : null;

    }

    /**
     * Reads level 2, not level 1, because level 1 in this scope holds the aggregate entry.
     */
    public RuleManagementAuditController.ActivityType getactivityType () {
      Object iteratedValue = getIteratedValue(2);
      return (iteratedValue instanceof RuleManagementAuditController.ActivityType || iteratedValue == null) ? (RuleManagementAuditController.ActivityType)iteratedValue : (RuleManagementAuditController.ActivityType)TypeAsTransformer.coerceValue( iteratedValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.ActivityType", "_default_"), RuntimeCoercer.instance());
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
  /**
   * Scope for rows of the per-version activity table, where each row is an Activity read at level
   * 1.
   */
  public static class IteratorEntryExpressionsImpl extends RuleManagementAuditPopupExpressionsImpl implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    public IteratorEntryExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 1);
    }

    protected IteratorEntryExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    /**
     * Root for the type column: the activity's type, or null for an empty row.
     */
    public  Object valueRoot_26 () {
      RuleManagementAuditController.Activity activity = getactivity();
      return activity != null ? activity.getActivityType() : null;

    }

    /**
     * Root for the remaining columns: the activity itself.
     */
    public  Object valueRoot_29 () {
      return getactivity();

    }

    /**
     * Chains activity, then type, then display name, returning null if either link is missing.
     */
    public  String value_24 () {
      RuleManagementAuditController.Activity activity = getactivity();
      RuleManagementAuditController.ActivityType type = activity != null ? activity.getActivityType() : null;
      return type != null ? type.getDisplayName() : null;

    }

    /**
     * Timestamp of the current activity, or null when the row is empty.
     */
    public  Date value_27 () {
      RuleManagementAuditController.Activity activity = getactivity();
      return activity != null ? activity.getTimestamp() : null;

    }

    /**
     * User name of the current activity, or null when the row is empty.
     */
    public  String value_30 () {
      RuleManagementAuditController.Activity activity = getactivity();
      return activity != null ? activity.getUserName() : null;

    }

    /**
     * System id of the current activity, or null when the row is empty.
     */
    public  String value_33 () {
      RuleManagementAuditController.Activity activity = getactivity();
      return activity != null ? activity.getSystemId() : null;

    }

    public  String value_36 () {
      // Formats the import time with the short date style and the short time style.
      return getactivity().getImportTimeAsString( DateTimeFormat.SHORT, DateTimeFormat.SHORT );

    }

    /**
     * Import user rendered as text by the activity, or null when the row is empty.
     */
    public  String value_38 () {
      RuleManagementAuditController.Activity activity = getactivity();
      return activity != null ? activity.getImportUserAsString() : null;

    }

    /**
     * Typed view of the level-1 row, using the same cast-or-coerce rule as the other row
     * accessors.
     */
    public RuleManagementAuditController.Activity getactivity () {
      Object iteratedValue = getIteratedValue(1);
      return (iteratedValue instanceof RuleManagementAuditController.Activity || iteratedValue == null) ? (RuleManagementAuditController.Activity)iteratedValue : (RuleManagementAuditController.Activity)TypeAsTransformer.coerceValue( iteratedValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.Activity", "_default_"), RuntimeCoercer.instance());
    }

    /**
     * Reports this row scope's runtime type in the same way as the outer class.
     */
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
  /**
   * Page-level scope at depth 0. Every nested scope extends it, so all of them share these
   * page-variable getters and setters.
   */
  public static class RuleManagementAuditPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {
      GosuClassPathThing.init();
    }



    /**
     * Depth 0 makes getVariableValue(name, 0) read this page's own variables.
     */
    public RuleManagementAuditPopupExpressionsImpl (Object scopeTarget) {
      super(scopeTarget, 0);
    }

    protected RuleManagementAuditPopupExpressionsImpl (Object scopeTarget, int depth) {
      super(scopeTarget, depth);
    }

    /**
     * Maps the page's (controller, initialVersion) constructor signature to index 0.
     */
    public static int __constructorIndex (RuleManagementAuditController<RuleVersion, RuleHead> controller, RuleVersion initialVersion) {
      return 0;
    }

    /**
     * Writes the rule name of the selected version. When that version has no rule yet, one is
     * auto-created on the version first. A non-String TARGET is turned into text by the coercion
     * manager.
     */
    public void defaultSetter_12 (Object TARGET) {
      RuleVersion version = null;
      RuleHistoryHolder holder = gethistoryHolder();
      version = holder != null ? holder.getSelectedVersion() : null;
      Rule rule = null;
      if ( version != null ) {
        rule = version.getRule();
        if ( rule == null ) {
          rule = (Rule)MemberAccessTransformer.autoCreateEntityInstance(version, "entity.RuleVersion", "Rule");
        }
      }
      rule.setName((TARGET instanceof String || TARGET == null) ? (String)TARGET : CommonServices.getCoercionManager().makeStringFrom( TARGET ));
    }

    /**
     * Same auto-create path as defaultSetter_12, but it sets the run flag. A non-Boolean TARGET is
     * coerced to Boolean.
     */
    public void defaultSetter_16 (Object TARGET) {
      RuleVersion version = null;
      RuleHistoryHolder holder = gethistoryHolder();
      version = holder != null ? holder.getSelectedVersion() : null;
      Rule rule = null;
      if ( version != null ) {
        rule = version.getRule();
        if ( rule == null ) {
          rule = (Rule)MemberAccessTransformer.autoCreateEntityInstance(version, "entity.RuleVersion", "Rule");
        }
      }
      rule.setAvailableToRun((TARGET instanceof Boolean || TARGET == null) ? (Boolean)TARGET : (Boolean)TypeAsTransformer.coerceValue( TARGET, TypeSystem.get(Boolean.class), RuntimeCoercer.instance()));
    }

    /**
     * Stores the picked version as the holder's selection. This one write moves the page between
     * the per-version view and the aggregate view.
     */
    public void defaultSetter_4 (Object TARGET) {
      RuleHistoryHolder holder = gethistoryHolder();
      holder.setSelectedVersion(((TARGET instanceof RuleVersion || TARGET == null) ? (RuleVersion)TARGET : (RuleVersion)TypeAsTransformer.coerceValue( TARGET, TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance())));
    }

    /**
     * Seeds historyHolder from the controller with the page's initial version, so the first
     * selection depends on that argument.
     */
    public  RuleHistoryHolder<RuleVersion, RuleHead> initialValue_0 () {
      return getcontroller().createHistoryHolder( getinitialVersion() );

    }

    /**
     * Resolves the ActivityType type on demand for the lazy resolvers below.
     */
    private IType activityTypeType () {
      return TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.ActivityType", "_default_");

    }

    /**
     * Builds the activityTypes variable from the controller's ordered activity types in reverse
     * order. For example, [A, B, C] becomes the array [C, B, A]. It throws NullPointerException
     * when the controller or its list is null.
     */
    public  RuleManagementAuditController.ActivityType[] initialValue_1 () {
      RuleManagementAuditController controller = getcontroller();
      List<RuleManagementAuditController.ActivityType> list = controller != null ? controller.getOrderedActivityTypes() : null;
      LazyTypeResolver resolver1 = new LazyTypeResolver(this::activityTypeType);
      if( list == null ) {
        throw new NullPointerException();
      }
      // Reverses the list into a new list; the reversed copy is what gets turned into the array.
      List<RuleManagementAuditController.ActivityType> typedList = CoreIterableEnhancement.reverse(list, resolver1);
      LazyTypeResolver resolver2 = new LazyTypeResolver(this::activityTypeType);
      if( typedList == null ) {
        throw new NullPointerException();
      }
      return CoreIterableEnhancement.toTypedArray(typedList, resolver2);

    }

    /**
     * Labels each version in the version picker using the controller's label for that version.
     */
    public  String optionLabel_6 (RuleVersion VALUE) {
      return getcontroller().getVersionLabel( VALUE );

    }

    /**
     * Sort key for the type column: the display name, so sorting follows the shown text rather
     * than declaration order.
     */
    public Object sortValue_18 (RuleManagementAuditController.Activity VALUE) {
      RuleManagementAuditController.ActivityType type = VALUE != null ? VALUE.getActivityType() : null;
      return type != null ? type.getDisplayName() : null;

    }

    /**
     * Sort key for the timestamp column, null for an empty row.
     */
    public Object sortValue_19 (RuleManagementAuditController.Activity VALUE) {
      return VALUE != null ? VALUE.getTimestamp() : null;

    }

    /**
     * Sort key for the user column, null for an empty row.
     */
    public Object sortValue_20 (RuleManagementAuditController.Activity VALUE) {
      return VALUE != null ? VALUE.getUserName() : null;

    }

    /**
     * Sort key for the system id column, null for an empty row.
     */
    public Object sortValue_21 (RuleManagementAuditController.Activity VALUE) {
      return VALUE != null ? VALUE.getSystemId() : null;

    }

    /**
     * Sorts the import column by its formatted text, which matches what the cell shows.
     */
    public Object sortValue_22 (RuleManagementAuditController.Activity VALUE) {
      return VALUE.getImportTimeAsString( DateTimeFormat.SHORT, DateTimeFormat.SHORT );

    }

    /**
     * Sort key for the import user column, null for an empty row.
     */
    public Object sortValue_23 (RuleManagementAuditController.Activity VALUE) {
      return VALUE != null ? VALUE.getImportUserAsString() : null;

    }

    /**
     * Choices for the version picker: every version the holder knows, or null without a holder.
     */
    public Object valueRange_7 () {
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      return holder != null ? holder.getAllVersions() : null;

    }

    /**
     * Root object for the name and run-flag inputs: the selected version's rule.
     */
    public Object valueRoot_13 () {
      RuleVersion version = null;
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      version = holder != null ? holder.getSelectedVersion() : null;
      return version != null ? version.getRule() : null;

    }

    public Object valueRoot_5 () {
      return gethistoryHolder();

    }

    /**
     * Current rule name of the selected version; any missing link in holder, version or rule gives
     * null.
     */
    public  String value_10 () {
      RuleVersion version = null;
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      version = holder != null ? holder.getSelectedVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.getName() : null;

    }

    /**
     * Run flag of the selected rule as a boxed Boolean, null when nothing is selected.
     */
    public  Boolean value_14 () {
      RuleVersion version = null;
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      version = holder != null ? holder.getSelectedVersion() : null;
      Rule rule = version != null ? version.getRule() : null;
      return rule != null ? rule.isAvailableToRun() : null;

    }

    /**
     * Current picker value: the holder's selected version.
     */
    public RuleVersion value_2 () {
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      return holder != null ? holder.getSelectedVersion() : null;

    }

    /**
     * Resolves the Activity type on demand for the activity-array resolver.
     */
    private IType activityRefType () {
      return TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.Activity", "_default_");

    }

    /**
     * Rows of the per-version table. The controller is asked for the activities of the selected
     * version, and the result list is turned into a typed array.
     */
    public RuleManagementAuditController.Activity[] value_41 () {
      RuleManagementAuditController controller = getcontroller();
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      List<RuleManagementAuditController.Activity> list = controller.getVersionActivities( holder != null ? holder.getSelectedVersion() : null );
      LazyTypeResolver resolver = new LazyTypeResolver(this::activityRefType);
      if( list == null ) {
        throw new NullPointerException();
      }
      return CoreIterableEnhancement.toTypedArray(list, resolver);

    }

    public RuleManagementAuditController.ActivityType[] value_46 () {
      return getactivityTypes();

    }

    private IType aggregateActivityRefType () {
      return TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.AggregateEntry", "_default_").getParameterizedType( TypeSystem.getByFullName("entity.RuleVersion", "_default_") );

    }

    /**
     * Rows of the aggregate table, built from activities across all versions in the holder.
     */
    public RuleManagementAuditController.AggregateEntry<RuleVersion>[] value_66 () {
      RuleManagementAuditController controller = getcontroller();
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      List<RuleManagementAuditController.AggregateEntry<RuleVersion>> list = controller.getAggregateActivities( holder != null ? holder.getAllVersions() : null );
      LazyTypeResolver resolver = new LazyTypeResolver(this::aggregateActivityRefType);
      if( list == null ) {
        throw new NullPointerException();
      }
      return CoreIterableEnhancement.toTypedArray(list, resolver);

    }

    /**
     * Empty overloads that only constrain the picker range at compile time. verifyValueRange_9
     * compiles only if its range matches an array, a query result or a List; nothing runs.
     */
    public  void verifyValueRangeIsAllowedType_8 (RuleVersion[] VALUE) {
      // Range must be an Array or List

    }

    public  void verifyValueRangeIsAllowedType_8 (IQueryBeanResult<Bean> VALUE) {
      // Range must be an Array or List

    }

    public  void verifyValueRangeIsAllowedType_8 (List<Object> VALUE) {
      // Range must be an Array or List

    }

    /**
     * Passes the version list to the List overload of verifyValueRangeIsAllowedType_8.
     */
    public  void verifyValueRange_9 () {
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      List range = holder != null ? holder.getAllVersions() : null;
      verifyValueRangeIsAllowedType_8( range );

    }

    /**
     * Shows the per-version section only when a version is selected.
     */
    public  Boolean visible_42 () {
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      return ( holder != null ? holder.getSelectedVersion() : null ) != null;

    }

    /**
     * Exact complement of visible_42, so exactly one of the two sections is visible at any time.
     */
    public  Boolean visible_67 () {
      RuleHistoryHolder<RuleVersion, RuleHead> holder = gethistoryHolder();
      return ( holder != null ? holder.getSelectedVersion() : null ) == null;

    }

    /**
     * Narrows the inherited location to this popup type, using the same cast-or-coerce rule.
     */
    @Override
    public RuleManagementAuditPopup getCurrentLocation () {
      Location location = super.getCurrentLocation();
      return (location instanceof RuleManagementAuditPopup || location == null) ? (RuleManagementAuditPopup)location : (RuleManagementAuditPopup)TypeAsTransformer.coerceValue( location, TypeSystem.getByFullName("pcf.RuleManagementAuditPopup", "_default_"), RuntimeCoercer.instance());

    }

    /**
     * Always coerces the stored value to an ActivityType array, with no direct-cast shortcut.
     */
    public RuleManagementAuditController.ActivityType[] getactivityTypes () {
      return (RuleManagementAuditController.ActivityType[])
            TypeAsTransformer.coerceValue( getVariableValue("activityTypes", 0), TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.ActivityType", "_default_").getArrayType(), RuntimeCoercer.instance());
    }

    public void setactivityTypes (RuleManagementAuditController.ActivityType[] value) {
      setVariableValue("activityTypes", 0, value);
    }

    /**
     * Reads the controller page variable and types it as RuleManagementAuditController over
     * RuleVersion and RuleHead.
     */
    public RuleManagementAuditController<RuleVersion, RuleHead> getcontroller () {
      Object variableValue = getVariableValue("controller", 0);
      if (variableValue instanceof RuleManagementAuditController || variableValue == null) {
        return (RuleManagementAuditController<RuleVersion, RuleHead>)variableValue;
      }
      return (RuleManagementAuditController<RuleVersion, RuleHead>)
            TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController", "_default_").getParameterizedType( TypeSystem.getByFullName("entity.RuleVersion", "_default_"), TypeSystem.getByFullName("entity.RuleHead", "_default_") ), RuntimeCoercer.instance());
    }

    public void setcontroller (RuleManagementAuditController<RuleVersion, RuleHead> value) {
      setVariableValue("controller", 0, value);
    }

    /**
     * Reads the holder that initialValue_0 created and that the setters and visibility tests
     * depend on.
     */
    public RuleHistoryHolder<RuleVersion, RuleHead> gethistoryHolder () {
      Object variableValue = getVariableValue("historyHolder", 0);
      if (variableValue instanceof RuleHistoryHolder || variableValue == null) {
        return (RuleHistoryHolder<RuleVersion, RuleHead>)variableValue;
      }
      return (RuleHistoryHolder<RuleVersion, RuleHead>)
            TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName("gw.bizrules.pcf.RuleHistoryHolder", "_default_").getParameterizedType( TypeSystem.getByFullName("entity.RuleVersion", "_default_"), TypeSystem.getByFullName("entity.RuleHead", "_default_") ), RuntimeCoercer.instance());
    }

    public void sethistoryHolder (RuleHistoryHolder<RuleVersion, RuleHead> value) {
      setVariableValue("historyHolder", 0, value);
    }

    /**
     * Page argument that seeds the holder's first selection.
     */
    public RuleVersion getinitialVersion () {
      Object variableValue = getVariableValue("initialVersion", 0);
      return (variableValue instanceof RuleVersion || variableValue == null) ? (RuleVersion)variableValue : (RuleVersion)
            TypeAsTransformer.coerceValue( variableValue, TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance());
    }

    public void setinitialVersion (RuleVersion value) {
      setVariableValue("initialVersion", 0, value);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);

    }
  }
}
