/*
 * Provides the expressions for a context help page whose only page variable, baseURL, starts as
 * the web controller's base URL. initialValue_0 produces that value, and getbaseURL and setbaseURL
 * read and write it at index 0, with the getter turning any non-string value into a string.
 */
package pcfc.expressions;

import com.guidewire.pl.system.dependency.PLDependencies;
import com.guidewire.pl.web.controller.WebController;

import gw.api.web.ScopeBaseClass;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.ContextHelp;
import pcf.api.Location;

public class ContextHelpExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class ContextHelpExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public ContextHelpExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ContextHelpExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Takes no arguments and returns 0, so there is a single constructor index.
     */
    static public int __constructorIndex() {
      return 0;
    }

    public String initialValue_0 () {
      // With no web controller available the initial URL is null rather than an exception.
      WebController webController = PLDependencies.getWebController();
      return webController != null ? webController.getBaseURL() : null;
    }

    @Override
    public ContextHelp getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // Non-null values of another type are coerced rather than cast
      return location != null && !(location instanceof ContextHelp)
          ? (ContextHelp) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.ContextHelp", "_default_"), RuntimeCoercer.instance())
          : (ContextHelp) location;
    }

    public String getbaseURL() {
      Object value = this.getVariableValue("baseURL", 0);
      // Unlike the other accessors, this one converts non-string values with the coercion
      // manager's makeStringFrom instead of a type-system coercion; null stays null and a String
      // is returned unchanged.
      return value != null && !(value instanceof String)
          ? CommonServices.getCoercionManager().makeStringFrom(value)
          : (String) value;
    }

    public void setbaseURL(String value) {
      // Writes under the same name and index the getter reads.
      this.setVariableValue("baseURL", 0, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
