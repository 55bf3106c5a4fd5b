package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.ClickableActionElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.ValueElement;
import gw.testharness.ISmokeTest;

/**
 * Smoke-test element for the RuleValidationInfoCell PCF, exposing its sub-elements.
 *
 * @see RuleValidationInfoCell
 */
@SimplePropertyProcessing()
public class RuleValidationInfoCell_default extends RuleValidationInfoCell
{

 public static final String CHECKSUM = "0cd66c05e6e049708b72c427824939be";

  public RuleValidationInfoCell_default(
      ISmokeTest smokeTestHelper,
      PCFElementId componentId
  )
  {
      super(smokeTestHelper,componentId);
  }

  /**
   *  <i>Invalid</i> property
   */
  public Invalid getInvalid(){
    // "Invalid" fills both of the first two arguments, and Invalid.class sets the type returned
    // here with no cast.
    return getOrCreateProperty( "Invalid", "Invalid", null, Invalid.class);
  }

  /**
   *  <i>Unknown</i> property
   */
  public Unknown getUnknown(){
    return getOrCreateProperty( "Unknown", "Unknown", null, Unknown.class);
  }

  /**
   *  <i>ValidityIcons</i> property
   */
  public ValueElement getValidityIcons(){
    // ValidityIcons comes back as a plain ValueElement, unlike Invalid and Unknown, which have
    // their own clickable nested types.
    return getOrCreateProperty( "ValidityIcons", "ValidityIcons", null, ValueElement.class);
  }

  /**
   * Element which corresponds to an <i>Invalid</i> element.
   * @see ClickableActionElement
   */
  @SimplePropertyProcessing()
  public static class Invalid extends ClickableActionElement {
    /**
     * Only forwards both arguments to ClickableActionElement, and Unknown does the same; neither
     * nested type keeps state of its own.
     */
    public Invalid(ISmokeTest smokeTestHelper, PCFElementId componentId) {
      super(smokeTestHelper, componentId);
    }
  }

  /**
   * Element which corresponds to an <i>Unknown</i> element.
   * @see ClickableActionElement
   */
  @SimplePropertyProcessing()
  public static class Unknown extends ClickableActionElement {
    public Unknown(ISmokeTest smokeTestHelper, PCFElementId componentId) {
      super(smokeTestHelper, componentId);
    }
  }

}
