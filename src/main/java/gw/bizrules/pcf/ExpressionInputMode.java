package gw.bizrules.pcf;

import gw.api.locale.DisplayKey;

// How an operand or a parameter value is entered; each mode has the page section that edits it
public enum ExpressionInputMode {
    FORMULA("formula"),
    PROPERTY_REFERENCE("nested"),
    CONTAINS("nested"),
    COUNT("nested"),
    SUM("nested"),
    TEMPLATE("template"),
    BOOLEAN("bool"),
    DATE("date"),
    TYPEKEY("typekey");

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
