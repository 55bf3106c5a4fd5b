package gw.lang.reflect;

// Stand-in for the Gosu runtime (platform, not part of the product): a type backed by a Java class.
public interface IHasJavaClass {

  Class getBackingClass();
}
