/*
 * Models a popup toolbar for smoke tests with two buttons, Cancel and Update. Each button is
 * fetched by its name through getOrCreateProperty and typed as its own nested
 * ClickableActionElement. Clicking either one goes through clickThis and returns the resulting
 * page only as a plain PCFLocation, so callers must narrow it themselves.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.ClickableActionElement;
import gw.smoketest.platform.web.PCFElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.PCFLocation;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class RuleEditPopupToolbarButtonSet extends PCFElement
{
  public static final String CHECKSUM = "56b88c5c6b3e10815417e81c1949e966";

  public RuleEditPopupToolbarButtonSet(ISmokeTest helper,PCFElementId id)
  {
    super(helper,id);
  }
  
  public Cancel getCancel() {
    return getOrCreateProperty("Cancel","Cancel",null,Cancel.class);
  }
  
  public Update getUpdate() {
    return getOrCreateProperty("Update","Update",null,Update.class);
  }
  
  @SimplePropertyProcessing
  public static class Cancel extends ClickableActionElement
  {
    public Cancel(ISmokeTest helper,PCFElementId id)
    {
      super(helper,id);
    }
    
    @Override
    public PCFLocation click() {
      return clickThis(PCFLocation.class);
    }
  }
  
  @SimplePropertyProcessing
  public static class Update extends ClickableActionElement
  {
    public Update(ISmokeTest helper,PCFElementId id)
    {
      super(helper,id);
    }
    
    @Override
    public PCFLocation click() {
      // Passing PCFLocation.class keeps the return type general, so no particular destination page
      // is assumed after Update.
      return clickThis(PCFLocation.class);
    }
  }
  
}
