package gw.bizrules;

import gw.api.locale.DisplayKey;
import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.entity.TypeKey;

import java.util.List;

// A parameter of a rule action: the modes its value may be entered in (the first is the default), whether it is
// required, how it is laid out, and for a typekey the values to choose from
public class CommandParameterDefinition {
    private final String parameterName;
    private final List<ExpressionInputMode> legalModes;
    private final boolean required;
    private final CommandParameterUIConfig uiConfig;
    private final List<? extends TypeKey> typeKeys;

    public CommandParameterDefinition(String parameterName, List<ExpressionInputMode> legalModes, boolean required, CommandParameterUIConfig uiConfig, List<? extends TypeKey> typeKeys) {
        this.parameterName = parameterName;
        this.legalModes = legalModes;
        this.required = required;
        this.uiConfig = uiConfig;
        this.typeKeys = typeKeys;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterLabel() {
        return DisplayKey.get("BizRules.Parameter." + parameterName);
    }

    public List<ExpressionInputMode> getLegalModes() {
        return legalModes;
    }

    public boolean isRequired() {
        return required;
    }

    public CommandParameterUIConfig getUIConfig() {
        return uiConfig;
    }

    public List<? extends TypeKey> getTypeKeys() {
        return typeKeys;
    }
}
