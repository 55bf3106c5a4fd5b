/*
 * Supplies the expression callbacks for a popup that edits a "contains" condition fragment,
 * keeping its state in two page variables, fragHolder and initializedController, both read and
 * written at index 0. The static title method works on the holder passed in, while instance
 * methods fetch it through getfragHolder, which returns a stored holder as is and coerces a value
 * of another type. The nested controller comes from initialValue_0, built from the holder and the
 * popup's current location, and goes to the condition builder panel. The holder itself feeds the
 * validation toolbar and receives the cancel and commit notifications.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ContainsExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.ConditionBuilderPanelSet;
import pcf.ConditionValidationToolbarButtonSet;
import pcf.ContainsExpressionPopup;
import pcf.api.Location;

public class ContainsExpressionPopupExpressions implements IGosuClassObject {
  static {
    // Runs once when the class is initialized, before any member is used; every class here does
    // the same in its own static block.
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ContainsExpressionPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public ContainsExpressionPopupExpressionsImpl(Object widget) {
      // Passes 0, the same number the variable accessors below hand to getVariableValue and
      // setVariableValue.
      super(widget, 0);
    }

    protected ContainsExpressionPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 for any holder, including null, so a single constructor index covers every call.
     */
    static public int __constructorIndex(ContainsExpressionFragmentHolder fragHolder) {
      return 0;
    }

    public static Object title_9 (ContainsExpressionFragmentHolder fragHolder) {
      // A null holder gives a null title instead of an exception.
      return fragHolder != null ? fragHolder.getPopupTitle() : null;
    }

    public void afterCancel_7 () {
      // The holder is dereferenced unchecked, so fragHolder must be set before the popup is
      // cancelled or committed.
      getfragHolder().onCancel();
    }

    public void afterCommit_8 (Location TopLocation) {
      getfragHolder().onCommit();
    }

    public void def_onEnter_5 (ConditionBuilderPanelSet def) {
      // Gives the panel the controller stored in initializedController rather than a new one, so
      // the enter and refresh paths both use that one stored value.
      def.onEnter(getinitializedController());
    }

    public void def_refreshVariables_6 (ConditionBuilderPanelSet def) {
      def.refreshVariables(getinitializedController());
    }

    public ConditionBuilderController initialValue_0 () {
      // Builds the nested controller from the holder and this popup's own location; fragHolder
      // must be set, since it is used unchecked.
      return getfragHolder().getInitializedNestedController(getCurrentLocation());
    }

    public Object label_1 () {
      // Example: a location without its own bundle labels the button OK, while one with its own
      // bundle labels it Update.
      return !LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.OK") : DisplayKey.get("Button.Update");
    }

    /**
     * Variable access: fragHolder
     */
    public String label_4 () {
      ContainsExpressionFragmentHolder holder = getfragHolder();
      return holder != null ? holder.getPopupDescriptionText() : null;
    }

    public void toolbarButtonSet_onEnter_2 (ConditionValidationToolbarButtonSet def) {
      def.onEnter(getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3 (ConditionValidationToolbarButtonSet def) {
      def.refreshVariables(getfragHolder());
    }

    @Override
    public ContainsExpressionPopup getCurrentLocation() {
      // Reads the location from the base scope and narrows it to this popup's type.
      Location location = super.getCurrentLocation();
      // Non-null values of another type are coerced rather than cast
      return location != null && !(location instanceof ContainsExpressionPopup)
          ? (ContainsExpressionPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.ContainsExpressionPopup", "_default_"), RuntimeCoercer.instance())
          : (ContainsExpressionPopup) location;
    }

    public ContainsExpressionFragmentHolder getfragHolder() {
      // The holder is looked up by name at index 0; null and a real holder pass through the cast,
      // and any other value is coerced to the holder type.
      Object value = this.getVariableValue("fragHolder", 0);
      return value != null && !(value instanceof ContainsExpressionFragmentHolder)
          ? (ContainsExpressionFragmentHolder) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.ContainsExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (ContainsExpressionFragmentHolder) value;
    }

    public void setfragHolder(ContainsExpressionFragmentHolder value) {
      // Stores under the name and index that getfragHolder reads, so the value set here is the one
      // it returns.
      this.setVariableValue("fragHolder", 0, value);
    }

    public ConditionBuilderController getinitializedController() {
      // Same lookup rule as getfragHolder, applied to the nested controller variable.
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
