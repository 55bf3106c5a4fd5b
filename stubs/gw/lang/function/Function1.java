package gw.lang.function;

// Stand-in for the Gosu runtime (platform, not part of the product): a block of one argument.
public abstract class Function1 {

  public abstract Object invoke(Object arg);
}
