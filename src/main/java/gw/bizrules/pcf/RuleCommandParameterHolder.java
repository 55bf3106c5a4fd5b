/*
 * Edits one parameter of a rule action through an expression fragment holder. The holder's mode
 * comes from the stored expression or, when there is none, from the first legal mode of the
 * parameter definition. The fragment holder is given the parameter's expression setter as its
 * target. Switching to another legal mode clears the value and replaces the fragment holder.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleCommandParameter;

import gw.api.locale.DisplayKey;
import gw.bizrules.CommandParameterDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A parameter of a rule action while it is edited, in the mode of its value
public class RuleCommandParameterHolder {
    private final RuleCommandParameter parameter;
    private final CommandParameterDefinition definition;
    /**
     * Replaced on each mode change, so a reference taken earlier points to the old holder.
     */
    private ExpressionFragmentHolder<ExpressionFragment, Object> fragHolder;

    public RuleCommandParameterHolder(RuleCommandParameter parameter, CommandParameterDefinition definition) {
        this.parameter = parameter;
        this.definition = definition;
        ExpressionFragment expression = parameter.getExpression();
        // When the parameter has no expression, the definition must list at least one legal mode,
        // since the first one is taken.
        fragHolder = holder(expression != null ? ExpressionFragmentHolder.modeOf(expression) : definition.getLegalModes().get(0));
    }

    private ExpressionFragmentHolder<ExpressionFragment, Object> holder(ExpressionInputMode mode) {
        return ExpressionFragmentHolder.create(mode, parameter.getExpression(), parameter::setExpression, definition.getTypeKeys());
    }

    public ExpressionFragmentHolder<ExpressionFragment, Object> getFragHolder() {
        return fragHolder;
    }

    public Object getPCFMode() {
        return fragHolder.getPCFMode();
    }

    public String getParameterLabel() {
        return definition.getParameterLabel();
    }

    public CommandDefinitionUIConfig.CommandParameterUIConfig getUIConfig() {
        return definition.getUIConfig();
    }

    public List<ExpressionInputMode> getLegalAvailableModes() {
        return definition.getLegalModes();
    }

    public boolean isLegalMode(ExpressionInputMode mode) {
        return definition.getLegalModes().contains(mode);
    }

    public String getMenuItemDisplayForMode(ExpressionInputMode mode) {
        return fragHolder.getMenuItemDisplayForMode(mode);
    }

    // The value starts again, empty, in the new mode
    public void setMode(ExpressionInputMode mode) {
        // Illegal modes and the current mode are ignored, so choosing the same mode again keeps
        // the value.
        if (isLegalMode(mode) && mode != fragHolder.getMode()) {
            // Cleared first because holder() reads the parameter's expression, so the new holder
            // starts from null.
            parameter.setExpression(null);
            fragHolder = holder(mode);
        }
    }

    public String[] validate() {
        List<String> errors = new ArrayList<>();
        // A required but empty parameter adds one error, and the fragment holder's own errors are
        // still appended after it.
        if (definition.isRequired() && parameter.getExpression() == null) {
            errors.add(DisplayKey.get("BizRules.Parameter.Required", getParameterLabel()));
        }
        errors.addAll(Arrays.asList(fragHolder.validate()));
        return errors.toArray(new String[0]);
    }
}
