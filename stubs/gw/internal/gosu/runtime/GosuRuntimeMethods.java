package gw.internal.gosu.runtime;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Stand-in for the Gosu runtime (platform, not part of the product): type of an object and reflective calls.
public class GosuRuntimeMethods {

  public static IType getType(Object obj) {
    return obj == null ? null : TypeSystem.get(obj.getClass());
  }

  // Whatever the method throws is thrown on, undeclared
  public static Object invokeMethod(Class c, String methodName, Class[] parameterTypes, Object target, Object[] args) {
    try {
      Method method = c.getDeclaredMethod(methodName, parameterTypes);
      method.setAccessible(true);
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw GosuRuntimeMethods.<RuntimeException>rethrow(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(c.getName() + "." + methodName, e);
    }
  }

  private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
