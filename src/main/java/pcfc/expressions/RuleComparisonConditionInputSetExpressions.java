/*
 * Supplies the values for a comparison section about rule conditions, driven by a required
 * RuleVersionComparisonController of RuleVersion stored at scope depth 0. A section label input
 * set receives the controller together with the text under the
 * BizRules.Import.Comparison.RuleCondition display key. A condition row input set receives the
 * controller's condition row. Each input set gets the same arguments when entered and when
 * refreshed, since both paths call getcontroller afresh.
 */
package pcfc.expressions;

import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.RuleComparisonRowConditionInputSet;
import pcf.RuleComparisonSectionLabelInputSet;

public class RuleComparisonConditionInputSetExpressions implements IGosuClassObject {
    static {
        GosuClassPathThing.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    public static class RuleComparisonConditionInputSetExpressionsImpl extends ScopeBaseClass
            implements IGosuClassObject {
        static {
            GosuClassPathThing.init();
        }

        public RuleComparisonConditionInputSetExpressionsImpl(Object widget) {
            super(widget, 0);
        }

        protected RuleComparisonConditionInputSetExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public void def_onEnter_0(RuleComparisonSectionLabelInputSet def) {
            // The display key is resolved on each call rather than once, so entry and refresh each
            // look up the label text at the time they run.
            def.onEnter(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleCondition"));
        }

        public void def_onEnter_2(RuleComparisonRowConditionInputSet def) {
            RuleVersionComparisonController controller = getcontroller();
            // When no controller is set, the row input set gets null instead of the call being
            // made on null.
            def.onEnter(controller != null ? controller.getConditionRow() : null);
        }

        public void def_refreshVariables_1(RuleComparisonSectionLabelInputSet def) {
            def.refreshVariables(getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleCondition"));
        }

        public void def_refreshVariables_3(RuleComparisonRowConditionInputSet def) {
            RuleVersionComparisonController controller = getcontroller();
            // Mirrors def_onEnter_2, so a refresh sees whatever row the controller currently
            // returns.
            def.refreshVariables(controller != null ? controller.getConditionRow() : null);
        }

        public RuleVersionComparisonController<RuleVersion> getcontroller() {
            // The key "controller" and depth 0 here must match setcontroller, or the getter reads
            // a different slot than the setter writes.
            Object requireValue = getRequireValue("controller", 0);
            RuleVersionComparisonController controller;
            // Non-null values of another type are coerced to the declared type
            if (!(requireValue instanceof RuleVersionComparisonController) && requireValue != null) {
                // A value that is neither a controller nor null is converted by the runtime
                // coercer to RuleVersionComparisonController of RuleVersion; controllers and null
                // are cast directly.
                IType rawType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController",
                        "_default_");
                IType[] typeArguments = new IType[1];
                typeArguments[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
                controller = (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
                        rawType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
            } else {
                controller = (RuleVersionComparisonController) requireValue;
            }
            return controller;
        }

        public void setcontroller(RuleVersionComparisonController<RuleVersion> value) {
            setRequireValue("controller", 0, value);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
