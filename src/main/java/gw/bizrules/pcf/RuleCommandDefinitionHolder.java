/*
 * Wraps a rule command definition and keeps an array of parameter holders in step with it. The
 * holders come from matching the definition's stored parameters, by name, against the parameter
 * definitions of the action the component mapper returns for the key. A holder is therefore built
 * only for a parameter that is both defined by the action and stored. Changing the key replaces
 * the stored parameters and rebuilds the holders. validate combines a missing-key check with the
 * errors of every holder.
 */
package gw.bizrules.pcf;

import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;

import gw.api.locale.DisplayKey;
import gw.bizrules.BizRulesComponentMapper;
import gw.bizrules.CommandParameterDefinition;
import gw.bizrules.IRuleAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import typekey.RuleActionKey;

// A rule action while it is edited: its key, and its parameters as the action defines them
public class RuleCommandDefinitionHolder {
    private final RuleCommandDefinition commandDefinition;
    /**
     * Not final because setRuleActionKey rebuilds it; callers must read it again after a key
     * change.
     */
    private RuleCommandParameterHolder[] parameterHolders;

    public RuleCommandDefinitionHolder(RuleCommandDefinition commandDefinition) {
        this.commandDefinition = commandDefinition;
        parameterHolders = holders();
    }

    private RuleCommandParameterHolder[] holders() {
        IRuleAction action = BizRulesComponentMapper.getInstance().getRuleAction(commandDefinition.getRuleActionKey());
        List<RuleCommandParameterHolder> holders = new ArrayList<>();
        // When the mapper returns no action for the key, the result is an empty array.
        if (action != null) {
            Map<String, RuleCommandParameter> parameters = new HashMap<>();
            // Indexed by name so each parameter definition can find its stored value; a later
            // parameter with the same name replaces an earlier one.
            for (RuleCommandParameter parameter : commandDefinition.getRuleCommandParameters()) {
                parameters.put(parameter.getParameterName(), parameter);
            }
            // Holder order follows the action's definition map, not the stored order, and stored
            // names the action does not define are dropped: stored x and y against defined y and z
            // give one holder, for y.
            for (CommandParameterDefinition definition : action.getCommandParameterDefinitions().values()) {
                RuleCommandParameter parameter = parameters.get(definition.getParameterName());
                if (parameter != null) {
                    holders.add(new RuleCommandParameterHolder(parameter, definition));
                }
            }
        }
        return holders.toArray(new RuleCommandParameterHolder[0]);
    }

    public RuleCommandDefinition getCommandDefinition() {
        return commandDefinition;
    }

    public RuleActionKey getRuleActionKey() {
        return commandDefinition.getRuleActionKey();
    }

    // A new action key sets the action's parameters, empty, in the order the action defines them
    public void setRuleActionKey(RuleActionKey ruleActionKey) {
        // Setting the same key again returns early so the stored values are kept; only a real
        // change resets them.
        if (ruleActionKey == commandDefinition.getRuleActionKey()) {
            return;
        }
        commandDefinition.setRuleActionKey(ruleActionKey);
        IRuleAction action = BizRulesComponentMapper.getInstance().getRuleAction(ruleActionKey);
        List<RuleCommandParameter> parameters = new ArrayList<>();
        if (action != null) {
            // Each defined name gets a new parameter with no expression, so values entered under
            // the previous key are discarded.
            for (String name : action.getCommandParameterDefinitions().keySet()) {
                RuleCommandParameter parameter = new RuleCommandParameter();
                parameter.setParameterName(name);
                parameters.add(parameter);
            }
        }
        commandDefinition.setRuleCommandParameters(parameters.toArray(new RuleCommandParameter[0]));
        // Rebuilt after the stored parameters are replaced, so each new parameter is paired with
        // its definition.
        parameterHolders = holders();
    }

    public RuleCommandParameterHolder[] getParameterHolders() {
        return parameterHolders;
    }

    public String getLabel() {
        return new RuleCommandDefinitionDisplayHelper(commandDefinition).getLabel();
    }

    public String getDescription() {
        RuleActionKey key = commandDefinition.getRuleActionKey();
        // The description text key is built from the key's code; with no key the result is null.
        return key != null ? DisplayKey.get("BizRules.Action." + key.getCode() + ".Description") : null;
    }

    public Integer getActionValueWidth() {
        return CommandDefinitionUIConfig.ACTION_VALUE_WIDTH;
    }

    // The view of the action's definition (CommandDefinitionDV_default)
    public String getUIMode() {
        return "default";
    }

    public String[] validate() {
        // Without a key this single error is returned and the parameter holders are not consulted.
        if (commandDefinition.getRuleActionKey() == null) {
            return new String[] {DisplayKey.get("BizRules.Action.Missing")};
        }
        List<String> errors = new ArrayList<>();
        // Errors keep holder order, and within each holder the order that holder reports.
        Arrays.stream(parameterHolders).forEach(holder -> errors.addAll(Arrays.asList(holder.validate())));
        return errors.toArray(new String[0]);
    }
}
