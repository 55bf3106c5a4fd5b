/*
 * Backs a popup that edits a count condition over an iterable, using the page variables fragHolder
 * and initializedController. Most input callbacks (value, setter, both conversions, autocomplete,
 * value root) act on the iterable's text holder, which getIterableHolderOrNull pulls from
 * fragHolder. The getters return null when either holder is absent, while the setter and
 * conversions need both. The iterable's validation errors, recomputed on every call, feed an
 * errors input set and one visibility check. The holder, cast to
 * FilteredIterableExpressionFragmentHolder, feeds the condition-enabled view, the stored
 * controller feeds the condition builder panel, and cancel and commit go to the holder.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.CountExpressionFragmentHolder;
import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.ConditionBuilderPanelSet;
import pcf.ConditionEnabledDV;
import pcf.ConditionValidationToolbarButtonSet;
import pcf.CountExpressionPopup;
import pcf.ValidationErrorsInputSet;
import pcf.api.Location;

public class CountExpressionPopupExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class CountExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public CountExpressionPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected CountExpressionPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 for any holder, including null.
     */
    static public int __constructorIndex(CountExpressionFragmentHolder fragHolder) {
      return 0;
    }

    public static Object title_27 (CountExpressionFragmentHolder fragHolder) {
      return fragHolder != null ? fragHolder.getPopupTitle() : null;
    }

    public void afterCancel_25 () {
      // fragHolder is used unchecked, so it must be set before cancel or commit runs.
      getfragHolder().onCancel();
    }

    public void afterCommit_26 (Location TopLocation) {
      getfragHolder().onCommit();
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public AutocompleteHandler autoComplete_12 () {
      // Null when fragHolder or its iterable holder is absent, in which case no autocomplete
      // handler is supplied.
      TextExpressionFragmentHolder iterableHolder = getIterableHolderOrNull();
      return iterableHolder != null ? iterableHolder.getAutocompleteHandler() : null;
    }

    public void def_onEnter_13 (ValidationErrorsInputSet def) {
      // Calls validateIterable afresh and passes its result with false; the refresh callback and
      // visible_15 make their own calls, so all three see the holder's current state.
      def.onEnter(getfragHolder().validateIterable(), false);
    }

    public void def_onEnter_20 (ConditionEnabledDV def) {
      // The stored count holder is passed as a FilteredIterableExpressionFragmentHolder, the type
      // this view takes.
      def.onEnter((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_onEnter_23 (ConditionBuilderPanelSet def) {
      def.onEnter(getinitializedController());
    }

    public void def_refreshVariables_14 (ValidationErrorsInputSet def) {
      def.refreshVariables(getfragHolder().validateIterable(), false);
    }

    public void def_refreshVariables_21 (ConditionEnabledDV def) {
      def.refreshVariables((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_refreshVariables_24 (ConditionBuilderPanelSet def) {
      def.refreshVariables(getinitializedController());
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public void defaultSetter_10 (Object __VALUE_TO_SET) {
      // Unlike value_6, this uses the iterable holder unchecked, so fragHolder and its iterable
      // holder must both be present when a value is set.
      TextExpressionFragmentHolder iterableHolder = getIterableHolderOrNull();
      Object value = __VALUE_TO_SET;
      // A non-null value of another type is coerced to ExpressionFragment; null and real fragments
      // go straight through the cast.
      iterableHolder.setFragmentProp(value != null && !(value instanceof ExpressionFragment)
          ? (ExpressionFragment) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance())
          : (ExpressionFragment) value);
    }

    public ConditionBuilderController initialValue_0 () {
      // Same construction as the other popups: the holder builds the nested controller from this
      // popup's location and must be set.
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public Object inputConversion_7 (String VALUE) {
      // Parsing of the typed text is left to the iterable holder, which must be present.
      return getIterableHolderOrNull().inputConversion(VALUE);
    }

    public Object label_1 () {
      return !LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.OK") : DisplayKey.get("Button.Update");
    }

    public String label_19 () {
      CountExpressionFragmentHolder holder = getfragHolder();
      // Null-safe: with no holder the element type label is null.
      return holder != null ? holder.getIterableElementTypeDescription() : null;
    }

    /**
     * Variable access: fragHolder
     */
    public String label_5 () {
      CountExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getPopupDescriptionText() : null;
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public String outputConversion_8 (ExpressionFragment VALUE) {
      // The text comes from the iterable holder's own outputConversion, so that holder must be
      // present.
      return getIterableHolderOrNull().outputConversion();
    }

    public void toolbarButtonSet_onEnter_2 (ConditionValidationToolbarButtonSet def) {
      def.onEnter(getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3 (ConditionValidationToolbarButtonSet def) {
      def.refreshVariables(getfragHolder());
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public Object valueRoot_11 () {
      // Returns the iterable holder, or null when fragHolder or its iterable holder is absent.
      return getIterableHolderOrNull();
    }

    public String value_16 () {
      return null;
    }

    /**
     * Variable access: fragHolder
     * Variable access: iterableHolder
     */
    public ExpressionFragment value_6 () {
      TextExpressionFragmentHolder iterableHolder = getIterableHolderOrNull();
      return iterableHolder != null ? iterableHolder.getFragmentProp() : null;
    }

    public Boolean visible_15 () {
      // Example: an empty error array gives true and an array with one message gives false.
      // fragHolder must be set, since validateIterable is called on it unchecked.
      String[] errors = getfragHolder().validateIterable();
      // A null result counts as not empty
      return errors != null ? CoreArrayEnhancement.isIsEmpty(errors, ClassLazyTypeResolver.String) : false;
    }

    public Boolean visible_22 () {
      CountExpressionFragmentHolder holder = getfragHolder();
      // With no holder, the condition is treated as enabled and the view is visible.
      return !(holder != null ? holder.isConditionDisabled() : false);
    }

    /**
     * Variable access: fragHolder
     */
    public Boolean visible_4 () {
      CountExpressionFragmentHolder holder = getfragHolder();
      // True only when the holder exists and its description text is non-null, the same text
      // label_5 shows.
      return (holder != null ? holder.getPopupDescriptionText() : null) != null;
    }

    private TextExpressionFragmentHolder getIterableHolderOrNull() {
      // The two-step check makes an unset fragHolder and an unset iterable holder look the same to
      // every caller: both give null.
      CountExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getIterableHolder() : null;
    }

    @Override
    public CountExpressionPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // Non-null values of another type are coerced rather than cast
      return location != null && !(location instanceof CountExpressionPopup)
          ? (CountExpressionPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.CountExpressionPopup", "_default_"), RuntimeCoercer.instance())
          : (CountExpressionPopup) location;
    }

    public CountExpressionFragmentHolder getfragHolder() {
      Object value = this.getVariableValue("fragHolder", 0);
      // Null and a real count holder pass through the cast; any other value is coerced to
      // CountExpressionFragmentHolder.
      return value != null && !(value instanceof CountExpressionFragmentHolder)
          ? (CountExpressionFragmentHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.CountExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (CountExpressionFragmentHolder) value;
    }

    public void setfragHolder(CountExpressionFragmentHolder value) {
      this.setVariableValue("fragHolder", 0, value);
    }

    public ConditionBuilderController getinitializedController() {
      // Same lookup rule, applied to the nested controller variable.
      Object value = this.getVariableValue("initializedController", 0);
      return value != null && !(value instanceof ConditionBuilderController)
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
              RuntimeCoercer.instance())
          : (ConditionBuilderController) value;
    }

    public void setinitializedController(ConditionBuilderController value) {
      this.setVariableValue("initializedController", 0, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
