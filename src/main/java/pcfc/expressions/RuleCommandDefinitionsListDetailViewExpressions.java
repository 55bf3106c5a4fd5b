/*
 * Backs a list-detail view of rule command definitions. The base Impl class gets the rows from the
 * required "controller" value, adds and removes rows through that controller, and sorts them by
 * order number, sequence number, label and description. It also exposes the holder in selection
 * slot 0 to the detail view, the validation input set and the rule action field.
 * IteratorEntryExpressionsImpl extends it at scope depth 1 and reads each row's holder from
 * iterated value 1 to fill that row's cells. Every getter coerces a non-null value of another
 * class at runtime and casts it otherwise; the row and detail expressions mostly return null when
 * the holder is missing.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.GWRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RulePageController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.CommandDefinitionDV_default;
import pcf.ValidationErrorsInputSet;
import pcf.api.Location;

import typekey.RuleActionKey;

public class RuleCommandDefinitionsListDetailViewExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Row-level expressions; the controller and selection accessors come from the base class, while
   * the row's own holder comes from getcommandDefinitionElement.
   */
  public static class IteratorEntryExpressionsImpl extends RuleCommandDefinitionsListDetailViewExpressionsImpl
      implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    /**
     * Passes depth 1 where the base constructor passes 0, placing row expressions one scope level
     * deeper than the list itself.
     */
    public IteratorEntryExpressionsImpl(Object widget) {
      super(widget, 1);
    }
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * The check box is shown only while the location is in edit mode; with no location it is
     * hidden (false).
     */
    public Boolean checkBoxVisible_13() {
      Location currentLocation = getCurrentLocation();
      return currentLocation != null ? currentLocation.isInEditMode() : false;
    }

    /**
     * This root is the wrapped RuleCommandDefinition entity, while valueRoot_9 roots on the holder
     * itself.
     */
    public Object valueRoot_6() {
      RuleCommandDefinitionHolder holder = getcommandDefinitionElement();
      return holder != null ? holder.getCommandDefinition() : null;
    }

    public Object valueRoot_9() {
      return getcommandDefinitionElement();
    }

    public String value_10() {
      RuleCommandDefinitionHolder holder = getcommandDefinitionElement();
      return holder != null ? holder.getDescription() : null;
    }

    /**
     * The sequence number comes from the GWRuleCommandDefinitionEnhancement helper. A missing
     * holder or a holder without a definition both yield null, so the cell stays empty instead of
     * throwing.
     */
    public Integer value_4() {
      RuleCommandDefinitionHolder holder = getcommandDefinitionElement();
      RuleCommandDefinition definition = holder != null ? holder.getCommandDefinition()
          : null;
      Integer sequenceNumber;
      if (definition != null) {
        sequenceNumber = GWRuleCommandDefinitionEnhancement.getSequenceNumber(definition);
      } else {
        sequenceNumber = null;
      }
      return sequenceNumber;
    }

    public String value_7() {
      RuleCommandDefinitionHolder holder = getcommandDefinitionElement();
      return holder != null ? holder.getLabel() : null;
    }

    /**
     * Index 1 is the iterator level that matches this class's scope depth; a holder is cast, null
     * stays null, and anything else is coerced.
     */
    public RuleCommandDefinitionHolder getcommandDefinitionElement() {
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleCommandDefinitionHolder) && iteratedValue != null
          ? (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleCommandDefinitionHolder) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * List-level expressions: rows, sorting, add/remove, and the detail area for the selected row.
   */
  public static class RuleCommandDefinitionsListDetailViewExpressionsImpl extends ScopeBaseClass
      implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public RuleCommandDefinitionsListDetailViewExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    protected RuleCommandDefinitionsListDetailViewExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void def_onEnter_22(ValidationErrorsInputSet def) {
      // With no selection an empty array is passed, so the input set receives no errors rather
      // than a null; the flag is true here.
      def.onEnter(getcommandDefinition() != null ? getcommandDefinition().validate() : new String[0], true);
    }

    public void def_onEnter_25(CommandDefinitionDV_default def) {
      // The detail view receives the selected holder directly, which may be null when nothing is
      // selected.
      def.onEnter(getcommandDefinition());
    }

    public void def_refreshVariables_23(ValidationErrorsInputSet def) {
      def.refreshVariables(getcommandDefinition() != null ? getcommandDefinition().validate() : new String[0],
          true);
    }

    /**
     * Keeps the detail view's refresh in step with def_onEnter_25 by passing the same selected
     * holder.
     */
    public void def_refreshVariables_26(CommandDefinitionDV_default def) {
      def.refreshVariables(getcommandDefinition());
    }

    public void defaultSetter_19(Object ruleActionKey) {
      // Needs a selected row. A RuleActionKey or null is cast straight through, while any other
      // value is coerced to the typekey first.
      RuleCommandDefinitionHolder holder = getcommandDefinition();
      holder.setRuleActionKey(!(ruleActionKey instanceof RuleActionKey) && ruleActionKey != null
          ? (RuleActionKey) TypeAsTransformer.coerceValue(ruleActionKey,
              TypeSystem.getByFullName("typekey.RuleActionKey", "_default_"), RuntimeCoercer.instance())
          : (RuleActionKey) ruleActionKey);
    }

    /**
     * The detail mode follows the selected holder's UI mode; with no selection it is null.
     */
    public Object mode_27() {
      RuleCommandDefinitionHolder holder = getcommandDefinition();
      return holder != null ? holder.getUIMode() : null;
    }

    /**
     * The list's sort key is the definition's order number, whereas the sortable sequence column
     * uses the enhancement's sequence number.
     */
    public Object sortBy_0(RuleCommandDefinitionHolder commandDefinitionElement) {
      RuleCommandDefinition definition = commandDefinitionElement != null
          ? commandDefinitionElement.getCommandDefinition() : null;
      return definition != null ? definition.getOrderNumber() : null;
    }

    /**
     * Same null-safe sequence-number lookup as value_4 in the row class, so sorting and display
     * agree.
     */
    public Object sortValue_1(RuleCommandDefinitionHolder commandDefinitionElement) {
      RuleCommandDefinition definition = commandDefinitionElement != null
          ? commandDefinitionElement.getCommandDefinition() : null;
      Integer sequenceNumber;
      if (definition != null) {
        sequenceNumber = GWRuleCommandDefinitionEnhancement.getSequenceNumber(definition);
      } else {
        sequenceNumber = null;
      }
      return sequenceNumber;
    }

    public Object sortValue_2(RuleCommandDefinitionHolder commandDefinitionElement) {
      return commandDefinitionElement != null ? commandDefinitionElement.getLabel() : null;
    }

    public Object sortValue_3(RuleCommandDefinitionHolder commandDefinitionElement) {
      return commandDefinitionElement != null ? commandDefinitionElement.getDescription() : null;
    }

    /**
     * New rows are created by the controller, and the holder it returns becomes the added row.
     */
    public RuleCommandDefinitionHolder toCreateAndAdd_14() {
      return getcontroller().addCommandDefinition();
    }

    /**
     * Removal is delegated to the controller with the row's holder.
     */
    public void toRemove_15(RuleCommandDefinitionHolder commandDefinitionElement) {
      getcontroller().removeCommandDefinition(commandDefinitionElement);
    }

    public Object valueRoot_20() {
      return getcommandDefinition();
    }

    /**
     * The width of the action value field comes from the selected holder; null without a
     * selection.
     */
    public Integer valueWidth_21() {
      RuleCommandDefinitionHolder holder = getcommandDefinition();
      return holder != null ? holder.getActionValueWidth() : null;
    }

    /**
     * The rows are the controller's holder array; a missing controller gives null instead of an
     * exception.
     */
    public RuleCommandDefinitionHolder[] value_16() {
      RulePageController controller = getcontroller();
      return controller != null ? controller.getCommandDefinitionHolders() : null;
    }

    public RuleActionKey value_17() {
      RuleCommandDefinitionHolder holder = getcommandDefinition();
      return holder != null ? holder.getRuleActionKey() : null;
    }

    /**
     * True only when a row is selected and its rule action key is set. For example, a selection
     * with a null key gives false, and no selection also gives false.
     */
    public Boolean visible_24() {
      RuleCommandDefinitionHolder holder = getcommandDefinition();
      return (holder != null ? holder.getRuleActionKey() : null) != null;
    }

    public RuleCommandDefinitionHolder getcommandDefinition() {
      // Selection slot 0 holds the row chosen in the list, which is the same slot that
      // setcommandDefinition writes.
      Object currentSelection = getCurrentSelection(0);
      return !(currentSelection instanceof RuleCommandDefinitionHolder) && currentSelection != null
          ? (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(currentSelection,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleCommandDefinitionHolder) currentSelection;
    }

    public void setcommandDefinition(RuleCommandDefinitionHolder __commandDefinition) {
      setCurrentSelection(0, __commandDefinition);
    }

    public RulePageController getcontroller() {
      // Reads the required value "controller" at depth 0 and coerces it if it is a non-null object
      // of another class.
      Object requireValue = getRequireValue("controller", 0);
      return !(requireValue instanceof RulePageController) && requireValue != null
          ? (RulePageController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RulePageController", "_default_"),
              RuntimeCoercer.instance())
          : (RulePageController) requireValue;
    }

    public void setcontroller(RulePageController __controller) {
      // Stores the controller under the same name and depth that getcontroller reads.
      setRequireValue("controller", 0, __controller);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }

}
