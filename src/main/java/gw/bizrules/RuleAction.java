/*
 * Collects the parameter definitions given to the constructor into a name-keyed map that keeps
 * their given order.
 */
package gw.bizrules;

import java.util.LinkedHashMap;
import java.util.Map;

// A rule action defined by its parameters
public class RuleAction implements IRuleAction {
    private final Map<String, CommandParameterDefinition> commandParameterDefinitions = new LinkedHashMap<>();

    public RuleAction(CommandParameterDefinition... definitions) {
        for (CommandParameterDefinition definition : definitions) {
            // A repeated name replaces the earlier definition but keeps its first position.
            commandParameterDefinitions.put(definition.getParameterName(), definition);
        }
    }

    public Map<String, CommandParameterDefinition> getCommandParameterDefinitions() {
        return commandParameterDefinitions;
    }
}
