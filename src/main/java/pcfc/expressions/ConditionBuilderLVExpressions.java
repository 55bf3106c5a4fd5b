/*
 * Supplies the callbacks that a list view of rule condition lines calls for values, visibility,
 * editability, font colours, modes, row ordering and write-back, taking data from a
 * ConditionBuilderController and from the RuleConditionLineHolder of each row. The outer scope
 * reads two required values, "advanced" and "controller", at index 0. The row scope adds the
 * holder, iterated at depth 1. Three nested scopes each read a value iterated at depth 2 as an
 * error string. Every getter passes a value of the expected type through, coerces any other
 * non-null value at runtime, and leaves null as null. Subclasses inherit these getters, so nested
 * scopes reach outer values without repeating them.
 */
package pcfc.expressions;

import entity.RuleConditionLine;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import pcf.ConditionBuilderExpressionMenuItemSet;
import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleOperator;

/**
 * Outer holder class; the callback logic lives in its nested scope classes.
 */
public class ConditionBuilderLVExpressions implements IGosuClassObject {
  static {
    // Runs once when the class is initialized, before any instance or static member is used.
    GosuClassPathThing.init();
  }

  /**
   * Reports the runtime type of this instance through GosuRuntimeMethods rather than the plain
   * Java class; each nested class repeats this.
   */
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Outermost scope, bound to a widget at scope depth 0, which holds the controller and the
   * advanced flag for the whole list.
   */
  public static class ConditionBuilderLVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    /**
     * The public constructor fixes the depth at 0, while the protected overload lets subclasses
     * pass the depth of their own nesting level.
     */
    public ConditionBuilderLVExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected ConditionBuilderLVExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Sort key for a row: the order number of its line, or null when the holder or its line is
     * null; the Object return type is what allows null.
     */
    public Object sortBy_3(RuleConditionLineHolder conditionLineHolder) {
      RuleConditionLine line = conditionLineHolder != null ? conditionLineHolder.getLine() : null;
      return line != null ? line.getOrderNumber() : null;
    }

    /**
     * Asks the controller whether the row's line starts checked.
     */
    public Boolean startChecked_72(RuleConditionLineHolder conditionLineHolder) {
      return this.getcontroller().isLineChecked(conditionLineHolder);
    }

    /**
     * Removal hook: hands the holder to the controller, which removes the line.
     */
    public void toRemove_70(RuleConditionLineHolder conditionLineHolder) {
      this.getcontroller().removeLine(conditionLineHolder);
    }

    /**
     * Supplies the list of holders, or null when no controller has been set.
     */
    public List<RuleConditionLineHolder> value_71() {
      ConditionBuilderController controller = this.getcontroller();
      return controller != null ? controller.getConditionLineHolders() : null;
    }

    /**
     * Shown only in advanced mode, using the same flag as visible_6.
     */
    public Boolean visible_0() {
      return this.isadvanced();
    }

    /**
     * A stored Boolean is returned as it is, and any other non-null value is coerced to Boolean. A
     * missing value ends as false: for example, a null stored value gives advanced = null, and the
     * next step returns false.
     */
    public boolean isadvanced() {
      Object requireValue = getRequireValue("advanced", 0);
      // Non-null values of another type are coerced at runtime
      Boolean advanced = !(requireValue instanceof Boolean) && requireValue != null
          ? (Boolean) TypeAsTransformer.coerceValue(requireValue, TypeSystem.get(Boolean.class),
              RuntimeCoercer.instance())
          : (Boolean) requireValue;
      // Mapping null to false keeps the primitive return from unboxing null.
      return advanced != null ? advanced.booleanValue() : false;
    }

    /**
     * Writes under the same key and index that isadvanced reads, so a set followed by a get
     * returns the boolean just stored.
     */
    public void setadvanced(boolean param) {
      setRequireValue("advanced", 0, param);
    }

