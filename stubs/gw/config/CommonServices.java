package gw.config;

import gw.lang.parser.ICoercionManager;

// Stand-in for the platform's services (not part of the product): a value's text is its toString(),
// which for a typekey is its display name.
public class CommonServices {
  private static final ICoercionManager COERCION_MANAGER = obj -> obj == null ? null : obj.toString();

  public static ICoercionManager getCoercionManager() {
    return COERCION_MANAGER;
  }
}
