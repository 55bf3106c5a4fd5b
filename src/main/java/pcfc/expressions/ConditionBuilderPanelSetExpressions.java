/*
 * Supplies the expressions a condition-builder panel evaluates, all built on a scope value named
 * "controller" that getcontroller reads and setcontroller writes. Actions call the controller to
 * toggle pretty-print, move or insert checked lines, or open context help. Visibility checks
 * combine the current location's edit mode with the controller's pretty-print, advanced-condition
 * and rule-condition-type state, so the pretty-print toggle actions change what several of them
 * return. Child widgets get the controller, or error lists from it, on entry and on refresh, with
 * the same arguments both times. The outer class only exposes its runtime type; the nested class
 * holds the logic.
 */
package pcfc.expressions;

import gw.bizrules.pcf.ConditionBuilderController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.TypeSystem;

import pcf.ContextHelp;
import pcf.api.Location;

import typekey.RuleConditionType;

public class ConditionBuilderPanelSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // Runs once when the class is loaded, before any member is used.
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }

  
  /**
   * Scope object bound to a widget; every expression here reads the controller from slot 0 of the
   * "controller" required value.
   */
  public static class ConditionBuilderPanelSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public gw.bizrules.pcf.ConditionBuilderController getcontroller () {
      // A null value passes straight through the cast below, so callers can receive a null
      // controller.
      Object requireValue = getRequireValue("controller", 0);
      // Values of another type are converted by the Gosu runtime coercer
      if (requireValue != null && !(requireValue instanceof gw.bizrules.pcf.ConditionBuilderController)) {
        return (gw.bizrules.pcf.ConditionBuilderController) TypeAsTransformer.coerceValue(requireValue, TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"), RuntimeCoercer.instance());
      }
      return (gw.bizrules.pcf.ConditionBuilderController) requireValue;
    }
    
    public void setcontroller (gw.bizrules.pcf.ConditionBuilderController value) {
      // Writes the same slot that getcontroller reads.
      setRequireValue("controller", 0, value);
    }
    
    /**
     * Public construction always uses scope depth 0; the protected constructor lets a caller pick
     * the depth.
     */
    public ConditionBuilderPanelSetExpressionsImpl(java.lang.Object widget) {super(widget, 0);}
    
    protected ConditionBuilderPanelSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {super(widget, scopeDepth);}
    
    /**
     * Sets the pretty-print flag read by visible_9, visible_11 and visible_33.
     */
    public void action_10 () {
       getcontroller().setShowPrettyPrint( true ) ;
    }
    
    public void action_12 () {
       getcontroller().setShowPrettyPrint( false ) ;
    }
    
    /**
     * Pushes help context; action_dest_15 and action_dest_28 supply the help destinations.
     */
    public void action_14 () {
       ContextHelp.push() ;
    }
    
    /**
     * Same effect as action_10.
     */
    public void action_23 () {
       getcontroller().setShowPrettyPrint( true ) ;
    }
    
    /**
     * Same effect as action_12.
     */
    public void action_25 () {
       getcontroller().setShowPrettyPrint( false ) ;
    }
    
    public void action_27 () {
       ContextHelp.push() ;
    }
    
    public pcf.api.Destination action_dest_15 () {
      return ContextHelp.createDestination() ;
    }
    
    public pcf.api.Destination action_dest_28 () {
      return ContextHelp.createDestination() ;
    }
    
    /**
     * Hands the checked lines to the controller; the errors map is not read.
     */
    public void allCheckedRowsAction_7 (gw.bizrules.pcf.RuleConditionLineHolder []CheckedValues, java.util.Map<java.lang.Object, java.lang.Object> CheckedValuesErrors) {
       getcontroller().moveLinesUp( CheckedValues ) ;
    }
    
    public void allCheckedRowsAction_8 (gw.bizrules.pcf.RuleConditionLineHolder []CheckedValues, java.util.Map<java.lang.Object, java.lang.Object> CheckedValuesErrors) {
       getcontroller().moveLinesDown( CheckedValues ) ;
    }
    
    /**
     * Passes true here and false in def_onEnter_30, matching the flags given to
     * def_refreshVariables_18 and _31.
     */
    public void def_onEnter_17 (pcf.ConditionBuilderLV def_e) {
      def_e.onEnter( getcontroller(), true ) ;
    }
    
    public void def_onEnter_30 (pcf.ConditionBuilderLV def_e) {
      def_e.onEnter( getcontroller(), false ) ;
    }
    
    /**
     * A null controller yields a null error list rather than failing.
     */
    public void def_onEnter_34 (pcf.ValidationErrorsInputSet def_e) {
      ConditionBuilderController controller = getcontroller();
      def_e.onEnter( controller != null ? controller.getReadOnlyConditionErrors() : null , true  ) ;
    }
    
    public void def_onEnter_37 (pcf.ValidationErrorsInputSet def_e) {
      ConditionBuilderController controller = getcontroller();
      // Calls validate on every entry, and again on each refresh in def_refreshVariables_38.
      def_e.onEnter( controller != null ? controller.validate() : null , true  ) ;
    }
    
    public void def_refreshVariables_18 (pcf.ConditionBuilderLV def_rv) {
      def_rv.refreshVariables( getcontroller(), true ) ;
    }
    
    public void def_refreshVariables_31 (pcf.ConditionBuilderLV def_rv) {
      def_rv.refreshVariables( getcontroller(), false ) ;
    }
    
    public void def_refreshVariables_35 (pcf.ValidationErrorsInputSet def_rv) {
      ConditionBuilderController controller = getcontroller();
      def_rv.refreshVariables( controller != null ? controller.getReadOnlyConditionErrors() : null , true  ) ;
    }
    
    public void def_refreshVariables_38 (pcf.ValidationErrorsInputSet def_rv) {
      ConditionBuilderController controller = getcontroller();
      def_rv.refreshVariables( controller != null ? controller.validate() : null , true  ) ;
    }
    
    /**
     * Values of another type are coerced to RuleConditionType, while null is passed to the
     * controller unchanged; a controller must be present.
     */
    public void defaultSetter_2 (java.lang.Object __VALUE) {
        ConditionBuilderController controller = getcontroller();
        Object value = __VALUE != null && !(__VALUE instanceof RuleConditionType)
            ? TypeAsTransformer.coerceValue(__VALUE, TypeSystem.getByFullName("typekey.RuleConditionType", "_default_"), RuntimeCoercer.instance())
            : __VALUE;
        controller.setRuleConditionType( (typekey.RuleConditionType) value ) ;
    }
    
    /**
     * Keeps every condition type except ALWAYSTRUE, which is kept only when the controller allows
     * it; with a null controller ALWAYSTRUE is dropped and all others stay. VALUES is not read.
     */
    public java.lang.Boolean filter_4 (typekey.RuleConditionType VALUE, typekey.RuleConditionType[] VALUES) {
      ConditionBuilderController controller = getcontroller();
      // The identity test and the null-guarded equals together give a null-safe comparison.
      return (controller != null ? controller.isAlwaysTrueConditionTypeVisible() : false  ) || !( VALUE == RuleConditionType.TC_ALWAYSTRUE || (VALUE != null && VALUE.equals(RuleConditionType.TC_ALWAYSTRUE)) ) ;
    }
    
    public void renderCall_32 (java.io.Writer out, gw.lang.parser.template.StringEscaper escaper, com.guidewire.pl.web.render.RenderContext __context, com.guidewire.pl.web.render.template.RenderTemplateValueProvider __valueProvider, java.lang.String __fragmentName) {
      // The writer and escaper are passed twice, matching the render method's parameter order.
      pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1.render( out, escaper, getcontroller(), out, escaper ) ;
    }
    
    public java.lang.Object toCreateAndAdd_6 (java.lang.Object []CheckedValues) {
      // The cast succeeds only if the array's runtime type is RuleConditionLineHolder[].
      return getcontroller().insertNewLines((gw.bizrules.pcf.RuleConditionLineHolder[]) CheckedValues);
    }
    
    public java.lang.Object valueRoot_3 () {
      return getcontroller() ;
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    /**
     * Returns null when no controller is present.
     */
    public typekey.RuleConditionType value_0 () {
      ConditionBuilderController controller = getcontroller();
      return controller != null ? controller.getRuleConditionType() : null  ;
    }
    
    /**
     * True only in edit mode with pretty-print on; a null location counts as not editing.
     */
    public java.lang.Boolean visible_11 () {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null && currentLocation.isInEditMode())) {
        return false;
      }
      ConditionBuilderController controller = getcontroller();
      return controller != null ? controller.isShowPrettyPrint() : false  ;
    }
    
    /**
     * visible_16 and visible_29 are complements, so exactly one shows; with no controller only
     * visible_29 does.
     */
    public java.lang.Boolean visible_16 () {
      ConditionBuilderController controller = getcontroller();
      return controller != null ? controller.isAdvancedCondition() : false  ;
    }
    
    public java.lang.Boolean visible_29 () {
      ConditionBuilderController controller = getcontroller();
      return !(controller != null ? controller.isAdvancedCondition() : false) ;
    }
    
    /**
     * Always true outside edit mode; in edit mode it follows the pretty-print flag like
     * visible_11.
     */
    public java.lang.Boolean visible_33 () {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null && currentLocation.isInEditMode())) {
        return true;
      }
      ConditionBuilderController controller = getcontroller();
      return controller != null ? controller.isShowPrettyPrint() : false ;
    }
    
    public java.lang.Boolean visible_36 () {
      Location currentLocation = getCurrentLocation();
      return !(currentLocation != null && currentLocation.isInEditMode()) ;
    }
    
    /**
     * Hidden only when the type is ALWAYSTRUE; a null controller gives a null type and leaves it
     * visible.
     */
    public java.lang.Boolean visible_40 () {
      ConditionBuilderController controller = getcontroller();
      typekey.RuleConditionType type = controller != null ? controller.getRuleConditionType() : null ;
      return !(type == RuleConditionType.TC_ALWAYSTRUE || (type != null && type.equals(RuleConditionType.TC_ALWAYSTRUE))) ;
    }
    
    public java.lang.Boolean visible_5 () {
      Location currentLocation = getCurrentLocation();
      return currentLocation != null && currentLocation.isInEditMode() ;
    }
    
    /**
     * In edit mode this is the opposite of visible_11, so exactly one of the two shows; outside
     * edit mode neither does.
     */
    public java.lang.Boolean visible_9 () {
      Location currentLocation = getCurrentLocation();
      if (!(currentLocation != null && currentLocation.isInEditMode())) {
        return false;
      }
      ConditionBuilderController controller = getcontroller();
      return !(controller != null ? controller.isShowPrettyPrint() : false) ;
    }
    
  }
  
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
}
