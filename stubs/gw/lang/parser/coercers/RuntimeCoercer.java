package gw.lang.parser.coercers;

// Stand-in for the Gosu runtime (platform, not part of the product): the coercer of run-time type casts.
public class RuntimeCoercer {
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance() {
    return INSTANCE;
  }
}
