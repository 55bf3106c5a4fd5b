/*
 * Formula variant of the cell, exposing one child: an Expression value element. It is fetched
 * through the inherited getOrCreateProperty, which is given the same string for both name
 * arguments, null third, and the wrapper class.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.ValueElement;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class ExpressionFragCell_formula extends ExpressionFragCell {
  public static final String CHECKSUM = "17c0cebb3c2a94df1082ef97d5dfc60a";


  public ExpressionFragCell_formula(ISmokeTest helper, PCFElementId id) {
    super(helper, id);
  }

  public ValueElement getExpression() {
    return getOrCreateProperty("Expression", "Expression", null, ValueElement.class);
  }
}
