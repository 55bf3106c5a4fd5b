package gw.testharness;

import gw.smoketest.platform.web.PCFElementId;

// Stand-in for the smoke-test harness (platform, not part of the product): the helper that the caller hands
// in, which reads and clicks the page elements by their ids.
public interface ISmokeTest {

  String getValue(PCFElementId id);

  String click(PCFElementId id);

  int getEntryCount(PCFElementId iteratorId);
}
