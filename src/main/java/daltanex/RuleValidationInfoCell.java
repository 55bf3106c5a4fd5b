/*
 * Smoke-test element that only passes a helper and component id to the PCFElement base, adding one
 * fixed public string constant.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.PCFElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.testharness.ISmokeTest;

/**
 * Base smoke-test element for the RuleValidationInfoCell PCF.
 *
 * @see RuleValidationInfoCell_default
 */
@SimplePropertyProcessing()
public class RuleValidationInfoCell extends PCFElement
{

 /**
  * Static and final, so callers read it without an instance and it cannot change at runtime.
  */
 public static final String CHECKSUM = "55d42481ec0b5d27100e332aa18d7173";

  /**
   * Both arguments go straight to the superclass; this class keeps no state of its own.
   */
  public RuleValidationInfoCell(
      ISmokeTest smokeTestHelper,
      PCFElementId componentId
  )
  {
    super(smokeTestHelper,componentId);
  }
}
