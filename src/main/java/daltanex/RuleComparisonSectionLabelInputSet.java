/*
 * Gives smoke tests a handle on one page element, found by its PCFElementId and driven through the
 * ISmokeTest helper.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.PCFElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class RuleComparisonSectionLabelInputSet extends PCFElement
{
  public static final String CHECKSUM = "cefb0b880e21de2265710c0235f7f2ec";

  /**
   * Adds no instance state; the helper and id pass straight to PCFElement.
   */
  public RuleComparisonSectionLabelInputSet(ISmokeTest helper,PCFElementId id)
  {
    super(helper,id);
  }
  
  
}
