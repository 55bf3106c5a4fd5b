/*
 * Feeds one compared command definition to three nested input sets: a label, a sequence and a
 * parameters set. The scope holds two named values, a controller and a diff pair of command
 * definitions. Each def_onEnter method has a def_refreshVariables partner that passes the same
 * arguments, so a nested set gets the same inputs when it is entered and when it is refreshed. The
 * label set receives the diff's title rather than the diff itself. mode_6 returns a rule action
 * key taken from whichever side of the diff holds a command.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;
import entity.RuleVersion;

import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.RuleComparisonCommandLabelInputSet;
import pcf.RuleComparisonCommandParametersInputSet_default;
import pcf.RuleComparisonCommandSequenceInputSet;

public class RuleComparisonCommandInputSetExpressions implements IGosuClassObject {
  static {
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  public IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleComparisonCommandInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements IGosuClassObject {
    static {
      gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public RuleComparisonCommandInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected RuleComparisonCommandInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public void def_onEnter_0(RuleComparisonCommandLabelInputSet __def) {
      RuleVersionComparisonController<RuleVersion> controller = getcontroller();
      RuleMatchableDiffPair<RuleCommandDefinition> diff = getcommandDefinitionDiff();
      // The enhancement computes the title only when a diff exists. With a null diff, the label
      // set receives a null title instead of the call failing.
      __def.onEnter(controller, diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getTitle(diff));
    }
    
    public void def_onEnter_2(RuleComparisonCommandSequenceInputSet __def) {
      __def.onEnter(getcommandDefinitionDiff());
    }
    
    public void def_onEnter_4(RuleComparisonCommandParametersInputSet_default __def) {
      __def.onEnter(getcontroller(), getcommandDefinitionDiff());
    }
    
    /**
     * Must stay in step with def_onEnter_0. Both compute the title the same way, so entering and
     * refreshing give the label set the same arguments.
     */
    public void def_refreshVariables_1(RuleComparisonCommandLabelInputSet __def) {
      RuleVersionComparisonController<RuleVersion> controller = getcontroller();
      RuleMatchableDiffPair<RuleCommandDefinition> diff = getcommandDefinitionDiff();
      __def.refreshVariables(controller, diff == null ? null : GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getTitle(diff));
    }
    
    public void def_refreshVariables_3(RuleComparisonCommandSequenceInputSet __def) {
      __def.refreshVariables(getcommandDefinitionDiff());
    }
    
    public void def_refreshVariables_5(RuleComparisonCommandParametersInputSet_default __def) {
      __def.refreshVariables(getcontroller(), getcommandDefinitionDiff());
    }
    
    public Object mode_6() {
      // Prefer the left-hand command definition, falling back to the right-hand one
      RuleMatchableDiffPair<RuleCommandDefinition> diff = getcommandDefinitionDiff();
      entity.RuleCommandDefinition leftCommand = diff != null ? diff.getLeft() : null;
      entity.RuleCommandDefinition command;
      // Example: a command present only on the right side has a null left, so the right command is
      // used. When both sides exist, the left one wins even if the two action keys differ.
      if (leftCommand == null) {
        RuleMatchableDiffPair<RuleCommandDefinition> rightDiff = getcommandDefinitionDiff();
        command = rightDiff != null ? rightDiff.getRight() : null;
      } else {
        command = leftCommand;
      }
      // Yields null when the diff is missing or both of its sides are null.
      return command == null ? null : command.getRuleActionKey();
    }
    
    public gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition> getcommandDefinitionDiff() {
      Object o = getRequireValue("commandDefinitionDiff", 0);
      // Any RuleMatchableDiffPair or null is cast without its type argument being checked. Any
      // other value is coerced to RuleMatchableDiffPair<RuleCommandDefinition> by the runtime
      // coercer.
      return (o instanceof gw.bizrules.diff.RuleMatchableDiffPair) || (o == null) ? (gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition>)o : (gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition>)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(o, TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_")), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    
    public void setcommandDefinitionDiff(gw.bizrules.diff.RuleMatchableDiffPair<entity.RuleCommandDefinition> param) {
      // Uses the same name and second argument that getcommandDefinitionDiff passes when reading.
      setRequireValue("commandDefinitionDiff", 0, param);
    }
    
    public gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> getcontroller() {
      Object o = getRequireValue("controller", 0);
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
