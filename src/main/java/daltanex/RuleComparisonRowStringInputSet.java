/*
 * Models a smoke-test view of an input set that has a label and repeated rows. The rows are
 * reached through an iterator of entries, and each entry exposes one value. Both classes hand the
 * test helper and element id straight to PCFElement.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.IteratorEntries;
import gw.smoketest.platform.web.PCFElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.ValueElement;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class RuleComparisonRowStringInputSet extends PCFElement
{
  public static final String CHECKSUM = "22c52246cb4591f534a62fa8323ace4b";

  public RuleComparisonRowStringInputSet(ISmokeTest helper,PCFElementId id)
  {
    super(helper,id);
  }
  
  public ValueElement getLabel() {
    return getOrCreateProperty("Label","Label",null,ValueElement.class);
  }
  
  public IteratorEntries<entry> get_Entries() {
    // The cast to the raw IteratorEntries lets the result be returned as IteratorEntries<entry>
    // through an unchecked conversion. Passing entry.class tells the lookup which type to build
    // for each row.
    return (IteratorEntries) getOrCreateEntries(null,entry.class,IteratorEntries.class);
  }
  
  @SimplePropertyProcessing
  public static class entry extends PCFElement
  {
    public entry(ISmokeTest helper,PCFElementId id)
    {
      super(helper,id);
    }
    
    
    public ValueElement getValue() {
      return getOrCreateProperty("Value","Value",null,ValueElement.class);
    }
    
  }
  
}
