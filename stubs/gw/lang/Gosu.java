package gw.lang;

// Stand-in for the Gosu runtime (platform, not part of the product): the arguments of a program's run.
public class Gosu {
  private static String[] rawArgs = new String[0];

  public static void setRawArgs(String[] args) {
    rawArgs = args;
  }

  public static String[] getRawArgs() {
    return rawArgs;
  }
}
