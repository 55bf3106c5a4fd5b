package gw.lang.parser;

// Stand-in for the Gosu runtime (platform, not part of the product): converts values to text.
public interface ICoercionManager {

  String makeStringFrom(Object obj);
}
