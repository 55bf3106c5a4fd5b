/*
 * Supplies the values for a popup that reports why a rule export or import failed. The reason
 * string is held in scope. The message variable starts as the first line of that reason, and the
 * popup shows the message. Both variables sit at depth 0 of the scope, and a stored value that is
 * not a string is converted to one by the coercion manager.
 */
package pcfc.expressions;

import com.google.common.io.LineReader;

import gw.api.web.ScopeBaseClass;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.io.IOException;
import java.io.StringReader;

import pcf.RuleExportImportFailurePopup;
import pcf.api.Location;

/**
 * The outer class only prepares the class path when it loads and reports its runtime type; the
 * expressions live in the nested class.
 */
public class RuleExportImportFailurePopupExpressions implements IGosuClassObject
{
  static
  {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleExportImportFailurePopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public RuleExportImportFailurePopupExpressionsImpl( Object root )
    {
      super( root, 0 );
    }

    protected RuleExportImportFailurePopupExpressionsImpl( Object root, int depth )
    {
      super( root, depth );
    }

    public static int __constructorIndex(String reason)
    {
      // Always returns 0, whatever the reason, null included.
      return 0;
    }
    
    
    //---------------------------------------------------------------------
    // Initial Values Expressions
    // The message is the first line of the failure reason.
    public String initialValue_0() throws IOException
    {
      // For example, a reason of "Export failed\nstack..." gives "Export failed", without the line
      // terminator. An empty reason gives null, and the reason must not be null.
      return new LineReader(new StringReader(getreason())).readLine();
    }
    
    
    //---------------------------------------------------------------------
    // Value Expressions
    public String value_1()
    {
      // Returns the message as it is stored, so a later change to the reason does not alter it.
      return getmessage();
    }
    
    //---------------------------------------------------------------------
    // Variable Expressions
    // Stored values that are not already strings are converted to strings.
    public String getmessage() {
      Object variableValue = getVariableValue("message", 0);
      if (variableValue != null && !(variableValue instanceof String)) {
        // Any value that is not a string is turned into one here, not cast.
        return CommonServices.getCoercionManager().makeStringFrom(variableValue);
      }
      return (String) variableValue;
    }
    
    public String getreason() {
      Object variableValue = getVariableValue("reason", 0);
      if (variableValue != null && !(variableValue instanceof String)) {
        // Same conversion rule as for the message.
        return CommonServices.getCoercionManager().makeStringFrom(variableValue);
      }
      return (String) variableValue;
    }
    
    public void setmessage (String value) {
      // Writes the same depth-0 slot that getmessage reads.
      setVariableValue("message", 0, value);
    }
    
    public void setreason (String value) {
      setVariableValue("reason", 0, value);
    }
    
    //---------------------------------------------------------------------
    // Current Location
    @Override
    public RuleExportImportFailurePopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      if (location != null && !(location instanceof RuleExportImportFailurePopup)) {
        // A location that is not already this popup is coerced to it; null stays null.
        return (RuleExportImportFailurePopup) TypeAsTransformer.coerceValue(location,
            TypeSystem.getByFullName("pcf.RuleExportImportFailurePopup", "_default_"), RuntimeCoercer.instance());
      }
      return (RuleExportImportFailurePopup) location;
    }

    public IType getIntrinsicType()
    {
      // Returns the runtime type of this instance.
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
