package gw.lang.reflect;

// Stand-in for the Gosu runtime (platform, not part of the product): a type of the type system.
public interface IType {

  IType getParameterizedType(IType... typeParams);

  IType getArrayType();
}
