/*
 * Edits an ordered list of condition lines in place and keeps a parallel list of holders that wrap
 * those lines for the page. Insert, remove and move all change the list first and then call
 * changed, which renumbers the lines from zero, replaces the checked set, and rebuilds the
 * holders, reusing the old holder of each line that stays. The condition type is kept here and
 * also pushed to its target on every set. Errors are recomputed from the holders on each call, and
 * validate returns them only after showValidationErrors has been set.
 */
package gw.bizrules.pcf;

import entity.RuleConditionLine;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;

// Builds a condition: its type and its lines, in order
public class ConditionBuilderController implements ScopedValidatable {
    /**
     * The list given to the constructor, sorted and then edited in place; it is not copied here,
     * so each insert, remove or move changes that list itself.
     */
    private final List<RuleConditionLine> lines;
    private final Consumer<RuleConditionType> typeTarget;
    private final boolean alwaysTrueAllowed;
    private RuleConditionType ruleConditionType;
    /**
     * Built lazily by getConditionLineHolders, one holder per line and in the same order; changed
     * replaces it after each edit.
     */
    private List<RuleConditionLineHolder> holders;
    /**
     * The lines shown as checked; changed replaces the whole set, so an edit keeps checked only
     * the lines it passes in.
     */
    private Set<RuleConditionLine> checkedLines = new HashSet<>();
    private boolean showPrettyPrint;
    private boolean showValidationErrors;

    // The condition of a rule version
    public ConditionBuilderController(RuleVersion version) {
        this(version.getConditionLines(), version.getConditionType(), version::setConditionType, true);
    }

