/*
 * Builds side-by-side comparison rows for a pair of rule command definitions, the left and right
 * sides of a diff, for display in a comparison page. getRows looks up the rule action of whichever
 * side exists, preferring left, through getCommand and getAction. It turns each parameter name
 * from that action's definitions into a row through RowFunction and getRow. getRow and
 * getRowAsDate read each side's parameter expression by name and set the modified flag from the
 * pair's diff type, comparing the two expressions only when the type is MOD. Each row holds two
 * columns, left then right, with null where a side lacks a value.
 */
package gw.bizrules.pcf;

import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;

import gw.api.locale.DisplayKey;
import gw.bizrules.BizRulesComponentMapper;
import gw.bizrules.CommandParameterDefinition;
import gw.bizrules.GWRuleCommandDefinitionEnhancement;
import gw.bizrules.IRuleAction;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.pl.util.diff.lcs.DiffType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement {
  private static RuleMatchableDiffPair ENHANCED$TYPE;

  static {
    // Runs once when the class is initialised, so it happens before any static method below
    // executes.
    GosuClassPathThing.init();
  }

  @java.lang.SuppressWarnings(value = {"unchecked", "rawtypes"})
  private static IType /* gw.bizrules.CommandParameterDefinition */ commandParameterDefinitionType() {
    // Resolved by name at call time; getRows passes it lazily as the value type of the parameter
    // definition map.
    return TypeSystem.getByFullName("gw.bizrules.CommandParameterDefinition", "_default_");
  }

  @java.lang.SuppressWarnings(value = {"unchecked", "rawtypes"})
  private static IType /* gw.bizrules.pcf.RuleComparisonRow<java.lang.String> */ rowType() {
    // Element type of the list produced by getRows, a RuleComparisonRow parameterised with String.
    return TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_").getParameterizedType(TypeSystem.get(String.class));
  }

  /**
   * Get rows for the parameters of this {@code RuleMatchableDiffPair<RuleCommandDefinition>}.
   */
  public static List getRows(RuleMatchableDiffPair diffPair) {
    // The diff pair itself is required here. A missing action, or an action without definitions,
    // yields an empty list rather than null.
    if (diffPair == null) throw new NullPointerException();
    IRuleAction action = getAction(diffPair);
    Map parameterDefinitions = action != null ? action.getCommandParameterDefinitions() : null;
    // Names come from the action's definitions, not from either command's parameters, so a
    // parameter stored on a command but not defined by the action gets no row. Row order follows
    // the key set's iteration order.
    Set /* java.lang.String */ parameterNames = parameterDefinitions != null ? CoreMapEnhancement.getKeys(parameterDefinitions, ClassLazyTypeResolver.String, new LazyTypeResolver(GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement::commandParameterDefinitionType)) : null;
    if (parameterNames == null) {
      return new ArrayList<>();
    }
    // Each name is mapped through RowFunction, which calls getRow, so every row carries a String
    // display text per side.
    return CoreIterableEnhancement.map(parameterNames, ClassLazyTypeResolver.String, new LazyTypeResolver(GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement::rowType), new RowFunction(diffPair));
  }

  /**
   * Binds a diff pair so the iterable map in getRows can turn each parameter name into a row.
   */
  public static class RowFunction extends Function1 {
    private final RuleMatchableDiffPair matchable;

    RowFunction(final RuleMatchableDiffPair matchable) {
      super();
      this.matchable = matchable;
    }

    static {
      GosuClassPathThing.init();
    }

    public final Object invoke(Object parameterName) {
      String name = (String) parameterName;
      // Checked on each call rather than in the constructor, which accepts null.
      if (matchable == null) throw new NullPointerException();
      return GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRow(matchable, name);
    }
  }

  /**
   * @return A {@code RuleComparisonRow} for the parameter of the {@code RuleMatchableDiffPair<RuleCommandDefinition>}
   * with the given name. The returned {@code RuleComparisonRow<String>} will populate each column of the row with the
   * String resulting from each {@code ExpressionFragment}'s display text.
   */
  public static RuleComparisonRow getRow(RuleMatchableDiffPair diffPair, String parameterName) {
    if (diffPair == null) throw new NullPointerException();
    IRuleAction action = getAction(diffPair);
    Map parameterDefinitions = action != null ? action.getCommandParameterDefinitions() : null;
    // The label comes from the action's definition; if the action or definition is missing the
    // label is null but the row is still built.
    CommandParameterDefinition def = parameterDefinitions != null ? (CommandParameterDefinition) parameterDefinitions.get(parameterName) : null;
    String label = def != null ? def.getParameterLabel() : null;
    RuleCommandDefinition left = (RuleCommandDefinition) diffPair.getLeft();
    RuleCommandParameter[] leftParameters = left != null ? left.getRuleCommandParameters() : null;
    // Each side's parameters are looked up by parameter name; a side that is null or lacks the
    // parameter leaves its expression null.
    Map leftMap = leftParameters != null ? GWRuleCommandParametersEnhancement.getParameterMap(leftParameters) : null;
    RuleCommandParameter leftParam = leftMap != null ? (RuleCommandParameter) leftMap.get(parameterName) : null;
    ExpressionFragment lhs = leftParam != null ? leftParam.getExpression() : null;
    RuleCommandDefinition right = (RuleCommandDefinition) diffPair.getRight();
    RuleCommandParameter[] rightParameters = right != null ? right.getRuleCommandParameters() : null;
    Map rightMap = rightParameters != null ? GWRuleCommandParametersEnhancement.getParameterMap(rightParameters) : null;
    RuleCommandParameter rightParam = rightMap != null ? (RuleCommandParameter) rightMap.get(parameterName) : null;
    ExpressionFragment rhs = rightParam != null ? rightParam.getExpression() : null;
    DiffType diffType = diffPair.getDiffType();
    boolean modified;
    // With NONE the row is never modified. Any other type except MOD, including a null type, marks
    // it modified. With MOD both expressions are compared; for example, both sides lacking the
    // parameter gives false.
    if (Objects.equals(diffType, DiffType.NONE)) {
      modified = false;
    } else if (!Objects.equals(diffType, DiffType.MOD)) {
      modified = true;
    } else {
      // When the left expression is null, the row counts as modified only if the right one exists;
      // otherwise equalsTo decides.
      modified = lhs == null ? rhs != null : !lhs.equalsTo(rhs);
    }
    // Column order matters to the row: index 0 is the left side, index 1 the right side.
    ArrayList list = new ArrayList<>();
    list.add(lhs != null ? GWExpressionFragmentEnhancement.getDisplayText(lhs) : null);
    list.add(rhs != null ? GWExpressionFragmentEnhancement.getDisplayText(rhs) : null);
    return new RuleComparisonRow(ClassLazyTypeResolver.String, label, modified, list);
  }

  /**
   * @return A {@code RuleComparisonRow} for the parameter of the {@code RuleMatchableDiffPair<RuleCommandDefinition>}
   * with the given name. The returned {@code RuleComparisonRow<Date>} will populate each column of the row with the
   * {@code Date} resulting from invoking each {@code DateExpressionFragment}'s {@code getDateValue()} method.
   */
  public static RuleComparisonRow getRowAsDate(RuleMatchableDiffPair diffPair, String parameterName) {
    if (diffPair == null) throw new NullPointerException();
    IRuleAction action = getAction(diffPair);
    Map parameterDefinitions = action != null ? action.getCommandParameterDefinitions() : null;
    CommandParameterDefinition def = parameterDefinitions != null ? (CommandParameterDefinition) parameterDefinitions.get(parameterName) : null;
    String label = def != null ? def.getParameterLabel() : null;
    RuleCommandDefinition left = (RuleCommandDefinition) diffPair.getLeft();
    RuleCommandParameter[] leftParameters = left != null ? left.getRuleCommandParameters() : null;
    Map leftMap = leftParameters != null ? GWRuleCommandParametersEnhancement.getParameterMap(leftParameters) : null;
    RuleCommandParameter leftParam = leftMap != null ? (RuleCommandParameter) leftMap.get(parameterName) : null;
    // The cast requires the stored expression to be a DateExpressionFragment or null; any other
    // fragment type throws ClassCastException.
    DateExpressionFragment lhs = (DateExpressionFragment) (leftParam != null ? leftParam.getExpression() : null);
    RuleCommandDefinition right = (RuleCommandDefinition) diffPair.getRight();
    RuleCommandParameter[] rightParameters = right != null ? right.getRuleCommandParameters() : null;
    Map rightMap = rightParameters != null ? GWRuleCommandParametersEnhancement.getParameterMap(rightParameters) : null;
    RuleCommandParameter rightParam = rightMap != null ? (RuleCommandParameter) rightMap.get(parameterName) : null;
    DateExpressionFragment rhs = (DateExpressionFragment) (rightParam != null ? rightParam.getExpression() : null);
    DiffType diffType = diffPair.getDiffType();
    boolean modified;
    if (Objects.equals(diffType, DiffType.NONE)) {
      modified = false;
    } else if (!Objects.equals(diffType, DiffType.MOD)) {
      modified = true;
    } else {
      modified = lhs == null ? rhs != null : !lhs.equalsTo(rhs);
    }
    ArrayList list = new ArrayList<>();
    // Columns hold Date values from getDateValue instead of display text, matching the Date row
    // type below.
    list.add(lhs != null ? lhs.getDateValue() : null);
    list.add(rhs != null ? rhs.getDateValue() : null);
    return new RuleComparisonRow(ClassLazyTypeResolver.Date, label, modified, list);
  }

  /**
   * Get the title of the command, i.e. the label of its display helper.
   */
  public static String getTitle(RuleMatchableDiffPair diffPair) {
    if (diffPair == null) throw new NullPointerException();
    // The title comes from whichever command getCommand picks, left first, so a pair with only a
    // right side still gets a title.
    RuleCommandDefinitionDisplayHelper helper = new RuleCommandDefinitionDisplayHelper(getCommand(diffPair));
    return helper.getLabel();
  }

  public static RuleComparisonRow getSequenceRow(RuleMatchableDiffPair diffPair) {
    // Unlike the other row builders, this one accepts a null pair; then both sides are null and,
    // because the diff type is null, the row is marked modified.
    RuleCommandDefinition left = diffPair != null ? (RuleCommandDefinition) diffPair.getLeft() : null;
    Integer lhs = (left != null) ? GWRuleCommandDefinitionEnhancement.getSequenceNumber(left) : null;
    RuleCommandDefinition right = diffPair != null ? (RuleCommandDefinition) diffPair.getRight() : null;
    Integer rhs = (right != null) ? GWRuleCommandDefinitionEnhancement.getSequenceNumber(right) : null;
    DiffType diffType = diffPair != null ? diffPair.getDiffType() : null;
    // The reference check covers both being null. compareTo compares values, since two boxed
    // Integers such as 200 and 200 can be distinct objects.
    boolean sameSequence = lhs == rhs || (lhs != null && rhs != null && lhs.compareTo(rhs) == 0);
    boolean modified;
    // For NONE or MOD the flag depends only on the sequence numbers. For example, NONE with left 1
    // and right 2 is still modified.
    if (!Objects.equals(diffType, DiffType.NONE) && !Objects.equals(diffType, DiffType.MOD)) {
      modified = true;
    } else {
      modified = !sameSequence;
    }
    ArrayList list = new ArrayList<>();
    list.add(lhs);
    list.add(rhs);
    // The label is a fixed display key rather than a parameter definition label.
    return new RuleComparisonRow(ClassLazyTypeResolver.Integer, DisplayKey.get("BizRules.Import.Comparison.RuleAction.Sequence"), modified, list);
  }

  /**
   * The first non-null value of the left and the right command.
   */
  static RuleCommandDefinition getCommand(final RuleMatchableDiffPair diffPair) {
    // Left wins when present; right is used only when left is null.
    RuleCommandDefinition left = diffPair != null ? (RuleCommandDefinition) diffPair.getLeft() : null;
    if (left == null) {
      return diffPair != null ? (RuleCommandDefinition) diffPair.getRight() : null;
    } else {
      return left;
    }
  }

  /**
   * The rule action for the action key of the command returned by {@link #getCommand}.
   */
  static IRuleAction getAction(final RuleMatchableDiffPair diffPair) {
    // The mapper is fetched before the null check, so a null pair still reaches getInstance before
    // throwing.
    BizRulesComponentMapper mapper = BizRulesComponentMapper.getInstance();
    if (diffPair == null) throw new NullPointerException();
    RuleCommandDefinition command = getCommand(diffPair);
    // A null command passes a null action key to the mapper, and whatever the mapper returns for
    // it becomes the action.
    return mapper.getRuleAction(command != null ? command.getRuleActionKey() : null);
  }
}
