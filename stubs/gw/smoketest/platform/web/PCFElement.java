package gw.smoketest.platform.web;

import gw.testharness.ISmokeTest;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the smoke-test harness (platform, not part of the product): a page element addressed by its
// composed id; its sub-elements are made once, each with its own id under this one.
public class PCFElement {
  private final ISmokeTest smokeTestHelper;
  private final PCFElementId componentId;
  private final Map<String, Object> properties = new HashMap<>();

  public PCFElement(ISmokeTest smokeTestHelper, PCFElementId componentId) {
    this.smokeTestHelper = smokeTestHelper;
    this.componentId = componentId;
  }

  public ISmokeTest getSmokeTestHelper() {
    return smokeTestHelper;
  }

  public PCFElementId getComponentId() {
    return componentId;
  }

  public <T> T getOrCreateProperty(String name, String id, Object arg, Class<T> elementClass) {
    return elementClass.cast(properties.computeIfAbsent(name,
        key -> create(elementClass, smokeTestHelper, componentId.child(id))));
  }

  public Object getOrCreateEntries(Object arg, Class entryClass, Class entriesClass) {
    return properties.computeIfAbsent("_Entries", key -> new IteratorEntries<>(smokeTestHelper, componentId, entryClass));
  }

  static <T> T create(Class<T> elementClass, ISmokeTest helper, PCFElementId id) {
    try {
      return elementClass.getConstructor(ISmokeTest.class, PCFElementId.class).newInstance(helper, id);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(elementClass.getName(), e);
    }
  }
}
