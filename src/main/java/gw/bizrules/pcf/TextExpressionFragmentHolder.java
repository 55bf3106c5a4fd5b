/*
 * Turns typed text into a fragment and a fragment back into text. In template mode the text
 * becomes a template fragment; in any other mode it becomes a code fragment. Output is the
 * fragment's display text. Validation passes that text to ExpressionParser.check: the whole text
 * in code mode, each ${...} formula on its own in template mode. It also reports a ${ that is
 * never closed.
 */
package gw.bizrules.pcf;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;
import entity.TemplateExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.lang.parser.ExpressionParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// A fragment typed as text: a formula, or a template with ${...} formulas in it, checked by the Gosu parser
public class TextExpressionFragmentHolder extends ExpressionFragmentHolder<ExpressionFragment, Object> {
    /**
     * Static, so every holder hands out the same handler.
     */
    static final AutocompleteHandler AUTOCOMPLETE = new AutocompleteHandler();
    /**
     * Group 1 is the text between ${ and the first }, so a formula cannot itself contain a }; "Hi
     * ${a.b} and ${c}" yields "a.b" and then "c".
     */
    private static final Pattern TEMPLATE_FORMULA = Pattern.compile("\\$\\{([^}]*)}");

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
        // An empty field gives null as well, so clearing the text removes the fragment.
        if (value == null || value.isEmpty()) {
            return null;
        }
        // Only TEMPLATE gives a template fragment; every other mode gives a code fragment.
        if (getMode() == ExpressionInputMode.TEMPLATE) {
            TemplateExpressionFragment template = new TemplateExpressionFragment();
            template.setTemplate(value);
            return template;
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
        if (fragment == null) {
            return new String[0];
        }
        if (getMode() != ExpressionInputMode.TEMPLATE) {
            // Outside template mode the whole display text is one formula.
            return ExpressionParser.check(fragment.getDisplayText()).toArray(new String[0]);
        }
        List<String> errors = new ArrayList<>();
        Matcher formula = TEMPLATE_FORMULA.matcher(fragment.getDisplayText());
        // Each formula is checked on its own, and its errors are added in the order the formula
        // appears.
        while (formula.find()) {
            errors.addAll(ExpressionParser.check(formula.group(1)));
        }
        // With the closed formulas cut out, any ${ left over was never closed; "a ${x} b ${y"
        // becomes "a  b ${y", which gives one FormulaNotClosed error.
        if (TEMPLATE_FORMULA.matcher(fragment.getDisplayText()).replaceAll("").contains("${")) {
            errors.add(DisplayKey.get("BizRules.Template.FormulaNotClosed"));
        }
        return errors.toArray(new String[0]);
    }
}
