package gw.lang;

// Stand-in for the Gosu runtime (platform, not part of the product): a program's run is handed its arguments,
// which nothing here reads.
public class Gosu {

  public static void setRawArgs(String[] args) {
  }
}
