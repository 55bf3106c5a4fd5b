/*
 * Gives an action's sequence number as its order number plus one, or null for a null action or
 * order number.
 */
package gw.bizrules;

import entity.RuleCommandDefinition;

import gw.lang.reflect.gs.GosuClassPathThing;

public class GWRuleCommandDefinitionEnhancement {
    private static RuleCommandDefinition enhancedType;
    
    // The action's place among the rule's actions, counted from 1
    public static Integer getSequenceNumber(RuleCommandDefinition target) {
        Integer orderNumber = target != null ? target.getOrderNumber() : null;
        // Order number 0 gives 1, and 4 gives 5.
        return orderNumber != null ? orderNumber + 1 : null;
    }
    
    static {
        GosuClassPathThing.init();
    }
}
