/*
 * Base type for smoke-test wrappers of this cell. It extends PCFElement, passes the test helper
 * and element id straight to it, and adds only a checksum constant.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.PCFElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class ExpressionFragCell extends PCFElement {
  public static final String CHECKSUM = "f63c83d78f7a8849a9dea8470e930020";


  public ExpressionFragCell(ISmokeTest helper, PCFElementId id) {
    super(helper, id);
  }

}
