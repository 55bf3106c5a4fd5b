package gw.internal.gosu.ir.transform.expression;

import java.lang.reflect.Method;

// Stand-in for the Gosu runtime (platform, not part of the product): creates the missing entity of a link
// (root.Property is null) and links it to the root.
public class MemberAccessTransformer {

  public static Object autoCreateEntityInstance(Object root, String rootTypeName, String propertyName) {
    try {
      Method getter = root.getClass().getMethod("get" + propertyName);
      Class type = getter.getReturnType();
      Object created = type.getDeclaredConstructor().newInstance();
      root.getClass().getMethod("set" + propertyName, type).invoke(root, created);
      return created;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + rootTypeName + "." + propertyName, e);
    }
  }
}
