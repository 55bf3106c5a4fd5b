package gw.bizrules.pcf;

import gw.api.locale.DisplayKey;

// How an operand or a parameter value is entered; each mode has the page section that edits it
public enum ExpressionInputMode {
    FORMULA("formula");

    private final String pcfMode;

    ExpressionInputMode(String pcfMode) {
        this.pcfMode = pcfMode;
    }

    public String getPCFMode() {
        return pcfMode;
    }

    public String getDisplayName() {
        return DisplayKey.get("BizRules.ExpressionInputMode." + name());
    }
}
