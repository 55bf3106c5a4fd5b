/*
 * Base of the holders that edit one operand or parameter value. Each holder keeps the fragment
 * being edited, the input mode it is entered in, and a target callback that receives each new
 * fragment. modeOf gives a stored fragment's mode and create gives the holder for a mode, so a
 * page can go from a fragment to the holder that edits it. Subclasses supply validate, and
 * getHasErrors is built on it.
 */
package gw.bizrules.pcf;

import entity.BooleanExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.SumExpressionFragment;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.api.locale.DisplayKey;
import gw.entity.TypeKey;

import java.util.List;
import java.util.function.Consumer;

// Holds the fragment of an operand or a parameter while it is edited; setting it writes it where it is kept
public abstract class ExpressionFragmentHolder<F extends ExpressionFragment, V> {
    /**
     * The mode is fixed for the holder's life, so entering a value another way takes a new holder
     * from create.
     */
    private final ExpressionInputMode mode;
    /**
     * The target is how edits reach the place that stores the fragment; it is called on every
     * setFragment.
     */
    private final Consumer<ExpressionFragment> target;
    private F fragment;

    protected ExpressionFragmentHolder(ExpressionInputMode mode, F fragment, Consumer<ExpressionFragment> target) {
        this.mode = mode;
        this.fragment = fragment;
        this.target = target;
    }

    // The holder for a fragment of the given mode, kept by the target; a typekey is chosen among the given values
    public static ExpressionFragmentHolder create(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> target, List<? extends TypeKey> typeKeys) {
        // The fragment is cast to the mode's kind, so the caller must pass that kind or null; any
        // other kind throws ClassCastException. typeKeys is read only for TYPEKEY.
        switch (mode) {
            case BOOLEAN:
                return new BooleanExpressionFragmentHolder((BooleanExpressionFragment) fragment, target);
            case DATE:
                return new DateExpressionFragmentHolder((DateExpressionFragment) fragment, target);
            case TYPEKEY:
                return new TypekeyExpressionFragmentHolder((TypekeyExpressionFragment) fragment, target, typeKeys);
            default:
                // PROPERTY_REFERENCE, CONTAINS, COUNT and SUM have the section "nested" and get a
                // nested holder. FORMULA and TEMPLATE get a text holder.
                return mode.getPCFMode().equals("nested") ? new NestedExpressionFragmentHolder(mode, fragment, target) : new TextExpressionFragmentHolder(mode, fragment, target);
        }
    }

    // The mode a fragment is entered in, by its kind
    public static ExpressionInputMode modeOf(ExpressionFragment fragment) {
        if (fragment instanceof TemplateExpressionFragment) {
            return ExpressionInputMode.TEMPLATE;
        }
        if (fragment instanceof BooleanExpressionFragment) {
            return ExpressionInputMode.BOOLEAN;
        }
        if (fragment instanceof DateExpressionFragment) {
            return ExpressionInputMode.DATE;
        }
        if (fragment instanceof TypekeyExpressionFragment) {
            return ExpressionInputMode.TYPEKEY;
        }
        if (fragment instanceof PropertyReferenceExpressionFragment) {
            return ExpressionInputMode.PROPERTY_REFERENCE;
        }
        if (fragment instanceof ContainsExpressionFragment) {
            return ExpressionInputMode.CONTAINS;
        }
        if (fragment instanceof CountExpressionFragment) {
            return ExpressionInputMode.COUNT;
        }
        // A fragment of none of the kinds tested, or null, falls through to FORMULA.
        return fragment instanceof SumExpressionFragment ? ExpressionInputMode.SUM : ExpressionInputMode.FORMULA;
    }

    public F getFragment() {
        return fragment;
    }

    public void setFragment(F fragment) {
        this.fragment = fragment;
        // The target gets the same fragment, including null, so the held value and the stored
        // value stay in step.
        target.accept(fragment);
    }

    public ExpressionInputMode getMode() {
        return mode;
    }

    public Object getPCFMode() {
        return getMode().getPCFMode();
    }

    public abstract String[] validate();

    public boolean getHasErrors() {
        // validate runs again on each call; nothing is cached.
        return validate().length > 0;
    }

    public String getMenuItemDisplayForMode(ExpressionInputMode mode) {
        // Only the menu item for the holder's own mode wraps its name in the "current" label.
        return mode == getMode() ? DisplayKey.get("BizRules.ExpressionInputMode.Current", mode.getDisplayName()) : mode.getDisplayName();
    }
}
