package gw.smoketest.platform.web;

import gw.testharness.ISmokeTest;

// Stand-in for the smoke-test harness (platform, not part of the product): the location a click led to.
public class PCFLocation extends PCFElement {

  public PCFLocation(ISmokeTest smokeTestHelper, PCFElementId componentId) {
    super(smokeTestHelper, componentId);
  }
}
