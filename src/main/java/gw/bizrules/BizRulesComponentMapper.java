/*
 * Builds a fixed table from rule action key to action once, and hands it out through a single
 * shared instance. Each action lists its parameter definitions in order. Callers look up an action
 * by key, then read its parameters' names, allowed input modes, required flag, layout and typekey
 * choices.
 */
package gw.bizrules;

import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;
import gw.bizrules.pcf.ExpressionInputMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import typekey.Priority;
import typekey.RuleActionKey;

// The application's business-rules components: the action of each rule action key
public class BizRulesComponentMapper {
    /**
     * One layout object shared by every long-text parameter below; FIELD serves the short ones.
     */
    private static final CommandParameterUIConfig TEXT = new CommandParameterUIConfig(3, null, true);
    private static final CommandParameterUIConfig FIELD = new CommandParameterUIConfig(1, 200, true);
    /**
     * Declared after TEXT and FIELD so that they are already set when the constructor runs during
     * class initialisation.
     */
    private static final BizRulesComponentMapper INSTANCE = new BizRulesComponentMapper();
    private final Map<RuleActionKey, IRuleAction> ruleActions = new HashMap<>();

    private BizRulesComponentMapper() {
        // RuleAction keeps the definitions in the order given, so that order decides the order in
        // which the parameters appear.
        ruleActions.put(RuleActionKey.TC_RAISEVALIDATIONERROR, new RuleAction(
            new CommandParameterDefinition("Message", List.of(ExpressionInputMode.TEMPLATE, ExpressionInputMode.FORMULA), true, TEXT, null),
            new CommandParameterDefinition("Blocking", List.of(ExpressionInputMode.BOOLEAN, ExpressionInputMode.FORMULA), false, FIELD, null)));
        ruleActions.put(RuleActionKey.TC_CREATEACTIVITY, new RuleAction(
            new CommandParameterDefinition("Subject", List.of(ExpressionInputMode.TEMPLATE, ExpressionInputMode.FORMULA), true, TEXT, null),
            new CommandParameterDefinition("DueDate", List.of(ExpressionInputMode.DATE, ExpressionInputMode.FORMULA), false, FIELD, null),
            new CommandParameterDefinition("Priority", List.of(ExpressionInputMode.TYPEKEY, ExpressionInputMode.FORMULA), true, FIELD, Priority.getTypeKeys()),
            new CommandParameterDefinition("NotifySupervisor", List.of(ExpressionInputMode.BOOLEAN), false, FIELD, null)));
        ruleActions.put(RuleActionKey.TC_SETVALUE, new RuleAction(
            new CommandParameterDefinition("Target", List.of(ExpressionInputMode.PROPERTY_REFERENCE), true, FIELD, null),
            new CommandParameterDefinition("Value", List.of(ExpressionInputMode.FORMULA, ExpressionInputMode.COUNT, ExpressionInputMode.SUM), true, TEXT, null)));
    }

    public static BizRulesComponentMapper getInstance() {
        return INSTANCE;
    }

    public IRuleAction getRuleAction(RuleActionKey key) {
        // A key with no entry gives null, so a caller must handle unmapped actions.
        return ruleActions.get(key);
    }
}
