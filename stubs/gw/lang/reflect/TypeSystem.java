package gw.lang.reflect;

import gw.lang.reflect.gs.ITemplateType;

import java.lang.reflect.Array;

// Stand-in for the Gosu runtime (platform, not part of the product): every type is backed by its Java class;
// type parameters are erased, as at run time. A template class's type is its template type.
public class TypeSystem {

  public static IType getByFullName(String fullyQualifiedName, String module) {
    String name = fullyQualifiedName;
    while (true) {
      try {
        return get(Class.forName(name, true, TypeSystem.class.getClassLoader()));
      } catch (ClassNotFoundException e) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
          return null;
        }
        // A nested type: Outer.Inner is the class Outer$Inner
        name = name.substring(0, dot) + '$' + name.substring(dot + 1);
      }
    }
  }

  public static IType get(Class javaClass) {
    return javaClass == null ? null : new JavaType(javaClass);
  }

  private static class JavaType implements IType, IHasJavaClass, ITemplateType {
    private final Class javaClass;

    JavaType(Class javaClass) {
      this.javaClass = javaClass;
    }

    public Class getBackingClass() {
      return javaClass;
    }

    public IType getParameterizedType(IType... typeParams) {
      return this;
    }

    public IType getArrayType() {
      return new JavaType(Array.newInstance(javaClass, 0).getClass());
    }

    public String toString() {
      return javaClass.getName();
    }
  }
}
