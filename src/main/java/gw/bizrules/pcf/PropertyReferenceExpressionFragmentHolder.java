/*
 * Backs the property reference popup by reading and writing the fragment of the operand holder it
 * wraps, so edits land on the operand at once rather than on a copy. Text typed in the popup
 * becomes a new fragment through inputConversion and is shown back through outputConversion.
 * validate checks that a path exists and has dotted identifier form.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.PropertyReferenceExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;

// Edits a property reference operand, typed as a dotted path; each change is written to the operand
public class PropertyReferenceExpressionFragmentHolder {
    /**
     * Each identifier starts with a letter or underscore and continues with word characters,
     * joined by single dots: "policy.insured_1" matches, while "policy..name" and "1policy" do
     * not.
     */
    private static final String PATH = "[A-Za-z_]\\w*(\\.[A-Za-z_]\\w*)*";
    private final ExpressionFragmentHolder<ExpressionFragment, Object> operand;

    public PropertyReferenceExpressionFragmentHolder(ExpressionFragmentHolder<ExpressionFragment, Object> operand) {
        this.operand = operand;
    }

    public PropertyReferenceExpressionFragment getFragment() {
        ExpressionFragment fragment = operand.getFragment();
        // Any other fragment kind on the operand is treated as no property reference, so the
        // getters return null instead of failing on the cast.
        return fragment instanceof PropertyReferenceExpressionFragment ? (PropertyReferenceExpressionFragment) fragment : null;
    }

    public void setFragment(PropertyReferenceExpressionFragment fragment) {
        operand.setFragment(fragment);
    }

    public AutocompleteHandler getAutocompleteHandler() {
        return TextExpressionFragmentHolder.AUTOCOMPLETE;
    }

    public String getPopupTitle() {
        return DisplayKey.get("BizRules.Nested.PropertyReference.Title");
    }

    public Object inputConversion(String value) {
        // Empty input clears the value instead of creating an empty-path fragment; other input is
        // trimmed, so " a.b " is stored as "a.b", and whitespace-only input becomes "" and later
        // fails the pattern.
        if (value == null || value.isEmpty()) {
            return null;
        }
        PropertyReferenceExpressionFragment fragment = new PropertyReferenceExpressionFragment();
        fragment.setPropertyPath(value.trim());
        return fragment;
    }

    public String outputConversion() {
        PropertyReferenceExpressionFragment fragment = getFragment();
        return fragment != null ? fragment.getPropertyPath() : null;
    }

    public String[] validate() {
        String path = outputConversion();
        // A missing fragment is reported as a missing property, not as a malformed path.
        if (path == null) {
            return new String[] {DisplayKey.get("BizRules.Nested.MissingProperty")};
        }
        return path.matches(PATH) ? new String[0] : new String[] {DisplayKey.get("BizRules.Nested.NotAPropertyPath", path)};
    }
}
