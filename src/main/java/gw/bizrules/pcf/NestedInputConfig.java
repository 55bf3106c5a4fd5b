package gw.bizrules.pcf;

// An operand or parameter value edited in a popup of its own; the cell shows its label, text and popup link
public interface NestedInputConfig {

    String getLabel();

    String getNestedText();

    String getPopupLinkLabel();

    void pushPopup();

    String getCommandParameterLabel();

    Boolean isLabelVisible();

    Boolean isNestedTextVisible();

    void pushPopupFromCommandParameter(RuleCommandParameterHolder parameterHolder);
}
