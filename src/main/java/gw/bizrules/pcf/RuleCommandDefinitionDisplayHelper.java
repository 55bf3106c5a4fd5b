/*
 * Gives the label of a rule action: the display name of its action key, or a new-action text when
 * there is no definition or no key yet.
 */
package gw.bizrules.pcf;

import entity.RuleCommandDefinition;

import gw.api.locale.DisplayKey;

import typekey.RuleActionKey;

// How a rule action is named on the pages
public class RuleCommandDefinitionDisplayHelper {
    private final RuleCommandDefinition commandDefinition;

    public RuleCommandDefinitionDisplayHelper(RuleCommandDefinition commandDefinition) {
        this.commandDefinition = commandDefinition;
    }

    public String getLabel() {
        RuleActionKey key = commandDefinition != null ? commandDefinition.getRuleActionKey() : null;
        return key != null ? key.getDisplayName() : DisplayKey.get("BizRules.Action.New");
    }
}
