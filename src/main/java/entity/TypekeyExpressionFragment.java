/*
 * Holds one typekey and shows its display name, returning null rather than the text "null" while
 * no key is set.
 */
package entity;

import gw.entity.TypeKey;

// A value of a typelist
public class TypekeyExpressionFragment extends ExpressionFragment {
    private TypeKey typeKeyValue;

    public TypeKey getTypeKeyValue() {
        return typeKeyValue;
    }

    public void setTypeKeyValue(TypeKey typeKeyValue) {
        this.typeKeyValue = typeKeyValue;
    }

    public String getDisplayText() {
        return typeKeyValue != null ? typeKeyValue.getDisplayName() : null;
    }
}
