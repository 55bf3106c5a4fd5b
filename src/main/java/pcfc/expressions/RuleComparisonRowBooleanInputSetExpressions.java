/*
 * Supplies the values for a comparison row of Boolean values, laid out as a label cell followed by
 * one cell per value. The outer scope class reads the required "row" at depth 0 and exposes its
 * label, CSS class and list of Supplier of Boolean. The iterator entry class extends it, so it
 * shares getrow, and it reads the current list element at depth 1. Each entry cell takes the row's
 * CSS class and evaluates its supplier to get the Boolean shown.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;
import java.util.function.Supplier;

public class RuleComparisonRowBooleanInputSetExpressions implements IGosuClassObject {
    static {
        GosuClassPathThing.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    /**
     * Extending the row scope gives each iterated entry access to getrow alongside its own
     * iterated value.
     */
    public static class IteratorEntryExpressionsImpl extends RuleComparisonRowBooleanInputSetExpressionsImpl
            implements IGosuClassObject {
        static {
            GosuClassPathThing.init();
        }

        public IteratorEntryExpressionsImpl(Object widget) {
            // Depth 1 places this scope one level below the row scope, matching
            // getIteratedValue(1).
            super(widget, 1);
        }

        protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public String tdClass_4() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getCssClass() : null;
        }

        public Boolean value_5() {
            // The supplier is evaluated on each call, so the Boolean reflects the supplier's state
            // at the time of the call rather than when the list was built.
            return getvalue().get();
        }

        public Supplier<Boolean> getvalue() {
            // Reads the element the enclosing iterator is on at depth 1, the level this scope's
            // public constructor sets.
            Object iteratedValue = getIteratedValue(1);
            Supplier supplier;
            // Non-null values of another type are coerced to the declared type
            if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
                IType rawType = TypeSystem.getByFullName("java.util.function.Supplier", "_default_");
                IType[] typeArguments = new IType[1];
                typeArguments[0] = TypeSystem.get(Boolean.class);
                supplier = (Supplier) TypeAsTransformer.coerceValue(iteratedValue,
                        rawType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
            } else {
                supplier = (Supplier) iteratedValue;
            }
            return supplier;
        }

        @Override
        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }

    public static class RuleComparisonRowBooleanInputSetExpressionsImpl extends ScopeBaseClass
            implements IGosuClassObject {
        static {
            GosuClassPathThing.init();
        }

        public RuleComparisonRowBooleanInputSetExpressionsImpl(Object widget) {
            super(widget, 0);
        }

        protected RuleComparisonRowBooleanInputSetExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public String tdClass_0() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getCssClass() : null;
        }

        public Object valueRoot_3() {
            // The row object itself serves as the value root for the cells bound to it.
            return getrow();
        }

        public String value_1() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getLabel() : null;
        }

        public List<Supplier<Boolean>> value_7() {
            RuleComparisonRow row = getrow();
            // Returns null rather than an empty list when no row is set.
            return row != null ? row.getValues() : null;
        }

        /**
         * Both overloads have empty bodies; they exist only so the call in verifyValueType_9 must
         * resolve to one of them.
         */
        public void verifyValueTypeIsAllowedType_8(IQueryBeanResult<Bean> value) {}

        public void verifyValueTypeIsAllowedType_8(List<Object> value) {}

        // Overload resolution checks that the value type is an allowed type
        public void verifyValueType_9() {
            // A null typed as a raw List selects the List of Object overload, and the call does
            // nothing at run time.
            List valueTypeArg = null;
            verifyValueTypeIsAllowedType_8(valueTypeArg);
        }

        public RuleComparisonRow<Boolean> getrow() {
            Object requireValue = getRequireValue("row", 0);
            RuleComparisonRow row;
            // Non-null values of another type are coerced to the declared type
            if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
                // Coerces to RuleComparisonRow of Boolean, the same element type the iterator
                // entry's suppliers produce.
                IType rawType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
                IType[] typeArguments = new IType[1];
                typeArguments[0] = TypeSystem.get(Boolean.class);
                row = (RuleComparisonRow) TypeAsTransformer.coerceValue(requireValue,
                        rawType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
            } else {
                row = (RuleComparisonRow) requireValue;
            }
            return row;
        }

        public void setrow(RuleComparisonRow<Boolean> value) {
            setRequireValue("row", 0, value);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
