/*
 * Backs a menu that switches the input mode of one expression fragment within a rule condition
 * line. The outer Impl reads two shared values, fragHolder for the fragment and lineHolder for the
 * line, and gates the whole menu on the line's switchable modes. It also supplies every
 * ExpressionInputMode for iteration. Each IteratorEntryExpressionsImpl entry is shown only when
 * the line can switch to its mode, and takes its label from the fragment holder. Its action asks
 * the line holder to apply that mode to the fragment holder, which ties the two values together.
 */
package pcfc.expressions;

import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Location;

public class ConditionBuilderExpressionMenuItemSetExpressions implements IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  public ConditionBuilderExpressionMenuItemSetExpressions() {
  }
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  public static class ConditionBuilderExpressionMenuItemSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public ConditionBuilderExpressionMenuItemSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    protected ConditionBuilderExpressionMenuItemSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    /**
     * Java erases the holder's type arguments, so the instanceof test below checks only the raw
     * type and the cast back to the parameterized type is unchecked.
     */
    @SuppressWarnings("unchecked")
    public gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> getfragHolder(){
      Object requireValue = getRequireValue("fragHolder", 0);
      // Values of another type are coerced to the parameterized holder type rather than cast
      if (requireValue instanceof gw.bizrules.pcf.ExpressionFragmentHolder || requireValue == null) {
        return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>) requireValue;
      }
      // A coercion target has to carry both type arguments, so a parameterized type is built here
      // from the raw holder type instead of using the raw type directly.
      IType holderType = TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionFragmentHolder", "_default_");
      // There are two arguments in declaration order: the fragment entity comes first and Object
      // second, which gives ExpressionFragmentHolder<ExpressionFragment, Object>.
      IType[] typeArguments = new IType[2];
      typeArguments[0] = TypeSystem.getByFullName("entity.ExpressionFragment", "_default_");
      typeArguments[1] = TypeSystem.get(Object.class);
      return (gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object>) TypeAsTransformer.coerceValue(requireValue,
          holderType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
    }
    public void setfragHolder(gw.bizrules.pcf.ExpressionFragmentHolder<entity.ExpressionFragment, java.lang.Object> fragHolder){
      setRequireValue("fragHolder", 0, fragHolder);
    }
    public gw.bizrules.pcf.RuleConditionLineHolder getlineHolder(){
      Object requireValue = getRequireValue("lineHolder", 0);
      // Values of another type are coerced rather than cast
      if (requireValue instanceof gw.bizrules.pcf.RuleConditionLineHolder || requireValue == null) {
        // Null passes through, so callers that dereference the line holder need it to be set
        // beforehand.
        return (gw.bizrules.pcf.RuleConditionLineHolder) requireValue;
      }
      return (gw.bizrules.pcf.RuleConditionLineHolder) TypeAsTransformer.coerceValue(requireValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleConditionLineHolder", "_default_"),
          RuntimeCoercer.instance());
    }
    public void setlineHolder(gw.bizrules.pcf.RuleConditionLineHolder lineHolder){
      setRequireValue("lineHolder", 0, lineHolder);
    }
    public java.lang.Boolean visible_0(){
      Location currentLocation = getCurrentLocation();
      // The && short-circuits, so a missing location or view mode hides the menu without reading
      // lineHolder. Fewer than two switchable modes also hides it, because a single mode leaves
      // nothing to switch to.
      return (currentLocation != null ? currentLocation.isInEditMode() : false) && getlineHolder().getSwitchableLineExpressionModes().size() > 1;
    }
    public gw.bizrules.pcf.ExpressionInputMode[] value_4(){
      // All modes are iterated here, and visible_1 hides those that the line cannot switch to.
      return gw.bizrules.pcf.ExpressionInputMode.values();
    }
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  public static class IteratorEntryExpressionsImpl extends ConditionBuilderExpressionMenuItemSetExpressionsImpl implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 lines up with getIteratedValue(1) in getmode, one scope below the holders read at
      // depth 0.
      super(widget, 1);
    }
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    public gw.bizrules.pcf.ExpressionInputMode getmode(){
      Object iteratedValue = getIteratedValue(1);
      // Values of another type are coerced rather than cast
      if (iteratedValue instanceof gw.bizrules.pcf.ExpressionInputMode || iteratedValue == null) {
        return (gw.bizrules.pcf.ExpressionInputMode) iteratedValue;
      }
      return (gw.bizrules.pcf.ExpressionInputMode) TypeAsTransformer.coerceValue(iteratedValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.ExpressionInputMode", "_default_"),
          RuntimeCoercer.instance());
    }
    public java.lang.Object label_3(){
      // The label is taken from the fragment holder, but entry visibility is taken from the line
      // holder, so the two holders must describe the same fragment.
      return getfragHolder().getMenuItemDisplayForMode(getmode());
    }
    public java.lang.Boolean visible_1(){
      // This uses the same collection that visible_0 counts, so the menu as a whole is shown only
      // when at least two entries could be visible.
      return getlineHolder().getSwitchableLineExpressionModes().contains(getmode());
    }
    public void action_2(){
      // The line holder receives both the fragment holder and the chosen mode, so the change is
      // applied through the line and not by setting the fragment directly.
      getlineHolder().updateModeForFragment(getfragHolder(), getmode());
    }
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
