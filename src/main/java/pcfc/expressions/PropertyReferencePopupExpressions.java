/*
 * Supplies the expression callbacks for a popup that edits a property-reference expression
 * fragment. Each instance method reads the "fragment" page variable through getfragment and
 * derives from that holder a value, conversion, autocomplete handler or validation input.
 * getfragment and getCurrentLocation both fetch an untyped value from the scope base class. When
 * that value is non-null but not already the expected class, they coerce it at runtime through the
 * Gosu type system; otherwise they cast it directly. Several methods dereference getfragment
 * without a null check, so the "fragment" variable must be set (for example through setfragment)
 * before they run.
 */
package pcfc.expressions;

import entity.PropertyReferenceExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.api.util.LocationUtil;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.PropertyReferencePopup;
import pcf.ValidationErrorsInputSet;
import pcf.api.Location;

/**
 * The outer class only reports its Gosu runtime type; the popup callbacks live in the nested Impl
 * class.
 */
public class PropertyReferencePopupExpressions implements IGosuClassObject {
  static {
    // Runs when the class is loaded, so the initialisation happens before any member is used.
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class PropertyReferencePopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    /**
     * The public constructor always starts this scope at depth 0, the depth that getfragment and
     * setfragment use for the variable.
     */
    public PropertyReferencePopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    protected PropertyReferencePopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Returns 0 whatever holder is passed.
     */
    public static int __constructorIndex(PropertyReferenceExpressionFragmentHolder fragment) {
      return 0;
    }

    /**
     * Being static, this reads the passed holder rather than the scope variable; a null holder
     * yields a null title.
     */
    public static Object title_10(PropertyReferenceExpressionFragmentHolder fragment) {
      return fragment != null ? fragment.getPopupTitle() : null;
    }

    public AutocompleteHandler autoComplete_7() {
      PropertyReferenceExpressionFragmentHolder holder = getfragment();
      return holder != null ? holder.getAutocompleteHandler() : null;
    }

    /**
     * The holder's validate() result is handed over with the flag false; this needs a non-null
     * "fragment" variable.
     */
    public void def_onEnter_8(ValidationErrorsInputSet def) {
      def.onEnter(getfragment().validate(), false);
    }

    /**
     * Mirrors def_onEnter_8 for the refresh path, so both stages see the same validation result.
     */
    public void def_refreshVariables_9(ValidationErrorsInputSet def) {
      def.refreshVariables(getfragment().validate(), false);
    }

    public void defaultSetter_5(Object fragment) {
      // The holder must be non-null here; a null argument falls into the plain cast and so clears
      // the holder's fragment.
      PropertyReferenceExpressionFragmentHolder holder = getfragment();
      // Values of another type are coerced at runtime before being stored
      holder.setFragment(!(fragment instanceof PropertyReferenceExpressionFragment) && fragment != null
          ? (PropertyReferenceExpressionFragment) TypeAsTransformer.coerceValue(fragment,
              TypeSystem.getByFullName("entity.PropertyReferenceExpressionFragment", "_default_"),
              RuntimeCoercer.instance())
          : (PropertyReferenceExpressionFragment) fragment);
    }

    /**
     * Parsing of typed text is left entirely to the holder, which must be set.
     */
    public Object inputConversion_2(String inputString) {
      return getfragment().inputConversion(inputString);
    }

    /**
     * Picks the "Button.OK" key when LocationUtil reports that the current popup has no bundle of
     * its own, and the "Button.Update" key when it has one.
     */
    public Object label_0() {
      return !LocationUtil.hasOwnBundle(getCurrentLocation()) ? DisplayKey.get("Button.OK")
          : DisplayKey.get("Button.Update");
    }

    /**
     * The passed fragment is ignored; the text always comes from the holder's own
     * outputConversion().
     */
    public String outputConversion_3(PropertyReferenceExpressionFragment propertyReference) {
      return getfragment().outputConversion();
    }

    /**
     * The value root is the holder itself, not the fragment that value_1 returns.
     */
    public Object valueRoot_6() {
      return getfragment();
    }

    /**
     * Null-safe: with no holder the bound value is null rather than an exception.
     */
    public PropertyReferenceExpressionFragment value_1() {
      PropertyReferenceExpressionFragmentHolder holder = getfragment();
      return holder != null ? holder.getFragment() : null;
    }

    @Override
    public PropertyReferencePopup getCurrentLocation() {
      // Narrows the base location to PropertyReferencePopup; a null location stays null and a
      // popup instance is cast without coercion.
      Location location = super.getCurrentLocation();
      return !(location instanceof PropertyReferencePopup) && location != null
          ? (PropertyReferencePopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.PropertyReferencePopup", "_default_"), RuntimeCoercer.instance())
          : (PropertyReferencePopup) location;
    }

    public PropertyReferenceExpressionFragmentHolder getfragment() {
      // Reads the variable named "fragment" at depth 0. A holder is returned as is, null stays
      // null, and any other object is coerced to the holder type.
      Object variableValue = getVariableValue("fragment", 0);
      return !(variableValue instanceof PropertyReferenceExpressionFragmentHolder) && variableValue != null
          ? (PropertyReferenceExpressionFragmentHolder) TypeAsTransformer.coerceValue(variableValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.PropertyReferenceExpressionFragmentHolder", "_default_"),
              RuntimeCoercer.instance())
          : (PropertyReferenceExpressionFragmentHolder) variableValue;
    }

    public void setfragment(PropertyReferenceExpressionFragmentHolder __fragment) {
      // Writes the same name and depth that getfragment reads, so a value set here is what the
      // other callbacks see.
      setVariableValue("fragment", 0, __fragment);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }

}
