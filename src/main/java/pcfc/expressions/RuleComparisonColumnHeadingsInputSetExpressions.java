/*
 * Supplies the values for a row of column headings. The outer scope holds two named values, a
 * controller and a list of heading strings, and gives the widget a style class and the heading
 * list. IteratorEntryExpressionsImpl extends it at scope depth 1, so it inherits the controller
 * lookup and reads its current item with getIteratedValue. Both style-class methods return null
 * when no controller is set.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

public class RuleComparisonColumnHeadingsInputSetExpressions implements IGosuClassObject {
  static {
    // Runs when the class is initialized, before any of its methods. Each nested class repeats the
    // call because a nested class is initialized on its own.
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class IteratorEntryExpressionsImpl extends RuleComparisonColumnHeadingsInputSetExpressionsImpl implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public IteratorEntryExpressionsImpl(Object widget) {
      // Passes depth 1 where the outer scope passes 0, and getheading reads its item with the same
      // index 1.
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public String tdClass_1() {
      gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> c = getcontroller();
      return c == null ? null : c.getDefaultTDStyleClass();
    }
    
    public String value_2() {
      return getheading();
    }
    
    public java.lang.String getheading() {
      Object o = getIteratedValue(1);
      // A String or null is returned unchanged. Any other item, such as a number, is turned into
      // text by the coercion manager rather than cast.
      return ((o instanceof java.lang.String)) || (o == null) ? (java.lang.String)o : gw.config.CommonServices.getCoercionManager().makeStringFrom(o);
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
  
  public static class RuleComparisonColumnHeadingsInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public RuleComparisonColumnHeadingsInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleComparisonColumnHeadingsInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public String tdClass_0() {
      gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> c = getcontroller();
      return c == null ? null : c.getDefaultTDStyleClass();
    }
    
    public List<java.lang.String> value_4() {
      return getheadings();
    }
    
    public void verifyValueTypeIsAllowedType_5(IQueryBeanResult<Bean> value) {
    }
    
    public void verifyValueTypeIsAllowedType_5(List<Object> value) {
    }
    
    /**
     * Passing a null typed as List<Object> picks the List overload at compile time, so the call
     * compiles only while that overload exists. At run time the call has no effect.
     */
    public void verifyValueType_6() {
      List<Object> value = null;
      verifyValueTypeIsAllowedType_5(value);
    }
    
    public gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> getcontroller() {
      Object o = getRequireValue("controller", 0);
      // The instanceof test checks only the raw controller type, because generic arguments are
      // erased. A value of any other type is coerced to
      // RuleVersionComparisonController<RuleVersion> by the runtime coercer.
      return (o instanceof gw.bizrules.pcf.RuleVersionComparisonController) || (o == null) ? (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)o : (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RuleVersion", "_default_")), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setcontroller(gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> param) {
      setRequireValue("controller", 0, param);
    }
    
    public java.util.List<java.lang.String> getheadings() {
      Object o = getRequireValue("headings", 0);
      // Any List or null is cast without its elements being checked, so a list holding non-strings
      // fails only when an element is read as a String.
      return (o instanceof java.util.List) || (o == null) ? (java.util.List<java.lang.String>)o : (java.util.List<java.lang.String>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("java.util.List", "_default_").getParameterizedType(TypeSystem.get(String.class)), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setheadings(java.util.List<java.lang.String> param) {
      setRequireValue("headings", 0, param);
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
}
