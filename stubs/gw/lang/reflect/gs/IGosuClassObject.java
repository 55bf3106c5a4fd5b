package gw.lang.reflect.gs;

import gw.lang.reflect.IType;

// Stand-in for the Gosu runtime (platform, not part of the product): an object of a compiled Gosu class.
public interface IGosuClassObject {

  IType getIntrinsicType();
}
