/*
 * Supplies the values for a scope whose required value "commandDefinitionDiff" is a
 * RuleMatchableDiffPair of RuleCommandDefinition. The nested scope class reads that value at depth
 * 0 and coerces it to the declared type when needed. It then passes the pair's sequence row, found
 * through the GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement helper, to a
 * RuleComparisonRowIntegerInputSet both when the input set is entered and when its variables
 * refresh. The outer class only reports its runtime type.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.RuleComparisonRowIntegerInputSet;

public class RuleComparisonCommandSequenceInputSetExpressions implements IGosuClassObject {
    static {
        // Runs once when the class is initialized, before any of its methods are used.
        GosuClassPathThing.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    public static class RuleComparisonCommandSequenceInputSetExpressionsImpl extends ScopeBaseClass
            implements IGosuClassObject {
        static {
            GosuClassPathThing.init();
        }

        /**
         * Depth 0 here matches the depth used by getRequireValue and setRequireValue below.
         */
        public RuleComparisonCommandSequenceInputSetExpressionsImpl(Object widget) {
            super(widget, 0);
        }

        protected RuleComparisonCommandSequenceInputSetExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public void def_onEnter_0(RuleComparisonRowIntegerInputSet def) {
            RuleMatchableDiffPair pair = getcommandDefinitionDiff();
            // A missing diff pair yields a null row instead of calling the helper with null, so
            // the input set is entered with null.
            RuleComparisonRow sequenceRow = pair != null
                    ? GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(pair)
                    : null;
            def.onEnter(sequenceRow);
        }

        public void def_refreshVariables_1(RuleComparisonRowIntegerInputSet def) {
            // Recomputes the row on every refresh rather than caching it, so a pair replaced
            // through setcommandDefinitionDiff reaches the input set.
            RuleMatchableDiffPair pair = getcommandDefinitionDiff();
            RuleComparisonRow sequenceRow = pair != null
                    ? GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(pair)
                    : null;
            def.refreshVariables(sequenceRow);
        }

        public RuleMatchableDiffPair<RuleCommandDefinition> getcommandDefinitionDiff() {
            Object requireValue = getRequireValue("commandDefinitionDiff", 0);
            RuleMatchableDiffPair pair;
            // Non-null values of another type are coerced to the declared type
            if (!(requireValue instanceof RuleMatchableDiffPair) && requireValue != null) {
                // Builds the parameterized type from two full-name lookups and lets the runtime
                // coercer convert the value; an instance of the pair type, or null, skips this and
                // is cast as it is.
                IType rawType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_");
                IType[] typeArguments = new IType[1];
                typeArguments[0] = TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_");
                pair = (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(requireValue,
                        rawType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
            } else {
                pair = (RuleMatchableDiffPair) requireValue;
            }
            return pair;
        }

        public void setcommandDefinitionDiff(RuleMatchableDiffPair<RuleCommandDefinition> value) {
            setRequireValue("commandDefinitionDiff", 0, value);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
