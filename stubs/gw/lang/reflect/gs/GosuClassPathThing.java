package gw.lang.reflect.gs;

// Stand-in for the Gosu runtime (platform, not part of the product): the classes need no loader set-up here.
public class GosuClassPathThing {

  public static void init() {
  }
}
