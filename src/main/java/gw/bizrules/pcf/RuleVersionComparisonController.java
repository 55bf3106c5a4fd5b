/*
 * Builds the rows of an import comparison table. The headings are a blank label column and one
 * column for each version. The condition row is flagged as changed when the two condition texts
 * differ. The action list holds pairs tagged with a DiffType. Either version may be null; it then
 * has no condition text and no actions, so every action of the other side shows as added or
 * deleted.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.pl.util.diff.lcs.DiffType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

// Compares an existing version (left column) with an importing one (right column)
public class RuleVersionComparisonController<V extends RuleVersion> {
    private static final String TD_STYLE_CLASS = "comparisonCell";
    private final V existing;
    private final V importing;

    public RuleVersionComparisonController(V existing, V importing) {
        this.existing = existing;
        this.importing = importing;
    }

    public List<String> getColumnHeadings() {
        return List.of("", DisplayKey.get("BizRules.Import.Comparison.Existing"), DisplayKey.get("BizRules.Import.Comparison.Importing"));
    }

    // The label column and a column for each version
    public Integer getTotalColumns() {
        // Three: the blank label heading and the two version headings.
        return getColumnHeadings().size();
    }

    public String getDefaultTDStyleClass() {
        return TD_STYLE_CLASS;
    }

    public RuleComparisonRow<String> getConditionRow() {
        String left = conditionText(existing);
        String right = conditionText(importing);
        List<String> values = new ArrayList<>();
        values.add(left);
        values.add(right);
        // Objects.equals lets two null texts, from two missing versions, count as unchanged.
        return new RuleComparisonRow<>(ClassLazyTypeResolver.String, DisplayKey.get("BizRules.Import.Comparison.RuleCondition"), !Objects.equals(left, right), values);
    }

    private static String conditionText(RuleVersion version) {
        return version != null ? RuleConditionLine.conditionText(version.getConditionLines(), version.getConditionType()) : null;
    }

    // The actions matched by action key, in order: the existing ones with their match, then the importing ones
    // without a match
    public List<RuleMatchableDiffPair<Object>> getCommandDefinitionDiffs() {
        // A copy, so taking out matched actions leaves the importing version's own list untouched.
        List<RuleCommandDefinition> unmatched = new ArrayList<>(actions(importing));
        List<RuleMatchableDiffPair<Object>> diffs = new ArrayList<>();
        for (RuleCommandDefinition left : actions(existing)) {
            // Keys are compared by identity; each value in RuleActionKey is one static constant.
            // With existing actions [setvalue, setvalue] and importing [setvalue], the first
            // existing action is paired and the second finds nothing.
            RuleCommandDefinition right = unmatched.stream().filter(action -> action.getRuleActionKey() == left.getRuleActionKey()).findFirst().orElse(null);
            // Removing the match lets each importing action pair with at most one existing action;
            // when right is null, nothing matching is removed.
            unmatched.remove(right);
            // No match gives DELETE; a match with the same parameters gives NONE; a match with
            // other parameters gives MOD.
            diffs.add(new RuleMatchableDiffPair<>(left, right, right == null ? DiffType.DELETE : sameParameters(left, right) ? DiffType.NONE : DiffType.MOD));
        }
        // Importing actions never matched come last, as ADD pairs, in the importing version's
        // order.
        unmatched.forEach(right -> diffs.add(new RuleMatchableDiffPair<>(null, right, DiffType.ADD)));
        return diffs;
    }

    private static List<RuleCommandDefinition> actions(RuleVersion version) {
        return version != null ? version.getCommandDefinitions() : List.of();
    }

    private static boolean sameParameters(RuleCommandDefinition left, RuleCommandDefinition right) {
        // Parameters are matched by name, and each matched name is taken out of this map, so
        // whatever remains at the end exists only on the right.
        Map<String, RuleCommandParameter> rightParameters = GWRuleCommandParametersEnhancement.getParameterMap(right.getRuleCommandParameters());
        for (RuleCommandParameter parameter : left.getRuleCommandParameters()) {
            RuleCommandParameter other = rightParameters.remove(parameter.getParameterName());
            ExpressionFragment expression = parameter.getExpression();
            // Two null expressions count as equal; one null and one present count as different;
            // otherwise equalsTo decides.
            if (other == null || (expression == null ? other.getExpression() != null : !expression.equalsTo(other.getExpression()))) {
                return false;
            }
        }
        // Left {a, b} against right {a, b, c} leaves c here, so the result is false and the pair
        // becomes MOD.
        return rightParameters.isEmpty();
    }
}
