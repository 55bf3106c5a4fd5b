package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.lang.parser.ExpressionParser;

import java.util.function.Consumer;

// A fragment typed as text: a formula, checked by the Gosu parser
public class TextExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {
    static final AutocompleteHandler AUTOCOMPLETE = new AutocompleteHandler();

    public TextExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> target) {
        super(mode, fragment, target);
    }

    public AutocompleteHandler getAutocompleteHandler() {
        return AUTOCOMPLETE;
    }

    public ExpressionFragment getFragmentProp() {
        return getFragment();
    }

    public void setFragmentProp(ExpressionFragment fragment) {
        setFragment(fragment);
    }

    // The typed text becomes a new fragment; no text, no fragment
    public Object inputConversion(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        CodeExpressionFragment fragment = new CodeExpressionFragment();
        fragment.setCode(value);
        return fragment;
    }

    public String outputConversion() {
        ExpressionFragment fragment = getFragment();
        return fragment != null ? fragment.getDisplayText() : null;
    }

    // A missing fragment is the owner's to report
    public String[] validate() {
        ExpressionFragment fragment = getFragment();
        return fragment != null ? ExpressionParser.check(fragment.getDisplayText()).toArray(new String[0]) : new String[0];
    }
}
