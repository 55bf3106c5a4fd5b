/*
 * Holds a row's label, its modified flag and its column values, each value wrapped in a supplier
 * that returns the object given to the constructor. The CSS class is set only for a modified row,
 * and is null otherwise.
 */
package gw.bizrules.pcf;

import gw.lang.reflect.LazyTypeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

// A row of the comparison: its label, a value for each column, and whether the values differ
public class RuleComparisonRow<T> {
    private static final String MODIFIED_CSS_CLASS = "modified";
    private final String label;
    private final boolean modified;
    private final List<Supplier<T>> values = new ArrayList<>();

    public RuleComparisonRow(LazyTypeResolver valueType, String label, boolean modified, List values) {
        this.label = label;
        this.modified = modified;
        for (Object value : values) {
            // The cast to T is unchecked, so a value of the wrong type fails only where the
            // supplier's result is used as T.
            this.values.add(() -> (T) value);
        }
    }

    public String getLabel() {
        return label;
    }

    public String getCssClass() {
        return modified ? MODIFIED_CSS_CLASS : null;
    }

    public List<Supplier<T>> getValues() {
        return values;
    }
}
