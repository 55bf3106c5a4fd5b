/*
 * Decides which parts of a rule's validation cell are shown, from the required rule value and its
 * three-state isValid result. visible_0 is true only when the rule is known to be invalid,
 * visible_1 is true when validity is unknown (including when there is no rule), and visible_2 is
 * true whenever a rule is present. For example, a rule whose isValid is false gives true, false,
 * true; a valid rule gives false, false, true; and no rule gives false, true, false.
 */
package pcfc.expressions;

import entity.Rule;

import gw.api.web.ScopeBaseClass;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class RuleValidationInfoCell_defaultExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }
  
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleValidationInfoCellExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    
    public RuleValidationInfoCellExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleValidationInfoCellExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public Boolean visible_0 () {
      Rule rule = getrule();
      Boolean valid = rule != null ? rule.isValid() : null;
      // Both tests are true only for a non-null false result, so a null rule or an unknown
      // validity hides this part.
      return valid == Boolean.FALSE || (valid != null && valid.equals(Boolean.FALSE));
    }
    
    public Boolean visible_1 () {
      Rule rule = getrule();
      // A missing rule and a rule whose isValid returns null both yield true here.
      return (rule != null ? rule.isValid() : null) == null;
    }
    
    public Boolean visible_2 () {
      return getrule() != null;
    }
    
    public Rule getrule() {
      Object __value = getRequireValue("rule", 0);
      // A value that is already a Rule, or null, is returned as is; anything else is coerced to
      // the Rule entity type.
      return __value instanceof Rule || __value == null ? (Rule) __value : (Rule) TypeAsTransformer.coerceValue(__value, TypeSystem.getByFullName("entity.Rule", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setrule(Rule value) {
      setRequireValue("rule", 0, value);
    }
    
  @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
