package gw.smoketest.platform.web;

import gw.testharness.ISmokeTest;

// Stand-in for the smoke-test harness (platform, not part of the product): the rows of an iterator; row i has
// the id of the iterator followed by i.
public class IteratorEntries<E> extends PCFElement {
  private final Class<E> entryClass;

  public IteratorEntries(ISmokeTest smokeTestHelper, PCFElementId componentId, Class<E> entryClass) {
    super(smokeTestHelper, componentId);
    this.entryClass = entryClass;
  }

  public int size() {
    return getSmokeTestHelper().getEntryCount(getComponentId());
  }

  public E get(int index) {
    return create(entryClass, getSmokeTestHelper(), getComponentId().child(String.valueOf(index)));
  }
}