    /**
     * Same coercion pattern as isadvanced, but with no default: a missing controller comes back as
     * null. The target type is looked up by its full name.
     */
    public ConditionBuilderController getcontroller() {
      Object requireValue = getRequireValue("controller", 0);
      return !(requireValue instanceof ConditionBuilderController) && requireValue != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
              RuntimeCoercer.instance())
          : (ConditionBuilderController) requireValue;
    }

    /**
     * Stores the controller that every callback in this scope and its subclasses reads back
     * through getcontroller.
     */
    public void setcontroller(ConditionBuilderController param) {
      setRequireValue("controller", 0, param);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Per-row scope at depth 1; each callback here works on the holder that getconditionLineHolder
   * returns for the current row.
   */
  public static class IteratorEntryExpressionsImpl extends ConditionBuilderLVExpressionsImpl
      implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntryExpressionsImpl(Object widget) {
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Move-up control condition; the controller decides from the current row's holder.
     */
    public Boolean condition_4() {
      return this.getcontroller().canMoveUp(this.getconditionLineHolder());
    }

    /**
     * Move-down counterpart of condition_4.
     */
    public Boolean condition_5() {
      return this.getcontroller().canMoveDown(this.getconditionLineHolder());
    }

    /**
     * The onEnter hooks come in pairs by side: _17, _19 and _23 get the left operand holder, and
     * _31, _33 and _39 get the right one. A null holder passes a null operand.
     */
    public void def_onEnter_17(ExpressionFragCell_formula def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(controller, holder != null ? holder.getLeftOperandHolder() : null);
    }

    public void def_onEnter_19(ExpressionFragCell_nested def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(controller, holder != null ? holder.getLeftOperandHolder() : null);
    }

    /**
     * The menu item set takes the operand and the whole row holder instead of the controller.
     */
    public void def_onEnter_23(ConditionBuilderExpressionMenuItemSet def) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(holder != null ? holder.getLeftOperandHolder() : null, this.getconditionLineHolder());
    }

    /**
     * Right-operand mirror of def_onEnter_17.
     */
    public void def_onEnter_31(ExpressionFragCell_formula def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(controller, holder != null ? holder.getRightOperandHolder() : null);
    }

    public void def_onEnter_33(ExpressionFragCell_nested def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(controller, holder != null ? holder.getRightOperandHolder() : null);
    }

    public void def_onEnter_39(ConditionBuilderExpressionMenuItemSet def) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.onEnter(holder != null ? holder.getRightOperandHolder() : null, this.getconditionLineHolder());
    }

    /**
     * The refreshVariables hooks follow the same left/right and argument pattern as the matching
     * onEnter hooks.
     */
    public void def_refreshVariables_18(ExpressionFragCell_formula def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(controller, holder != null ? holder.getLeftOperandHolder() : null);
    }

    public void def_refreshVariables_20(ExpressionFragCell_nested def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(controller, holder != null ? holder.getLeftOperandHolder() : null);
    }

    public void def_refreshVariables_24(ConditionBuilderExpressionMenuItemSet def) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(holder != null ? holder.getLeftOperandHolder() : null, this.getconditionLineHolder());
    }

    /**
     * Right-operand mirror of def_refreshVariables_18.
     */
    public void def_refreshVariables_32(ExpressionFragCell_formula def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(controller, holder != null ? holder.getRightOperandHolder() : null);
    }

    public void def_refreshVariables_34(ExpressionFragCell_nested def) {
      ConditionBuilderController controller = this.getcontroller();
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(controller, holder != null ? holder.getRightOperandHolder() : null);
    }

    public void def_refreshVariables_40(ConditionBuilderExpressionMenuItemSet def) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      def.refreshVariables(holder != null ? holder.getRightOperandHolder() : null, this.getconditionLineHolder());
    }

    /**
     * Writes the edited boolean operator back to the row's line. A non-null value of another type
     * is coerced to RuleBooleanOperator, and null is written as null.
     */
    public void defaultSetter_10(Object newValue) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      line.setBooleanOperator(!(newValue instanceof RuleBooleanOperator) && newValue != null
          ? (RuleBooleanOperator) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.RuleBooleanOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleBooleanOperator) newValue);
    }

    /**
     * Same write-back as defaultSetter_10, for the line's left parentheses.
     */
    public void defaultSetter_15(Object newValue) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      line.setLeftParens(!(newValue instanceof Parentheses) && newValue != null
          ? (Parentheses) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) newValue);
    }

    /**
     * The operator is stored on the holder, not on the line; value_25 reads it from the holder
     * too.
     */
    public void defaultSetter_28(Object newValue) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      holder.setLineOperator(!(newValue instanceof RuleOperator) && newValue != null
          ? (RuleOperator) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.RuleOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleOperator) newValue);
    }

    /**
     * Right-parentheses counterpart of defaultSetter_15.
     */
    public void defaultSetter_45(Object newValue) {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      line.setRightParens(!(newValue instanceof Parentheses) && newValue != null
          ? (Parentheses) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) newValue);
    }

    /**
     * The right-hand side is editable unless the holder reports an operator that needs no right
     * operand. With no holder the inner test gives false, so the result is true.
     */
    public Boolean editable_30() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return !(holder != null ? holder.isNoRHSRequiredOperator() : false);
    }

    /**
     * Colour of the left operand, as computed by the holder itself.
     */
    public String fontColor_22() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLineHolder operandSource = this.getconditionLineHolder();
      return holder.operandColor(operandSource != null ? operandSource.getLeftOperandHolder() : null);
    }

    public String fontColor_26() {
      return this.getconditionLineHolder().operatorColor();
    }

    /**
     * Right-operand counterpart of fontColor_22.
     */
    public String fontColor_38() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLineHolder operandSource = this.getconditionLineHolder();
      return holder.operandColor(operandSource != null ? operandSource.getRightOperandHolder() : null);
    }

    /**
     * Display mode of the left operand, or null when there is no holder or no operand.
     */
    public Object mode_21() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      ExpressionFragmentHolder operand = holder != null ? holder.getLeftOperandHolder() : null;
      return operand != null ? operand.getPCFMode() : null;
    }

    public Object mode_35() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      ExpressionFragmentHolder operand = holder != null ? holder.getRightOperandHolder() : null;
      return operand != null ? operand.getPCFMode() : null;
    }

    /**
     * Value root for the cells bound to the line, the ones that defaultSetter_10, _15 and _45
     * write.
     */
    public Object valueRoot_11() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return holder != null ? holder.getLine() : null;
    }

    /**
     * Value root for the operator cell, which is bound to the holder itself.
     */
    public Object valueRoot_29() {
      return this.getconditionLineHolder();
    }

    /**
     * Reads the value iterated at depth 1, the current row, and coerces a non-holder value through
     * the type system.
     */
    public RuleConditionLineHolder getconditionLineHolder() {
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleConditionLineHolder) && iteratedValue != null
          ? (RuleConditionLineHolder) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleConditionLineHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleConditionLineHolder) iteratedValue;
    }

    /**
     * Current left parentheses, or null when the holder or its line is absent.
     */
    public Parentheses value_13() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      return line != null ? line.getLeftParens() : null;
    }

    public RuleOperator value_25() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return holder != null ? holder.getLineOperator() : null;
    }

    public Parentheses value_43() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      return line != null ? line.getRightParens() : null;
    }

    /**
     * Validation messages for the left operand alone.
     */
    public String[] value_53() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return (holder != null ? holder.getLeftOperandHolder() : null).validate();
    }

    public String[] value_58() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return (holder != null ? holder.getRightOperandHolder() : null).validate();
    }

    /**
     * Validation messages for the whole row.
     */
    public String[] value_67() {
      return this.getconditionLineHolder().validate();
    }

    public RuleBooleanOperator value_7() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      return line != null ? line.getBooleanOperator() : null;
    }

    /**
     * The holder decides whether the menu for switching the right-hand mode is shown.
     */
    public Boolean visible_41() {
      return this.getconditionLineHolder().shouldShowRHSModeSwitchMenu();
    }

    /**
     * Shown only when the left operand reports errors; a missing holder or operand counts as no
     * errors.
     */
    public Boolean visible_49() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      ExpressionFragmentHolder operand = holder != null ? holder.getLeftOperandHolder() : null;
      return operand != null ? operand.getHasErrors() : false;
    }

    public Boolean visible_54() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      ExpressionFragmentHolder operand = holder != null ? holder.getRightOperandHolder() : null;
      return operand != null ? operand.getHasErrors() : false;
    }

    /**
     * Same advanced-mode check as visible_0, inherited from the outer scope.
     */
    public Boolean visible_6() {
      return this.isadvanced();
    }

    /**
     * True when either operand has errors, and the left operand is checked first. For example,
     * left with no errors and right with errors gives false and then true, so the result is true.
     */
    public Boolean visible_60() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      ExpressionFragmentHolder leftOperand = holder != null ? holder.getLeftOperandHolder() : null;
      if (leftOperand != null ? leftOperand.getHasErrors() : false) {
        return true;
      }
      RuleConditionLineHolder rightHolder = this.getconditionLineHolder();
      ExpressionFragmentHolder rightOperand = rightHolder != null ? rightHolder.getRightOperandHolder() : null;
      return rightOperand != null ? rightOperand.getHasErrors() : false;
    }

    /**
     * Shown when the holder reports errors for the line as a whole; with no holder it stays
     * hidden.
     */
    public Boolean visible_63() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      return holder != null ? holder.getHasErrors() : false;
    }

    /**
     * Hidden for the first line, which shows no boolean operator cell. With no line the inner test
     * gives false, so the cell is visible.
     */
    public Boolean visible_8() {
      RuleConditionLineHolder holder = this.getconditionLineHolder();
      RuleConditionLine line = holder != null ? holder.getLine() : null;
      return !(line != null ? line.isFirstLine() : false);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Error scope nested inside a row, at depth 2. Its error string comes from the value iterated at
   * that depth.
   */
  public static class IteratorEntry2ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntry2ExpressionsImpl(Object widget) {
      super(widget, 2);
    }

    protected IteratorEntry2ExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public String value_51() {
      return this.geterror();
    }

    /**
     * A String passes through, a non-null value of another type is turned into a String by the
     * common coercion manager, and null stays null.
     */
    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue)
          : (String) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Another error scope with the same geterror logic; its public constructor also uses depth 2.
   */
  public static class IteratorEntry3ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntry3ExpressionsImpl(Object widget) {
      super(widget, 2);
    }

    protected IteratorEntry3ExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Supplies the error string for this scope's cell.
     */
    public String value_56() {
      return this.geterror();
    }

    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue)
          : (String) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * A third error scope, matching IteratorEntry3ExpressionsImpl except for the value method it
   * exposes.
   */
  public static class IteratorEntry4ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public IteratorEntry4ExpressionsImpl(Object widget) {
      super(widget, 2);
    }

    protected IteratorEntry4ExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    /**
     * Supplies the error string for this scope's cell.
     */
    public String value_65() {
      return this.geterror();
    }

    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue)
          : (String) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
