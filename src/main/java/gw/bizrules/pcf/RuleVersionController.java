package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;

import java.util.List;
import java.util.Objects;

// Checks of a version's rule against the rules stored
public class RuleVersionController<V extends RuleVersion> {
    private final BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport;

    public RuleVersionController(BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> navigationSupport) {
        this.navigationSupport = navigationSupport;
    }

    // No other stored rule has the name; an importing rule, not stored, may meet the one it replaces
    public boolean isRuleNameUnique(V version) {
        Rule rule = version != null ? version.getRule() : null;
        if (rule == null) {
            return true;
        }
        List<Rule> stored = Query.make(Rule.class).select().toList();
        long others = stored.stream().filter(other -> other != rule && Objects.equals(other.getName(), rule.getName())).count();
        return others <= (stored.contains(rule) ? 0 : 1);
    }

    public void pushRulesWithSameNamePopup(V version) {
        navigationSupport.pushRulesWithSameNamePopup(version.getRule().getName());
    }
}
