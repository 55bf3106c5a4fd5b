/*
 * Drives a toolbar with two buttons that turn validation-error display on or off for a scoped
 * validatable. action_2 and action_6 set the show flag, and visible_1 and visible_5 read it with
 * opposite results, so the two buttons never show at once. Both buttons need errors in scope or
 * the show-even-without-errors setting, and without errors the labels switch to the no-errors text
 * and available_0 turns false.
 */
package pcfc.expressions;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.ScopedValidatable;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.TypeSystem;

public class ConditionValidationToolbarButtonSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  public static class ConditionValidationToolbarButtonSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public gw.bizrules.pcf.ScopedValidatable getscopedValidatable () {
      // Every value, including null and one already of the right type, goes through the coercer.
      return (gw.bizrules.pcf.ScopedValidatable) TypeAsTransformer.coerceValue(getRequireValue("scopedValidatable", 0), TypeSystem.getByFullName("gw.bizrules.pcf.ScopedValidatable", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setscopedValidatable (gw.bizrules.pcf.ScopedValidatable value) {
      setRequireValue("scopedValidatable", 0, value);
    }
    
    public ConditionValidationToolbarButtonSetExpressionsImpl(java.lang.Object widget) {super(widget, 0);}
    
    protected ConditionValidationToolbarButtonSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {super(widget, scopeDepth);}
    
    public void action_2 () {
       // Makes visible_5 true and visible_1 false when the other visibility conditions hold.
       getscopedValidatable().setShowValidationErrors( true ) ;
    }
    
    public void action_6 () {
       getscopedValidatable().setShowValidationErrors( false ) ;
    }
    
    public java.lang.Boolean available_0 () {
      ScopedValidatable validatable = getscopedValidatable();
      // False when nothing is in scope or the scope has no errors.
      return validatable != null ? validatable.getHasErrorsInScope() : false  ;
    }
    
    public java.lang.Object label_3 () {
      ScopedValidatable validatable = getscopedValidatable();
      // With no errors the label is the no-errors text, otherwise the prompt to enable validation.
      return !(validatable != null ? validatable.getHasErrorsInScope() : false) ? DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.NoErrors") : DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.EnableValidation") ;
    }
    
    public java.lang.Object label_7 () {
      ScopedValidatable validatable = getscopedValidatable();
      return !(validatable != null ? validatable.getHasErrorsInScope() : false) ? DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.NoErrors") : DisplayKey.get("BizRules.ConditionBuilderPanelSet.Toolbar.DisableValidation") ;
    }
    
    public java.lang.Boolean visible_1 () {
      ScopedValidatable validatable = getscopedValidatable();
      // Example: show flag false, show-button-if-no-errors true and no errors gives true here,
      // false in visible_5, the no-errors label and available_0 false.
      return (!(validatable != null ? validatable.getShowValidationErrors() : false) && ((validatable != null ? validatable.getShowValidationButtonIfNoErrorsInScope() : false) || (validatable != null ? validatable.getHasErrorsInScope() : false))) ;
    }
    
    public java.lang.Boolean visible_5 () {
      ScopedValidatable validatable = getscopedValidatable();
      return (validatable != null ? validatable.getShowValidationErrors() : false) && ((validatable != null ? validatable.getShowValidationButtonIfNoErrorsInScope() : false) || (validatable != null ? validatable.getHasErrorsInScope() : false)) ;
    }
    
  }
  
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
}
