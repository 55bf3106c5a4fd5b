/*
 * Keeps a list of holders parallel to the version's own list of command definitions, so the page
 * and the version see the same actions in the same order. The constructor sorts the definitions by
 * order number and wraps each in a holder. Adding appends to both lists. Removing takes the
 * definition and its holder out of both lists and then renumbers what remains. Callers should add
 * and remove through this controller, or the two lists drift apart.
 */
package gw.bizrules.pcf;

import entity.RuleCommandDefinition;
import entity.RuleVersion;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// The actions of a rule version on its page, in their order
public class RulePageController {
    private final RuleVersion version;
    private final List<RuleCommandDefinitionHolder> holders = new ArrayList<>();

    public RulePageController(RuleVersion version) {
        this.version = version;
        // The sort changes the version's own list in place, so the definitions keep this order for
        // later calls to add and remove.
        version.getCommandDefinitions().sort(Comparator.comparing(RuleCommandDefinition::getOrderNumber));
        version.getCommandDefinitions().forEach(definition -> holders.add(new RuleCommandDefinitionHolder(definition)));
    }

    public RuleCommandDefinitionHolder[] getCommandDefinitionHolders() {
        // A new array on each call, so changing the array leaves the holder list as it is.
        return holders.toArray(new RuleCommandDefinitionHolder[0]);
    }

    // A new action, without a key yet, after the others
    public RuleCommandDefinitionHolder addCommandDefinition() {
        RuleCommandDefinition definition = new RuleCommandDefinition();
        // The order number is the count before adding; with definitions numbered 0 to 2, the new
        // one gets 3.
        definition.setOrderNumber(version.getCommandDefinitions().size());
        version.getCommandDefinitions().add(definition);
        RuleCommandDefinitionHolder holder = new RuleCommandDefinitionHolder(definition);
        holders.add(holder);
        return holder;
    }

    // The actions after it move up one place
    public void removeCommandDefinition(RuleCommandDefinitionHolder holder) {
        version.getCommandDefinitions().remove(holder.getCommandDefinition());
        holders.remove(holder);
        // Renumbering from zero closes the gap; removing the middle one of 0, 1, 2 leaves the
        // other two numbered 0 and 1.
        for (int i = 0; i < version.getCommandDefinitions().size(); i++) {
            version.getCommandDefinitions().get(i).setOrderNumber(i);
        }
    }
}
