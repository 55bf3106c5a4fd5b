/*
 * Lets a page read and set a typekey fragment as a plain TypeKey. Setting a value always builds a
 * fresh fragment, or clears the fragment when the value is null. The range given at construction
 * is kept as passed and handed back to the page. Validation rejects a value outside that range.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.api.locale.DisplayKey;
import gw.entity.TypeKey;

import java.util.List;
import java.util.function.Consumer;

// A value of a typelist, chosen among its values
public class TypekeyExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {
    private final List<? extends TypeKey> typeKeyRange;

    public TypekeyExpressionFragmentHolder(TypekeyExpressionFragment fragment, Consumer<ExpressionFragment> target, List<? extends TypeKey> typeKeyRange) {
        super(ExpressionInputMode.TYPEKEY, fragment, target);
        this.typeKeyRange = typeKeyRange;
    }

    public TypeKey getValue() {
        // The held fragment is cast, so it must be a TypekeyExpressionFragment or null.
        TypekeyExpressionFragment fragment = (TypekeyExpressionFragment) getFragment();
        return fragment != null ? fragment.getTypeKeyValue() : null;
    }

    // A new value is a new fragment; no value, no fragment
    public void setValue(TypeKey value) {
        TypekeyExpressionFragment fragment = null;
        if (value != null) {
            fragment = new TypekeyExpressionFragment();
            fragment.setTypeKeyValue(value);
        }
        setFragment(fragment);
    }

    public List getTypeKeyRange() {
        return typeKeyRange;
    }

    public String[] validate() {
        TypeKey value = getValue();
        // No value gives no error. Otherwise the range must contain the value; for example,
        // TC_URGENT against a range of TC_LOW and TC_NORMAL gives one NotInRange message with
        // "Urgent" in it.
        return value == null || typeKeyRange.contains(value) ? new String[0] : new String[] {DisplayKey.get("BizRules.Parameter.NotInRange", value.getDisplayName())};
    }
}
