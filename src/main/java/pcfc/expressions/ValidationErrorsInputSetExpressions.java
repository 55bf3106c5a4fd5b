/*
 * Supplies the expressions for an input set that shows a list of error strings. The first error
 * sits in its own labelled field, and the other errors are shown one per iterated entry.
 * initialValue_0 yields the first element and initialValue_1 the remaining ones. The label, value
 * and visibility expressions read the firstError and otherErrors scope variables.
 * IteratorEntryExpressionsImpl extends the scope to depth 1 so each entry can read its own error
 * while keeping the shared labelAbove input.
 */
package pcfc.expressions;

public class ValidationErrorsInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  public static class ValidationErrorsInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public ValidationErrorsInputSetExpressionsImpl(java.lang.Object widget) {
      super(widget, 0);
    }
    protected ValidationErrorsInputSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    
    public java.lang.String initialValue_0() {
      java.lang.String[] errors = this.geterrors();
      // For errors {"A","B","C"} this gives "A". A null or empty array gives null, which hides the
      // first field through visible_3.
      return errors != null && gw.lang.enhancements.CoreArrayEnhancement.isHasElements(errors, gw.lang.reflect.ClassLazyTypeResolver.String) ? this.geterrors()[0] : null;
    }
    
    public java.lang.String[] initialValue_1() {
      // Arrays of fewer than two elements give an empty array. For {"A","B","C"}, subList(1, 3)
      // keeps "B" and "C", and the result is converted back to a String array.
      return this.geterrors() == null || this.geterrors().length < 2 ? new java.lang.String[0] : gw.lang.enhancements.CoreIterableEnhancement.toTypedArray(gw.lang.enhancements.CoreArrayEnhancement.fastList(this.geterrors(), gw.lang.reflect.ClassLazyTypeResolver.String).subList(1, this.geterrors() == null ? 0 : this.geterrors().length), gw.lang.reflect.ClassLazyTypeResolver.String);
    }
    
    public java.lang.Boolean labelAbove_5() {
      return this.islabelAbove();
    }
    
    public java.lang.Object label_2() {
      return this.getfirstError();
    }
    
    public java.lang.String[] value_9() {
      return this.getotherErrors();
    }
    
    public java.lang.Boolean visible_10() {
      // Shown only when errors follow the first one
      java.lang.String[] otherErrors = this.getotherErrors();
      // Both checks are needed: when firstError is null, the list stays hidden even if otherErrors
      // holds entries.
      return this.getfirstError() != null && otherErrors != null && gw.lang.enhancements.CoreArrayEnhancement.isHasElements(otherErrors, gw.lang.reflect.ClassLazyTypeResolver.String);
    }
    
    public java.lang.Boolean visible_3() {
      // The first-error field depends only on firstError being non-null.
      return this.getfirstError() != null;
    }
    
    public java.lang.String[] geterrors() {
      // Unlike the other getters, this one sends the stored value through coerceValue with no
      // instanceof check first.
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(getRequireValue("errors", 0), gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void seterrors(java.lang.String[] value) {
      setRequireValue("errors", 0, value);
    }
    
    public java.lang.String getfirstError() {
      java.lang.Object variableValue = getVariableValue("firstError", 0);
      if (variableValue != null && !(variableValue instanceof java.lang.String)) {
        // A non-String value is turned into text by the coercion manager instead of being cast,
        // which would fail.
        return gw.config.CommonServices.getCoercionManager().makeStringFrom(variableValue);
      }
      return (java.lang.String)variableValue;
    }
    
    public void setfirstError(java.lang.String value) {
      setVariableValue("firstError", 0, value);
    }
    
    public boolean islabelAbove() {
      java.lang.Object requireValue = getRequireValue("labelAbove", 0);
      java.lang.Boolean labelAbove = requireValue != null && !(requireValue instanceof java.lang.Boolean)
          ? (java.lang.Boolean)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(requireValue, gw.lang.reflect.TypeSystem.get(java.lang.Boolean.class), gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (java.lang.Boolean)requireValue;
      // A missing labelAbove value counts as false, so the getter can return a primitive boolean.
      return labelAbove != null ? labelAbove.booleanValue() : false;
    }
    
    public void setlabelAbove(boolean value) {
      // The primitive is boxed to a Boolean when stored, and islabelAbove reads it back that way.
      setRequireValue("labelAbove", 0, value);
    }
    
    public java.lang.String[] getotherErrors() {
      // otherErrors is a scope variable, not a required input, so it is read through
      // getVariableValue.
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(getVariableValue("otherErrors", 0), gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setotherErrors(java.lang.String[] value) {
      setVariableValue("otherErrors", 0, value);
    }
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
  
  public ValidationErrorsInputSetExpressions() {
  }
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  public static class IteratorEntryExpressionsImpl extends ValidationErrorsInputSetExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public IteratorEntryExpressionsImpl(java.lang.Object widget) {
      // The public constructor uses depth 1, one level below the outer input set, which uses 0.
      super(widget, 1);
    }
    protected IteratorEntryExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    
    public java.lang.Boolean labelAbove_8() {
      // Each entry uses the same labelAbove input as the outer field's labelAbove_5, so the rows
      // and the first error are laid out alike.
      return this.islabelAbove();
    }
    
    public java.lang.String value_6() {
      return this.geterror();
    }
    
    public java.lang.String geterror() {
      // Depth 1 gives the element for the current iteration row. A non-String element is converted
      // to text and not cast.
      java.lang.Object iteratedValue = getIteratedValue(1);
      if (iteratedValue != null && !(iteratedValue instanceof java.lang.String)) {
        return gw.config.CommonServices.getCoercionManager().makeStringFrom(iteratedValue);
      }
      return (java.lang.String)iteratedValue;
    }
    @Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
  
}
