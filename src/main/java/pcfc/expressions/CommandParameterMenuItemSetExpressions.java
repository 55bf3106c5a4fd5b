/*
 * Backs a menu that lets the user pick the input mode for a rule command parameter. The outer Impl
 * reads the shared parameterHolder value, decides whether the whole menu is shown, and supplies
 * every ExpressionInputMode as the values to iterate. IteratorEntryExpressionsImpl inherits that
 * holder access. For each iterated mode it supplies the label, whether that entry is shown, and
 * the click action that writes the mode back into the same holder.
 */
package pcfc.expressions;

import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Location;

public class CommandParameterMenuItemSetExpressions implements IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  public CommandParameterMenuItemSetExpressions() {
  }
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  public static class CommandParameterMenuItemSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public CommandParameterMenuItemSetExpressionsImpl(Object widget) {
      // The public constructor fixes scope depth 0, while the iterator-entry subclass passes 1 so
      // that its entries sit one level below this menu set.
      super(widget, 0);
    }
    protected CommandParameterMenuItemSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    public gw.bizrules.pcf.RuleCommandParameterHolder getparameterHolder(){
      Object requireValue = getRequireValue("parameterHolder", 0);
      // Values of another type are coerced rather than cast
      if (requireValue instanceof gw.bizrules.pcf.RuleCommandParameterHolder || requireValue == null) {
        // Null passes through unchanged, so any caller that dereferences the holder needs it to be
        // set first.
        return (gw.bizrules.pcf.RuleCommandParameterHolder) requireValue;
      }
      return (gw.bizrules.pcf.RuleCommandParameterHolder) TypeAsTransformer.coerceValue(requireValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandParameterHolder", "_default_"),
          RuntimeCoercer.instance());
    }
    public void setparameterHolder(gw.bizrules.pcf.RuleCommandParameterHolder parameterHolder){
      setRequireValue("parameterHolder", 0, parameterHolder);
    }
    public java.lang.Boolean visible_0(){
      Location currentLocation = getCurrentLocation();
      // A missing location counts as not editing. The && short-circuits, so the holder is only
      // read in edit mode. With exactly one legal mode, 1 > 1 is false and the menu is hidden,
      // since there is nothing to switch to.
      return (currentLocation != null ? currentLocation.isInEditMode() : false) && getparameterHolder().getLegalAvailableModes().size() > 1;
    }
    public gw.bizrules.pcf.ExpressionInputMode[] value_4(){
      // Every mode is returned here, and illegal ones are hidden one entry at a time by visible_1
      // rather than filtered out of this array.
      return gw.bizrules.pcf.ExpressionInputMode.values();
    }
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
  public static class IteratorEntryExpressionsImpl extends CommandParameterMenuItemSetExpressionsImpl implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    public IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 matches the level that getmode passes to getIteratedValue, so each entry reads its
      // own iterated mode.
      super(widget, 1);
    }
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    public gw.bizrules.pcf.ExpressionInputMode getmode(){
      // The mode comes from the iteration at depth 1, while the holder is still read at depth 0
      // through the inherited getter.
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
      // Label, visibility and action all resolve the same shared holder, so each entry describes
      // and changes the one parameter that the menu set belongs to.
      return getparameterHolder().getMenuItemDisplayForMode(getmode());
    }
    public java.lang.Boolean visible_1(){
      return getparameterHolder().isLegalMode(getmode());
    }
    public void action_2(){
      // Clicking an entry passes its own iterated mode to the holder, so the selected value is
      // always one of the modes from value_4.
      getparameterHolder().setMode(getmode());
    }
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
