/*
 * Binds a yes/no input to the condition-disabled flag of a fragment holder kept in the
 * "fragHolder" scope slot. value_0 reads the flag, defaultSetter_2 writes it back, and trueLabel_5
 * and falseLabel_4 ask the holder for the label of each choice.
 */
package pcfc.expressions;

import entity.FilteredIterableExpressionFragment;

import gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class ConditionEnabledDVExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  public static class ConditionEnabledDVExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder<entity.FilteredIterableExpressionFragment> getfragHolder () {
      Object requireValue = getRequireValue("fragHolder", 0);
      // Values of another type are converted to the parameterized holder type by the Gosu runtime coercer
      if (requireValue != null && !(requireValue instanceof gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder)) {
        IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder", "_default_");
        // Adds the type argument so the coercion targets the parameterized holder type rather than
        // the raw one.
        IType[] typeArgs = new IType[] { TypeSystem.getByFullName("entity.FilteredIterableExpressionFragment", "_default_") };
        return (gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder<entity.FilteredIterableExpressionFragment>) TypeAsTransformer.coerceValue(requireValue, holderType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder<entity.FilteredIterableExpressionFragment>) requireValue;
    }
    
    public void setfragHolder (gw.bizrules.pcf.FilteredIterableExpressionFragmentHolder<entity.FilteredIterableExpressionFragment> value) {
      setRequireValue("fragHolder", 0, value);
    }
    
    public ConditionEnabledDVExpressionsImpl(java.lang.Object widget) {super(widget, 0);}
    
    protected ConditionEnabledDVExpressionsImpl(java.lang.Object widget, int scopeDepth) {super(widget, scopeDepth);}
    
    public void defaultSetter_2 (java.lang.Object __VALUE) {
        FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> holder = getfragHolder();
        // Non-Boolean inputs are coerced to Boolean; null stays null.
        java.lang.Boolean value = __VALUE != null && !(__VALUE instanceof java.lang.Boolean)
            ? (java.lang.Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(java.lang.Boolean.class), RuntimeCoercer.instance())
            : (java.lang.Boolean) __VALUE;
        // A null value maps to false, so a cleared input re-enables the condition, e.g. __VALUE
        // null gives setConditionDisabled(false).
        holder.setConditionDisabled( value != null ? value.booleanValue() : false ) ;
    }
    
    public java.lang.Object falseLabel_4 () {
      // falseLabel_4 and trueLabel_5 differ only in the flag passed to getConditionLabel.
      return getfragHolder().getConditionLabel( false ) ;
    }
    
    public java.lang.Object trueLabel_5 () {
      return getfragHolder().getConditionLabel( true ) ;
    }
    
    public java.lang.Object valueRoot_3 () {
      return getfragHolder() ;
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    public java.lang.Boolean value_0 () {
      FilteredIterableExpressionFragmentHolder<FilteredIterableExpressionFragment> holder = getfragHolder();
      // A missing holder reads as not disabled.
      return holder != null ? holder.isConditionDisabled() : false  ;
    }
    
  }
  
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
}
