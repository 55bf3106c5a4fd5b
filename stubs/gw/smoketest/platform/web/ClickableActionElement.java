package gw.smoketest.platform.web;

import gw.testharness.ISmokeTest;

// Stand-in for the smoke-test harness (platform, not part of the product): an element that can be clicked;
// the click answers the id of the location shown after it.
public class ClickableActionElement extends PCFElement {

  public ClickableActionElement(ISmokeTest smokeTestHelper, PCFElementId componentId) {
    super(smokeTestHelper, componentId);
  }

  public PCFLocation click() {
    return clickThis(PCFLocation.class);
  }

  public <T> T clickThis(Class<T> locationClass) {
    String locationId = getSmokeTestHelper().click(getComponentId());
    return create(locationClass, getSmokeTestHelper(), new PCFElementId(locationId));
  }
}
