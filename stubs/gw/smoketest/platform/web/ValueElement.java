package gw.smoketest.platform.web;

import gw.testharness.ISmokeTest;

// Stand-in for the smoke-test harness (platform, not part of the product): an element showing a value.
public class ValueElement extends PCFElement {

  public ValueElement(ISmokeTest smokeTestHelper, PCFElementId componentId) {
    super(smokeTestHelper, componentId);
  }

  public String getValue() {
    return getSmokeTestHelper().getValue(getComponentId());
  }
}
