package gw.internal.gosu.ir.transform;

import java.lang.reflect.Field;

// Stand-in for the Gosu runtime (platform, not part of the product): reaches a declared field, whatever its access.
public class AbstractElementTransformer {

  public static Field getDeclaredField(Class cls, String name) {
    try {
      Field field = cls.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(cls.getName() + "." + name, e);
    }
  }
}
