package gw.smoketest.platform.web;

// Stand-in for the smoke-test harness (platform, not part of the product): the composed id of a page element,
// its parents' ids and its own joined by ':'.
public class PCFElementId {
  private final String id;

  public PCFElementId(String id) {
    this.id = id;
  }

  public PCFElementId child(String childId) {
    return new PCFElementId(id + ":" + childId);
  }

  public String toString() {
    return id;
  }
}
