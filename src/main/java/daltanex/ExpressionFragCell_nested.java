/*
 * Nested variant of the cell, with five clickable children and two value children. Each getter
 * asks the inherited getOrCreateProperty for one child by passing its name twice, then null, then
 * the class to return. The nested classes only forward their constructor arguments to
 * ClickableActionElement. Only PopupLink overrides click, so that it returns a PCFLocation.
 */
package daltanex;

import gw.lang.SimplePropertyProcessing;
import gw.smoketest.platform.web.ClickableActionElement;
import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.PCFLocation;
import gw.smoketest.platform.web.ValueElement;
import gw.testharness.ISmokeTest;

@SimplePropertyProcessing
public class ExpressionFragCell_nested extends ExpressionFragCell {
  public static final String CHECKSUM = "54ebbffa78adf17c14c61f575a74edcd";

  /**
   * Bar, Label, Space1 and Space2 add nothing beyond their constructors, but being distinct
   * classes lets each getter return its own type.
   */
  @SimplePropertyProcessing
  public static class Bar extends ClickableActionElement {
    public Bar(ISmokeTest helper, PCFElementId id) {
      super(helper, id);
    }
  }

  @SimplePropertyProcessing
  public static class Label extends ClickableActionElement {
    public Label(ISmokeTest helper, PCFElementId id) {
      super(helper, id);
    }
  }

  @SimplePropertyProcessing
  public static class Space1 extends ClickableActionElement {
    public Space1(ISmokeTest helper, PCFElementId id) {
      super(helper, id);
    }
  }

  @SimplePropertyProcessing
  public static class Space2 extends ClickableActionElement {
    public Space2(ISmokeTest helper, PCFElementId id) {
      super(helper, id);
    }
  }

  @SimplePropertyProcessing
  public static class PopupLink extends ClickableActionElement {
    public PopupLink(ISmokeTest helper, PCFElementId id) {
      super(helper, id);
    }

    /**
     * The result type here is PCFLocation because clickThis is given PCFLocation.class.
     */
    @Override
    public PCFLocation click() {
      return this.clickThis(PCFLocation.class);
    }
  }

  public ExpressionFragCell_nested(ISmokeTest helper, PCFElementId id) {
    super(helper, id);
  }

  public Bar getBar() {
    return getOrCreateProperty("Bar", "Bar", null, Bar.class);
  }

  public Label getLabel() {
    return getOrCreateProperty("Label", "Label", null, Label.class);
  }

  public Space1 getSpace1() {
    return getOrCreateProperty("Space1", "Space1", null, Space1.class);
  }

  public Space2 getSpace2() {
    return getOrCreateProperty("Space2", "Space2", null, Space2.class);
  }

  public PopupLink getPopupLink() {
    return getOrCreateProperty("PopupLink", "PopupLink", null, PopupLink.class);
  }

  /**
   * Unlike the five getters above, this one and NestedText return the library ValueElement type
   * directly, not a class nested here.
   */
  public ValueElement getNestedInputCell() {
    return getOrCreateProperty("NestedInputCell", "NestedInputCell", null, ValueElement.class);
  }

  public ValueElement getNestedText() {
    return getOrCreateProperty("NestedText", "NestedText", null, ValueElement.class);
  }
}
