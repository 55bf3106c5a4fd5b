/*
 * Builds the display text for an expression fragment by reading it from the entity's internal
 * interface, then wraps code fragments in a localized formula prefix; the static block runs
 * GosuClassPathThing.init() once at class load.
 */
package gw.bizrules.pcf;

import com.guidewire._generated.entity.ExpressionFragmentInternal;
import com.guidewire._generated.entity.ExpressionFragmentInternalAccess;
import com.guidewire.pl.persistence.code.EntityFriendAccess;

import entity.CodeExpressionFragment;
import entity.ExpressionFragment;

import gw.api.locale.DisplayKey;
import gw.lang.reflect.gs.GosuClassPathThing;

public class GWExpressionFragmentEnhancement {
    private static ExpressionFragment enhancedType;
    
    public static String getDisplayText(ExpressionFragment target) {
        String text = null;
        // The friend accessor exposes the internal interface that holds the display text; if it
        // returns null, text stays null.
        ExpressionFragmentInternal internalInterface = (ExpressionFragmentInternal)((EntityFriendAccess)ExpressionFragmentInternalAccess.FRIEND_ACCESSOR.access()).getInternalInterface(target);
        if(internalInterface != null) {
            text = internalInterface.getDisplayText();
        }
        // Code fragments pass the text, possibly null, as the argument of the
        // "BizRules.FormulaPrefix" display key; other fragments return the raw text.
        if(target instanceof CodeExpressionFragment) {
            return DisplayKey.get("BizRules.FormulaPrefix", text);
        }
        return text;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
