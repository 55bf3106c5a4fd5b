package gw.bizrules;

import java.util.Map;

// An action a rule can take: the parameters it is given, by name, in their order
public interface IRuleAction {

    Map<String, CommandParameterDefinition> getCommandParameterDefinitions();
}
