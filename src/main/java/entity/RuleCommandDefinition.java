/*
 * Stores an action key, an order number and an array of parameters for an action. copy gives a new
 * action whose array and parameter objects are new while their expression fragments stay shared,
 * so changing a copied parameter leaves the source untouched.
 */
package entity;

import gw.pl.persistence.core.Bean;

import typekey.RuleActionKey;

// One action of a rule version, with its parameters
public class RuleCommandDefinition implements Bean {
    private Integer orderNumber;
    private RuleActionKey ruleActionKey;
    /**
     * Starts as an empty array, not null, so copy and callers can read its length on a new action.
     */
    private RuleCommandParameter[] ruleCommandParameters = new RuleCommandParameter[0];

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public RuleActionKey getRuleActionKey() {
        return ruleActionKey;
    }

    public void setRuleActionKey(RuleActionKey ruleActionKey) {
        this.ruleActionKey = ruleActionKey;
    }

    public RuleCommandParameter[] getRuleCommandParameters() {
        return ruleCommandParameters;
    }

    public void setRuleCommandParameters(RuleCommandParameter[] ruleCommandParameters) {
        this.ruleCommandParameters = ruleCommandParameters;
    }

    // A new action with the same key and order, its parameters copied
    public RuleCommandDefinition copy() {
        RuleCommandDefinition copy = new RuleCommandDefinition();
        copy.orderNumber = orderNumber;
        copy.ruleActionKey = ruleActionKey;
        copy.ruleCommandParameters = new RuleCommandParameter[ruleCommandParameters.length];
        for (int i = 0; i < ruleCommandParameters.length; i++) {
            // Each element is copied in turn; a null element in the array would throw here.
            copy.ruleCommandParameters[i] = ruleCommandParameters[i].copy();
        }
        return copy;
    }
}
