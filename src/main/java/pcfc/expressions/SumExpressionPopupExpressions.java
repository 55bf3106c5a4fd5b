/*
 * Supplies the logic for a popup that edits a sum expression, built from an iterable fragment, a
 * numeric transform fragment and an optional condition. All state comes from two depth-0 scope
 * variables: fragHolder, a SumExpressionFragmentHolder, and initializedController, which is seeded
 * by initialValue_0. Each input has a matching set of value, valueRoot, conversion, autocomplete
 * and validation methods, each pointing at one of the holder's two TextExpressionFragmentHolders.
 * Validation arrays from the holder feed both the error input sets and the visibility checks.
 * Commit and cancel are passed on to the holder.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.bizrules.pcf.SumExpressionFragmentHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.ConditionBuilderPanelSet;
import pcf.ConditionEnabledDV;
import pcf.ConditionValidationToolbarButtonSet;
import pcf.SumExpressionPopup;
import pcf.ValidationErrorsInputSet;
import pcf.api.Location;

public class SumExpressionPopupExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public static class SumExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    public SumExpressionPopupExpressionsImpl(Object scope) {
      super(scope, 0);
    }
    protected SumExpressionPopupExpressionsImpl(Object scope, int scopeDepth) {
      super(scope, scopeDepth);
    }

    /**
     * Always selects constructor 0, whatever holder is given.
     */
    public static int __constructorIndex(final SumExpressionFragmentHolder fragHolder) {
      return 0;
    }

    /**
     * Static, so the title comes from the argument passed in rather than from scope. It is null
     * when there is no holder.
     */
    public static Object title_38(final SumExpressionFragmentHolder fragHolder) {
      return fragHolder != null ? fragHolder.getPopupTitle() : null;
    }

    public void afterCancel_36() {
      getfragHolder().onCancel();
    }

    /**
     * TopLocation is not used; only the holder is notified.
     */
    public void afterCommit_37(final Location TopLocation) {
      getfragHolder().onCommit();
    }

    /**
     * Walks holder, then iterable holder, then handler, and stops with null at the first missing
     * link.
     */
    public AutocompleteHandler autoComplete_12() {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      return iterableHolder != null ? iterableHolder.getAutocompleteHandler() : null;
    }

    public AutocompleteHandler autoComplete_23() {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericHolder = holder != null ? holder.getNumericTransformHolder() : null;
      return numericHolder != null ? numericHolder.getAutocompleteHandler() : null;
    }

    public Boolean available_15() {
      // Usable only when validation returns a non-null, empty array. A null result counts as not
      // valid, just like any error. visible_26 applies the same rule to the numeric transform.
      String[] errors = getfragHolder().validateIterable();
      return errors != null && errors.length == 0;
    }

    /**
     * Both the onEnter and refreshVariables calls for this input set receive a fresh
     * validateIterable result and the flag false, so errors are recomputed each time.
     */
    public void def_onEnter_13(ValidationErrorsInputSet def) {
      def.onEnter(getfragHolder().validateIterable(), false);
    }

    public void def_onEnter_24(ValidationErrorsInputSet def) {
      def.onEnter(getfragHolder().validateNumericTransform(), false);
    }

    public void def_onEnter_31(ConditionEnabledDV def) {
      // The holder must also be a FilteredIterableExpressionFragmentHolder; otherwise this cast,
      // like the one in def_refreshVariables_32, throws ClassCastException.
      def.onEnter((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_onEnter_34(ConditionBuilderPanelSet def) {
      // Passes the controller stored in initializedController, not a new one from the holder.
      def.onEnter(getinitializedController());
    }

    public void def_refreshVariables_14(ValidationErrorsInputSet def) {
      def.refreshVariables(getfragHolder().validateIterable(), false);
    }

    public void def_refreshVariables_25(ValidationErrorsInputSet def) {
      def.refreshVariables(getfragHolder().validateNumericTransform(), false);
    }

    public void def_refreshVariables_32(ConditionEnabledDV def) {
      def.refreshVariables((FilteredIterableExpressionFragmentHolder) getfragHolder());
    }

    public void def_refreshVariables_35(ConditionBuilderPanelSet def) {
      def.refreshVariables(getinitializedController());
    }

    public void defaultSetter_10(Object valueToSet) {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      // The value must be an ExpressionFragment, or the cast throws. A non-null holder with an
      // iterable holder is required, because setFragmentProp is called without a check.
      iterableHolder.setFragmentProp((ExpressionFragment) valueToSet);
    }

    public void defaultSetter_21(Object valueToSet) {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericHolder = holder != null ? holder.getNumericTransformHolder() : null;
      numericHolder.setFragmentProp((ExpressionFragment) valueToSet);
    }

    public ConditionBuilderController initialValue_0() {
      // Seeds initializedController from the holder using the current popup location. A holder
      // must be set here, since there is no null guard.
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }

    public Object inputConversion_18(final String value) {
      SumExpressionFragmentHolder holder = getfragHolder();
      // The conditional guards only the holder lookup; the converter is then called directly, so a
      // numeric transform holder must exist.
      return (holder != null ? holder.getNumericTransformHolder() : null).inputConversion(value);
    }

    public Object inputConversion_7(final String value) {
      SumExpressionFragmentHolder holder = getfragHolder();
      return (holder != null ? holder.getIterableHolder() : null).inputConversion(value);
    }

    public Object label_1() {
      // Shows Update when the popup has its own bundle and OK otherwise.
      return LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.Update") : DisplayKey.get("Button.OK");
    }

    public String label_30() {
      SumExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getIterableElementTypeDescription() : null;
    }

    public String label_5() {
      SumExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getPopupDescriptionText() : null;
    }

    public String outputConversion_19(final ExpressionFragment value) {
      SumExpressionFragmentHolder holder = getfragHolder();
      // The value argument is ignored; the text is rebuilt from the numeric transform holder.
      // outputConversion_8 does the same for the iterable holder.
      return (holder != null ? holder.getNumericTransformHolder() : null).outputConversion();
    }

    public String outputConversion_8(final ExpressionFragment value) {
      SumExpressionFragmentHolder holder = getfragHolder();
      return (holder != null ? holder.getIterableHolder() : null).outputConversion();
    }

    public void toolbarButtonSet_onEnter_2(ConditionValidationToolbarButtonSet def) {
      def.onEnter(getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3(ConditionValidationToolbarButtonSet def) {
      def.refreshVariables(getfragHolder());
    }

    /**
     * Sets the iterable holder as the root object that its input's value is read from and written
     * to.
     */
    public Object valueRoot_11() {
      SumExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getIterableHolder() : null;
    }

    public Object valueRoot_22() {
      SumExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getNumericTransformHolder() : null;
    }

    public ExpressionFragment value_16() {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder numericHolder = holder != null ? holder.getNumericTransformHolder() : null;
      return numericHolder != null ? numericHolder.getFragmentProp() : null;
    }

    public String value_27() {
      // Always null, so this widget shows no value.
      return null;
    }

    public ExpressionFragment value_6() {
      SumExpressionFragmentHolder holder = getfragHolder();
      TextExpressionFragmentHolder iterableHolder = holder != null ? holder.getIterableHolder() : null;
      return iterableHolder != null ? iterableHolder.getFragmentProp() : null;
    }

    public Boolean visible_26() {
      String[] errors = getfragHolder().validateNumericTransform();
      return errors != null && errors.length == 0;
    }

    public Boolean visible_33() {
      SumExpressionFragmentHolder holder = getfragHolder();
      // Visible unless the holder reports the condition as disabled; a missing holder leaves it
      // visible.
      return !(holder != null && holder.isConditionDisabled());
    }

    public Boolean visible_4() {
      SumExpressionFragmentHolder holder = getfragHolder();
      // Visible only when description text exists, matching the text label_5 returns.
      return (holder != null ? holder.getPopupDescriptionText() : null) != null;
    }

    @Override
  public SumExpressionPopup getCurrentLocation() {
      // Narrows the location to SumExpressionPopup, so the cast fails if this is used under any
      // other location.
      return (SumExpressionPopup)super.getCurrentLocation();
    }

    public SumExpressionFragmentHolder getfragHolder() {
      // Reads the depth-0 variable on every call; setfragHolder replaces it for all later reads.
      return (SumExpressionFragmentHolder)getVariableValue("fragHolder", 0);
    }
    public void setfragHolder(SumExpressionFragmentHolder value) {
      setVariableValue("fragHolder", 0, value);
    }
    public ConditionBuilderController getinitializedController() {
      return (ConditionBuilderController)getVariableValue("initializedController", 0);
    }
    public void setinitializedController(ConditionBuilderController value) {
      setVariableValue("initializedController", 0, value);
    }

    @Override
      public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  }

  @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }
}