    protected ConditionBuilderController(List<RuleConditionLine> lines, RuleConditionType type, Consumer<RuleConditionType> typeTarget, boolean alwaysTrueAllowed) {
        this.lines = lines;
        this.ruleConditionType = type;
        this.typeTarget = typeTarget;
        this.alwaysTrueAllowed = alwaysTrueAllowed;
        // Sorts ascending by order number, with null order numbers last; for example, lines
        // numbered 2, null, 0 become 0, 2, null. The sort is stable, so lines with equal numbers
        // keep their relative order.
        lines.sort(Comparator.comparing(RuleConditionLine::getOrderNumber, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    public List<RuleConditionLineHolder> getConditionLineHolders() {
        if (holders == null) {
            holders = new ArrayList<>();
            lines.forEach(line -> holders.add(new RuleConditionLineHolder(line)));
        }
        return holders;
    }

    public boolean isLineChecked(RuleConditionLineHolder holder) {
        // A null holder counts as unchecked. Lines are matched by the set's equality, not by
        // position.
        return holder != null && checkedLines.contains(holder.getLine());
    }

    // A new line after the last checked one, or at the end; it starts checked
    public Object insertNewLines(RuleConditionLineHolder[] checkedHolders) {
        int at = this.lines.size();
        if (checkedHolders != null && checkedHolders.length > 0) {
            // The new line goes after the highest index among the checked lines; for example,
            // checked lines at 0 and 2 of four lines give at = 3. A line that is not in the list
            // has index -1, so if every checked line is missing, at becomes 0.
            at = Arrays.stream(checkedHolders).mapToInt(holder -> this.lines.indexOf(holder.getLine())).max().getAsInt() + 1;
        }
        RuleConditionLine line = new RuleConditionLine();
        line.setBooleanOperator(RuleBooleanOperator.TC_AND);
        this.lines.add(at, line);
        // changed rebuilds the holders to match the list, so get(at) returns the holder of the new
        // line. The new line is then the only one checked.
        changed(Set.of(line));
        return getConditionLineHolders().get(at);
    }

    public void removeLine(RuleConditionLineHolder holder) {
        lines.remove(holder.getLine());
        // Removing a line clears every check, and the removed line's holder is dropped because its
        // line is no longer in the list.
        changed(new HashSet<>());
    }

    public boolean canMoveUp(RuleConditionLineHolder holder) {
        // A line that is not in the list has index -1, so it cannot move up.
        return lines.indexOf(holder.getLine()) > 0;
    }

    public boolean canMoveDown(RuleConditionLineHolder holder) {
        int index = lines.indexOf(holder.getLine());
        // The index >= 0 test keeps a line that is not in the list from being moved down.
        return index >= 0 && index < lines.size() - 1;
    }

    // Each line moves one place, past a line that does not move; the moved lines stay checked
    public void moveLinesUp(RuleConditionLineHolder[] checkedHolders) {
        Set<RuleConditionLine> moving = linesOf(checkedHolders);
        // A checked line swaps with the unchecked line just above it. Trace A,B,C,D with B and D
        // checked: at i=1 B moves, giving B,A,C,D; at i=3 D moves, giving B,A,D,C. A checked run
        // at the top stays where it is, because the line above each of its lines is also moving.
        for (int i = 1; i < this.lines.size(); i++) {
            if (moving.contains(this.lines.get(i)) && !moving.contains(this.lines.get(i - 1))) {
                this.lines.add(i - 1, this.lines.remove(i));
            }
        }
        changed(moving);
    }

    public void moveLinesDown(RuleConditionLineHolder[] checkedHolders) {
        Set<RuleConditionLine> moving = linesOf(checkedHolders);
        // This mirrors moveLinesUp by scanning from the bottom, so a checked run at the end stays
        // put and each checked line passes at most one unchecked line.
        for (int i = this.lines.size() - 2; i >= 0; i--) {
            if (moving.contains(this.lines.get(i)) && !moving.contains(this.lines.get(i + 1))) {
                this.lines.add(i + 1, this.lines.remove(i));
            }
        }
        changed(moving);
    }

    private Set<RuleConditionLine> linesOf(RuleConditionLineHolder[] holders) {
        Set<RuleConditionLine> result = new HashSet<>();
        Arrays.stream(holders).forEach(holder -> result.add(holder.getLine()));
        return result;
    }

    // Numbers the lines in their order; the lines that stay keep their holders, with the operand modes chosen in them
    private void changed(Set<RuleConditionLine> checked) {
        // Order numbers are reset to 0..n-1, so they match the positions and the constructor's
        // sort reproduces this order.
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setOrderNumber(i);
        }
        checkedLines = checked;
        // The old holders are taken before the field is replaced, and are built first if they are
        // still null.
        List<RuleConditionLineHolder> kept = getConditionLineHolders();
        holders = new ArrayList<>();
        // Holders are matched by identity (==). A line that stays keeps its holder and that
        // holder's state, a new line gets a fresh holder, and the holders of removed lines are
        // dropped.
        lines.forEach(line -> holders.add(kept.stream().filter(holder -> holder.getLine() == line).findFirst().orElseGet(() -> new RuleConditionLineHolder(line))));
    }

    public RuleConditionType getRuleConditionType() {
        return ruleConditionType;
    }

    public void setRuleConditionType(RuleConditionType type) {
        ruleConditionType = type;
        // The change is written straight to the target, such as the version's setConditionType,
        // with no separate commit step.
        typeTarget.accept(type);
    }

    // Parentheses and OR belong to the advanced type; the simple type joins every line with AND
    public boolean isAdvancedCondition() {
        return ruleConditionType == RuleConditionType.TC_ADVANCED;
    }

    public boolean isAlwaysTrueConditionTypeVisible() {
        return alwaysTrueAllowed;
    }

    public boolean isShowPrettyPrint() {
        return showPrettyPrint;
    }

    public void setShowPrettyPrint(boolean show) {
        showPrettyPrint = show;
    }

    // The errors shown while editing, once the user asks for them
    public String[] validate() {
        // Returns nothing until setShowValidationErrors(true) is called, while
        // getReadOnlyConditionErrors ignores that flag.
        return showValidationErrors ? getReadOnlyConditionErrors() : new String[0];
    }

    public String[] getReadOnlyConditionErrors() {
        List<String> errors = new ArrayList<>();
        // An always-true condition has no errors, whatever lines it holds.
        if (ruleConditionType == RuleConditionType.TC_ALWAYSTRUE) {
            return new String[0];
        }
        if (lines.isEmpty()) {
            errors.add(DisplayKey.get("BizRules.Condition.NoLines"));
        }
        // A running count of unclosed parentheses, kept only for the advanced type.
        int open = 0;
        for (RuleConditionLineHolder holder : getConditionLineHolders()) {
            // Line numbers in the messages start at 1.
            int number = lines.indexOf(holder.getLine()) + 1;
            List<String> lineErrors = new ArrayList<>(Arrays.asList(holder.validate()));
            lineErrors.addAll(Arrays.asList(holder.getLeftOperandHolder().validate()));
            lineErrors.addAll(Arrays.asList(holder.getRightOperandHolder().validate()));
            lineErrors.forEach(error -> errors.add(DisplayKey.get("BizRules.Condition.LineError", number, error)));
            if (isAdvancedCondition()) {
                open += RuleConditionLine.count(holder.getLine().getLeftParens()) - RuleConditionLine.count(holder.getLine().getRightParens());
                if (open < 0) {
                    errors.add(DisplayKey.get("BizRules.Condition.ParenthesisNotOpen", number));
                    // The count goes back to zero so that one extra closing parenthesis is
                    // reported once, not again on every later line.
                    open = 0;
                }
            }
        }
        // Any parentheses left open are reported once at the end, with how many remain.
        if (open > 0) {
            errors.add(DisplayKey.get("BizRules.Condition.ParenthesesNotClosed", open));
        }
        return errors.toArray(new String[0]);
    }

    // The condition as text, a line each, as the template prints it
    public String getConditionText() {
        return RuleConditionLine.conditionText(lines, ruleConditionType);
    }

    public boolean getHasErrorsInScope() {
        // Uses the full error list, so the scope reports errors even while showValidationErrors is
        // off.
        return getReadOnlyConditionErrors().length > 0;
    }

    public boolean getShowValidationButtonIfNoErrorsInScope() {
        return true;
    }

    public boolean getShowValidationErrors() {
        return showValidationErrors;
    }

    public void setShowValidationErrors(boolean show) {
        showValidationErrors = show;
    }
}
