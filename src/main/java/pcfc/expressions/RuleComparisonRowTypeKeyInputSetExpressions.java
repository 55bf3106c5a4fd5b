/*
 * Provides the values for one labeled row whose entries are TypeKey suppliers: the row's label and
 * CSS class, its list of value suppliers, and, for each entry, the TypeKey it yields, plus a value
 * range. RuleComparisonRowTypeKeyInputSetExpressionsImpl reads the scope variable row at depth 0.
 * IteratorEntryExpressionsImpl extends it at depth 1 and reads the current iterated value there.
 * Both readers coerce a non-null value of the wrong class through the Gosu runtime coercer,
 * looking up TypeKey by its full name. Getters based on getrow return null when row is unset.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stateless outer holder for the two nested classes.
 */
public class RuleComparisonRowTypeKeyInputSetExpressions implements IGosuClassObject {

    static {
        // Nested static classes are initialized on their own, so each repeats this call.
        GosuClassPathThing.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    /**
     * Row-level getters; each call re-reads row from scope.
     */
    static public class RuleComparisonRowTypeKeyInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

        static {
            GosuClassPathThing.init();
        }

        /**
         * Depth 0 is where getrow finds row.
         */
        public RuleComparisonRowTypeKeyInputSetExpressionsImpl(Object scope) {
            super(scope, 0);
        }

        /**
         * IteratorEntryExpressionsImpl uses this constructor to pass depth 1.
         */
        protected RuleComparisonRowTypeKeyInputSetExpressionsImpl(Object scope, int scopeDepth) {
            super(scope, scopeDepth);
        }

        /**
         * An unset row gives a null CSS class.
         */
        public String tdClass_0() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getCssClass() : null;
        }

        /**
         * Returns the row itself, or null.
         */
        public Object valueRoot_3() {
            return getrow();
        }

        public String value_1() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getLabel() : null;
        }

        /**
         * The list of input values for this column.
         */
        public List<Supplier<TypeKey>> value_10() {
            // The list from getValues, or null when row is unset.
            RuleComparisonRow row = getrow();
            return row != null ? row.getValues() : null;
        }

        public void verifyValueTypeIsAllowedType_11(IQueryBeanResult<Bean> arg) {
        }

        public void verifyValueTypeIsAllowedType_11(List<Object> arg) {
        }

        /**
         * A raw List fits only the List<Object> overload. Both overloads are empty, so nothing
         * happens at runtime.
         */
        public void verifyValueType_12() {
            List arg = null;
            verifyValueTypeIsAllowedType_11(arg);
        }

        public RuleComparisonRow<TypeKey> getrow() {
            Object value = getRequireValue("row", 0);
            // a non-null value of another type is coerced at runtime
            if (!(value instanceof RuleComparisonRow) && value != null) {
                // The element type is resolved by name through TypeSystem rather than from a
                // Class, giving RuleComparisonRow<TypeKey>. The instanceof test above checks only
                // the erased class.
                IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_")
                        .getParameterizedType(new IType[]{TypeSystem.getByFullName("gw.entity.TypeKey", "_default_")});
                return (RuleComparisonRow) TypeAsTransformer.coerceValue(value, rowType, RuntimeCoercer.instance());
            }
            // Null or any RuleComparisonRow passes through the cast as is.
            return (RuleComparisonRow) value;
        }

        /**
         * Same name and depth as getrow reads.
         */
        public void setrow(RuleComparisonRow<TypeKey> value) {
            setRequireValue("row", 0, value);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }

    /**
     * Per-entry getters, adding getvalue and a value range to the inherited row getters.
     */
    static public class IteratorEntryExpressionsImpl extends RuleComparisonRowTypeKeyInputSetExpressionsImpl implements IGosuClassObject {

        static {
            GosuClassPathThing.init();
        }

        /**
         * Depth 1 matches the level passed to getIteratedValue.
         */
        public IteratorEntryExpressionsImpl(Object iterSource) {
            super(iterSource, 1);
        }

        protected IteratorEntryExpressionsImpl(Object iterSource, int scopeDepth) {
            super(iterSource, scopeDepth);
        }

        /**
         * Takes the row's CSS class for every entry.
         */
        public String tdClass_4() {
            RuleComparisonRow row = getrow();
            return row != null ? row.getCssClass() : null;
        }

        public TypeKey value_5() {
            // Evaluates the entry's supplier on each call and returns its TypeKey.
            return getvalue().get();
        }

        public Object valueRange_7() {
            // Builds a new empty ArrayList on each call, so no instance is shared between calls.
            return new ArrayList<>();
        }

        public void verifyValueRangeIsAllowedType_8(TypeKey[] arg) {
        }

        public void verifyValueRangeIsAllowedType_8(List<Object> arg) {
        }

        public void verifyValueRange_9() {
            // An ArrayList cannot be passed as TypeKey[], so the List<Object> overload is chosen.
            // Both overloads are empty, so the call has no runtime effect.
            ArrayList arg = new ArrayList<>();
            verifyValueRangeIsAllowedType_8(arg);
        }

        public Supplier<TypeKey> getvalue() {
            Object value = getIteratedValue(1);
            // a non-null value of another type is coerced at runtime
            if (!(value instanceof Supplier) && value != null) {
                // The target is Supplier<TypeKey>, with TypeKey again looked up by name. A
                // non-null non-Supplier goes to the runtime coercer.
                IType supplierType = TypeSystem.getByFullName("java.util.function.Supplier", "_default_")
                        .getParameterizedType(new IType[]{TypeSystem.getByFullName("gw.entity.TypeKey", "_default_")});
                return (Supplier) TypeAsTransformer.coerceValue(value, supplierType, RuntimeCoercer.instance());
            }
            // Null or any Supplier arrives here; the element type is not checked.
            return (Supplier) value;
        }

        @Override
        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
