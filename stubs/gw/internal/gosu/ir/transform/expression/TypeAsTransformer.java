package gw.internal.gosu.ir.transform.expression;

import gw.config.CommonServices;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;

// Stand-in for the Gosu runtime (platform, not part of the product): the "as" cast, converting simple values.
public class TypeAsTransformer {

  /**
   * Converts only to String, Boolean or Integer, ignoring the coercer; Gosu also converts others,
   * such as Double.
   */
  public static Object coerceValue(Object value, IType typeToCoerceTo, RuntimeCoercer coercer) {
    Class target = ((IHasJavaClass) typeToCoerceTo).getBackingClass();
    if (value == null || target.isInstance(value)) {
      return value;
    }
    if (target == String.class) {
      return CommonServices.getCoercionManager().makeStringFrom(value);
    }
    if (target == Boolean.class) {
      return Boolean.valueOf(value.toString());
    }
    if (target == Integer.class) {
      return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }
    throw new ClassCastException(value.getClass().getName() + " cannot be coerced to " + target.getName());
  }
}
