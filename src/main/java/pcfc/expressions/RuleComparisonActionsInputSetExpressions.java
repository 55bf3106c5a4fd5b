/*
 * Supplies expressions for an input set that lists rule action differences when two rule versions
 * are compared. The base Impl takes the required "controller", a RuleVersionComparisonController
 * parameterized on RuleVersion, and uses it to feed a section label input set with a fixed label
 * key and to list the command definition diff pairs. The iterator subclass, at scope depth 1,
 * reads each pair from iterated value 1 and passes it together with the controller to a
 * per-command input set. Both getters coerce a non-null value of a different class to a
 * parameterized type, built from the generic type plus one type argument; other values are cast.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;
import entity.RuleVersion;

import gw.api.database.IQueryBeanResult;
import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

import pcf.RuleComparisonCommandInputSet;
import pcf.RuleComparisonSectionLabelInputSet;

public class RuleComparisonActionsInputSetExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Row-level expressions for one command definition diff pair; the controller getter is
   * inherited.
   */
  public static class IteratorEntryExpressionsImpl extends RuleComparisonActionsInputSetExpressionsImpl
      implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    /**
     * Depth 1 places these row expressions one scope level below the list-level ones.
     */
    public IteratorEntryExpressionsImpl(Object widget) {
      super(widget, 1);
    }
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void def_onEnter_2(RuleComparisonCommandInputSet def) {
      // Each row's input set receives the shared controller together with that row's diff pair.
      def.onEnter(getcontroller(), getcommandDefinitionDiff());
    }

    public void def_refreshVariables_3(RuleComparisonCommandInputSet def) {
      def.refreshVariables(getcontroller(), getcommandDefinitionDiff());
    }

    public RuleMatchableDiffPair<RuleCommandDefinition> getcommandDefinitionDiff() {
      // Index 1 matches this class's iterator depth.
      Object iteratedValue = getIteratedValue(1);
      RuleMatchableDiffPair pair;
      // The instanceof test checks only the raw class, so any RuleMatchableDiffPair is cast
      // whatever its type argument; only other classes go through coercion.
      if (!(iteratedValue instanceof RuleMatchableDiffPair) && iteratedValue != null) {
        // Coerce to RuleMatchableDiffPair<RuleCommandDefinition>
        IType pairType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_");
        // A single type argument builds RuleMatchableDiffPair of RuleCommandDefinition as the
        // target type for coercion.
        IType[] typeArguments = new IType[1];
        typeArguments[0] = TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_");
        pair = (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(iteratedValue,
            pairType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
      } else {
        pair = (RuleMatchableDiffPair) iteratedValue;
      }
      return pair;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * List-level expressions: the section label and the list of diff pairs.
   */
  public static class RuleComparisonActionsInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public RuleComparisonActionsInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    protected RuleComparisonActionsInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public void def_onEnter_0(RuleComparisonSectionLabelInputSet def) {
      // The section label always uses the "BizRules.Import.Comparison.RuleActions" display key,
      // with the controller passed alongside.
      def.onEnter(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleActions"));
    }

    public void def_refreshVariables_1(RuleComparisonSectionLabelInputSet def) {
      // Uses the same key and controller as def_onEnter_0, so the label shown on refresh matches
      // the one shown on entry.
      def.refreshVariables(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleActions"));
    }

    public List<RuleMatchableDiffPair<Object>> value_4() {
      // With no controller the list value is null instead of an exception.
      RuleVersionComparisonController controller = getcontroller();
      return controller != null ? controller.getCommandDefinitionDiffs() : null;
    }

    public void verifyValueTypeIsAllowedType_5(IQueryBeanResult<Bean> queryBeans) {

    }

    public void verifyValueTypeIsAllowedType_5(List<Object> array) {

    }

    public void verifyValueType_6() {
      // The variable's static type is List, so overload resolution selects the List<Object>
      // version rather than the IQueryBeanResult one.
      List valueTypeArg = null;
      verifyValueTypeIsAllowedType_5(valueTypeArg);
    }

    public RuleVersionComparisonController<RuleVersion> getcontroller() {
      // Reads the required value "controller" at depth 0.
      Object requireValue = getRequireValue("controller", 0);
      RuleVersionComparisonController controller;
      // As with the diff pair, only the raw class is tested; coercion applies only to non-null
      // objects of another class.
      if (!(requireValue instanceof RuleVersionComparisonController) && requireValue != null) {
        // Coerce to RuleVersionComparisonController<RuleVersion>
        IType controllerType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController",
            "_default_");
        // The single type argument builds RuleVersionComparisonController of RuleVersion as the
        // coercion target.
        IType[] typeArguments = new IType[1];
        typeArguments[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        controller = (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
            controllerType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
      } else {
        controller = (RuleVersionComparisonController) requireValue;
      }
      return controller;
    }

    public void setcontroller(RuleVersionComparisonController<RuleVersion> __controller) {
      // Stores under the same name and depth that getcontroller reads, so rows and label see the
      // same controller.
      setRequireValue("controller", 0, __controller);
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }

}
