/*
 * Supplies a label row for one command: the label text and the number of columns it spans. Both
 * come from named scope values, actionLabel and controller, which are read through getRequireValue
 * and written by the matching setters.
 */
package pcfc.expressions;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

public class RuleComparisonCommandLabelInputSetExpressions implements IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleComparisonCommandLabelInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public RuleComparisonCommandLabelInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleComparisonCommandLabelInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public Integer colspan_0() {
      // Unlike the style-class lookups that check for null, this one has no null guard. A
      // controller must be set before the span is read, or a NullPointerException is thrown. The
      // span is the total column count that the controller reports.
      return getcontroller().getTotalColumns();
    }
    
    public String label_1() {
      return getactionLabel();
    }
    
    public java.lang.String getactionLabel() {
      Object o = getRequireValue("actionLabel", 0);
      // A String or null is returned unchanged. Any other stored value is converted to text by the
      // coercion manager.
      return ((o instanceof java.lang.String)) || (o == null) ? (java.lang.String)o : gw.config.CommonServices.getCoercionManager().makeStringFrom(o);
    }
    
    public void setactionLabel(java.lang.String param) {
      setRequireValue("actionLabel", 0, param);
    }
    
    public gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> getcontroller() {
      Object o = getRequireValue("controller", 0);
      // The instanceof test covers only the raw type. Other values go through the runtime coercer.
      return (o instanceof gw.bizrules.pcf.RuleVersionComparisonController) || (o == null) ? (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)o : (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RuleVersion", "_default_")), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setcontroller(gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> param) {
      setRequireValue("controller", 0, param);
    }
    
    @java.lang.Override
    public IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }
}
