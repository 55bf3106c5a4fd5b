/*
 * Drives the business-rules admin pages end to end from a main method. Each step creates rules in
 * the store, binds page objects to that data through their onEnter hooks, and wraps them in their
 * expression classes. It then calls the numbered value, visibility, setter and action members as a
 * user's typing and clicks would, and prints what the pages show. Steps share the static SUPPORT
 * object, the committed rules they create (found again by name) and the current location, which
 * actions push and popups commit or cancel. The order of steps in main matters, because later
 * steps read rules, export data and locations left by earlier ones.
 */
package gw.bizrules.example;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import entity.ExpressionFragment;
import entity.Rule;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleExportTask;
import entity.RuleHead;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.web.WebFile;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.BooleanExpressionFragmentHolder;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.LVDataHolder;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RuleExportPageHelper;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.bizrules.pcf.RulePageController;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.pl.persistence.core.Bundle;
import gw.smoketest.platform.web.PCFElementId;
import gw.testharness.ISmokeTest;
import gw.transaction.Transaction;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import pcf.AvailableToRunInputSet;
import pcf.CommandDefinitionDV_default;
import pcf.CommandParameterInputSet_bool;
import pcf.CommandParameterInputSet_date;
import pcf.CommandParameterInputSet_formula;
import pcf.CommandParameterInputSet_nested;
import pcf.CommandParameterInputSet_template;
import pcf.CommandParameterInputSet_typekey;
import pcf.CommandParameterMenuItemSet;
import pcf.ConditionBuilderExpressionMenuItemSet;
import pcf.ConditionBuilderLV;
import pcf.ConditionBuilderPanelSet;
import pcf.ConditionValidationToolbarButtonSet;
import pcf.ContextHelp;
import pcf.CountExpressionPopup;
import pcf.CreateRuleToolbarButtonSet;
import pcf.DeployRulesToolbarButtonSet;
import pcf.ExportExclusionsPanelSet;
import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;
import pcf.RuleCommandDefinitionsListDetailView;
import pcf.RuleComparisonActionsInputSet;
import pcf.RuleComparisonColumnHeadingsInputSet;
import pcf.RuleComparisonCommandInputSet;
import pcf.RuleComparisonCommandParametersInputSet_default;
import pcf.RuleComparisonCommandSequenceInputSet;
import pcf.RuleComparisonConditionInputSet;
import pcf.RuleComparisonRowConditionInputSet;
import pcf.RuleComparisonRowIntegerInputSet;
import pcf.RuleComparisonRowStringInputSet;
import pcf.RuleComparisonToolbarButtonSet;
import pcf.RuleEditPopupToolbarButtonSet;
import pcf.RuleExportDetailsPopup;
import pcf.RuleExportImportStatusScreen;
import pcf.RuleListMoreButtonMenuItemSet;
import pcf.RuleListPanelSet;
import pcf.RuleManagementAuditLinkInputSet;
import pcf.RuleValidationInfoCell_default;
import pcf.StatusTransitionToolbarButtonSet;
import pcf.SumExpressionPopup;
import pcf.ValidatingCommandParameterInputSet;
import pcf.ValidationErrorsInputSet;

import pcfc.expressions.AvailableToRunInputSetExpressions;
import pcfc.expressions.CommandDefinitionDV_defaultExpressions;
import pcfc.expressions.CommandParameterInputSet_boolExpressions;
import pcfc.expressions.CommandParameterInputSet_dateExpressions;
import pcfc.expressions.CommandParameterInputSet_formulaExpressions;
import pcfc.expressions.CommandParameterInputSet_nestedExpressions;
import pcfc.expressions.CommandParameterInputSet_templateExpressions;
import pcfc.expressions.CommandParameterInputSet_typekeyExpressions;
import pcfc.expressions.CommandParameterMenuItemSetExpressions;
import pcfc.expressions.ConditionBuilderExpressionMenuItemSetExpressions;
import pcfc.expressions.ConditionBuilderLVExpressions;
import pcfc.expressions.ConditionBuilderPanelSetExpressions;
import pcfc.expressions.ConditionValidationToolbarButtonSetExpressions;
import pcfc.expressions.ContextHelpExpressions;
import pcfc.expressions.CountExpressionPopupExpressions;
import pcfc.expressions.CreateRuleToolbarButtonSetExpressions;
import pcfc.expressions.DeployConfirmationPopupExpressions;
import pcfc.expressions.DeployRulesToolbarButtonSetExpressions;
import pcfc.expressions.ExportExclusionsPanelSetExpressions;
import pcfc.expressions.ExpressionFragCell_formulaExpressions;
import pcfc.expressions.ExpressionFragCell_nestedExpressions;
import pcfc.expressions.PropertyReferencePopupExpressions;
import pcfc.expressions.RuleCommandDefinitionsListDetailViewExpressions;
import pcfc.expressions.RuleComparisonActionsInputSetExpressions;
import pcfc.expressions.RuleComparisonColumnHeadingsInputSetExpressions;
import pcfc.expressions.RuleComparisonCommandInputSetExpressions;
import pcfc.expressions.RuleComparisonCommandParametersInputSet_defaultExpressions;
import pcfc.expressions.RuleComparisonCommandSequenceInputSetExpressions;
import pcfc.expressions.RuleComparisonConditionInputSetExpressions;
import pcfc.expressions.RuleComparisonRowConditionInputSetExpressions;
import pcfc.expressions.RuleComparisonRowIntegerInputSetExpressions;
import pcfc.expressions.RuleComparisonRowStringInputSetExpressions;
import pcfc.expressions.RuleComparisonToolbarButtonSetExpressions;
import pcfc.expressions.RuleEditPopupToolbarButtonSetExpressions;
import pcfc.expressions.RuleExportAllConfirmationPopupExpressions;
import pcfc.expressions.RuleExportDetailsPopupExpressions;
import pcfc.expressions.RuleExportImportFailurePopupExpressions;
import pcfc.expressions.RuleExportImportStatusScreenExpressions;
import pcfc.expressions.RuleImportAllPopupExpressions;
import pcfc.expressions.RuleImportDetailsPopupExpressions;
import pcfc.expressions.RuleListMoreButtonMenuItemSetExpressions;
import pcfc.expressions.RuleListPanelSetExpressions;
import pcfc.expressions.RuleManagementAuditLinkInputSetExpressions;
import pcfc.expressions.RuleManagementAuditPopupExpressions;
import pcfc.expressions.RuleValidationInfoCell_defaultExpressions;
import pcfc.expressions.StartRuleImportPopupExpressions;
import pcfc.expressions.StatusTransitionToolbarButtonSetExpressions;
import pcfc.expressions.SumExpressionPopupExpressions;
import pcfc.expressions.ValidatingCommandParameterInputSetExpressions;
import pcfc.expressions.ValidationErrorsInputSetExpressions;

import typekey.Parentheses;
import typekey.Priority;
import typekey.RuleActionKey;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;
import typekey.RuleOperator;
import typekey.RuleStatus;

// Does the host's part for the business-rules pages: it opens them through the stand-in host, acts on them as a
// user would and prints what they show and what each action changed.
public class RulesAdminExample {

    /**
     * The one navigation support every step passes to the pages. Its version controller is also
     * fetched directly for the details state, the audit link and the export task query, so all of
     * them work through the same controller instance.
     */
    public static final BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> SUPPORT = new BizRulesPageNavigationSupport<>(new BizRulesVersionController<>());

    public static void main(String[] args) {
        // Set before any page is entered, so every later step runs with all five permissions,
        // including edit, approve, deploy and import.
        System.setProperty("gw.permissions", "ruleview,ruleedit,ruleapprove,ruledeploy,ruleimport");
        // The steps share state and must run in this order. Export fills "Fraud indicator check"
        // and audit reads "Litigation flag", both created by ruleListAndStatuses. The import edits
        // names from ruleListAndStatuses and deploy and is given the task that export returned. If
        // export ran before ruleListAndStatuses, named would return null and getHead would throw.
        contextHelp();
        smokeTestElements();
        ruleListAndStatuses();
        conditionBuilder();
        nestedExpressions();
        ruleActions();
        deploy();
        RuleExportTask exported = export();
        importRules(exported);
        audit();
    }

    // A rule in the store with one version per status given, oldest first
    public static Rule rule(String name, RuleStatus... statuses) {
        // The rule and its head are built and linked both ways before the transaction, then added
        // to the new bundle together with the versions. This lets the lambda refer to them.
        Rule rule = new Rule();
        rule.setName(name);
        RuleHead head = new RuleHead();
        head.setRule(rule);
        rule.setHead(head);
        Transaction.runWithNewBundle(bundle -> {
            bundle.add(rule);
            bundle.add(head);
            // Version numbers are one-based, taken from each status's position. For example,
            // rule("x", APPROVED, STAGED) gives version 1 approved and version 2 staged. With no
            // statuses the rule gets a head but no versions.
            for (int i = 0; i < statuses.length; i++) {
                RuleVersion version = bundle.add(new RuleVersion());
                version.setRule(rule);
                version.setVersionNumber(i + 1);
                version.setStatus(statuses[i]);
                // Each version gets a CREATED activity as it is added, so the audit step later
                // finds a creation entry for every version that this helper made.
                BizRulesVersionController.record(version, RuleManagementAuditController.ActivityType.CREATED);
            }
        });
        // The bundle has run by this point, so the returned rule is the object that was added and
        // committed in it.
        return rule;
    }

    // The latest version of each rule, as the rule list shows them
    static Query<RuleVersion> latestVersions() {
        // Keeps a version only when it is the head version of its own rule. This is the same
        // identity test RuleVersion.isEditable uses, so each rule with a head version appears
        // exactly once.
        return Query.make(RuleVersion.class).where(v -> v.getRule().getHead().getHeadVersion() == v);
    }

    static void showRuleList() {
        RuleListPanelSet list = new RuleListPanelSet();
        // The list holder gets a fresh select of the latest versions on every call, so rules
        // created or changed by earlier steps show up. "Rules" is the title printed when the panel
        // is visible.
        list.onEnter(SUPPORT, new LVDataHolder<>(latestVersions().select(), "Rules", true));
        showRuleList(list);
    }

    static void showRuleList(RuleListPanelSet list) {
        RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl panel = new RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl(list);
        // The title line is printed only when the panel reports visible_4. The rows are printed
        // either way.
        if (panel.visible_4()) {
            System.out.println("  " + panel.value_1() + ":");
        }
        for (RuleVersion version : panel.value_14()) {
            // iterate binds the list widget to one version, so the row expressions answer for that
            // row alone. Each line shows two of the row's values and then its available-to-run
            // value.
            RuleListPanelSetExpressions.IteratorEntryExpressionsImpl row = new RuleListPanelSetExpressions.IteratorEntryExpressionsImpl(list.getWidget().iterate(version));
            System.out.println("  " + row.value_5() + " | " + row.value_12() + " | available to run: " + row.value_9());
        }
    }

    static void showLocation() {
        // The current location is whatever the last push or action opened. Its arguments show what
        // that page was given.
        LocationBase location = LocationBase.current();
        System.out.println("  now at " + location.getName() + " " + Arrays.toString(location.getArguments()));
    }

    static void ruleListAndStatuses() {
        System.out.println("== Rule list");
        Rule review = rule("Large claim review", RuleStatus.TC_APPROVED);
        // The only version of this rule is marked as deployed, so the list shows one rule
        // deployed, one with a staged newer version and one still in draft.
        review.setDeployedVersion(review.getHead().getHeadVersion());
        rule("Fraud indicator check", RuleStatus.TC_APPROVED, RuleStatus.TC_STAGED);
        Rule litigation = rule("Litigation flag", RuleStatus.TC_DRAFT);
        showRuleList();
        CreateRuleToolbarButtonSet create = new CreateRuleToolbarButtonSet();
        create.onEnter(SUPPORT);
        CreateRuleToolbarButtonSetExpressions.CreateRuleToolbarButtonSetExpressionsImpl createButtons = new CreateRuleToolbarButtonSetExpressions.CreateRuleToolbarButtonSetExpressionsImpl(create);
        // Both create actions are followed by showLocation, so the output shows where each one
        // navigated. The second action is given the review rule's head version as its only checked
        // row, with an empty map.
        createButtons.action_1();
        showLocation();
        createButtons.allCheckedRowsAction_5(new RuleVersion[] {review.getHead().getHeadVersion()}, Map.of());
        showLocation();

        System.out.println("== Status transitions of " + litigation.getName());
        // The details page is pushed with no arguments. The state holder built next gives the
        // toolbar the litigation rule's head and its draft head version.
        LocationBase details = (LocationBase) new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        RuleDetailsStateHolder<RuleVersion, RuleHead> state = new RuleDetailsStateHolder<>(SUPPORT.getVersionController(), litigation.getHead(), litigation.getHead().getHeadVersion());
        StatusTransitionToolbarButtonSet toolbar = new StatusTransitionToolbarButtonSet();
        toolbar.onEnter(state);
        StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl buttons = new StatusTransitionToolbarButtonSetExpressions.StatusTransitionToolbarButtonSetExpressionsImpl(toolbar);
        System.out.println("  stage visible: " + buttons.visible_20() + ", approve visible: " + buttons.visible_24() + ", deploy visible: " + buttons.visible_28());
        // The actions are called in order stage, approve, deploy, then make editable. Each print
        // after an action re-reads the selected version's status and the visibility of the next
        // button, so the output traces how each transition enables or hides the following one.
        buttons.action_21();
        System.out.println("  staged: " + state.getSelectedVersion().getStatus() + ", approve visible: " + buttons.visible_24());
        buttons.action_25();
        System.out.println("  approved: " + state.getSelectedVersion().getStatus() + ", deploy visible: " + buttons.visible_28() + ": " + buttons.confirmMessage_30());
        buttons.action_29();
        System.out.println("  deployed, deploy visible: " + buttons.visible_28());
        buttons.action_2();
        // The printed version number and status show which version the state holder selected after
        // the edit action. The last value is whether the details page is in edit mode.
        System.out.println("  made editable: version " + state.getSelectedVersion().getVersionNumber() + " " + state.getSelectedVersion().getStatus() + ", page editing: " + details.isInEditMode());
        AvailableToRunInputSet availableToRun = new AvailableToRunInputSet();
        availableToRun.onEnter(state.getSelectedVersion());
        AvailableToRunInputSetExpressions.AvailableToRunInputSetExpressionsImpl availableToRunInput = new AvailableToRunInputSetExpressions.AvailableToRunInputSetExpressionsImpl(availableToRun);
        // Switches the selected version to not available to run through the input's setter. Both
        // printed values are read back afterwards.
        availableToRunInput.defaultSetter_2(false);
        System.out.println("  available to run: " + availableToRunInput.value_0() + " - " + availableToRunInput.value_5());
        RuleEditPopupToolbarButtonSet editButtons = new RuleEditPopupToolbarButtonSet();
        editButtons.onEnter();
        // action_0 of the edit popup toolbar is followed by a count of the head's versions and the
        // visibility of the delete-draft button, as the printed text labels them.
        new RuleEditPopupToolbarButtonSetExpressions.RuleEditPopupToolbarButtonSetExpressionsImpl(editButtons).action_0();
        System.out.println("  updated: versions " + litigation.getHead().getVersions().size() + ", delete draft visible: " + buttons.visible_11());
        // The details page is pushed again so that the second edit starts from a fresh page.
        // action_1 then leaves it, and the version count shows what remained.
        new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        buttons.action_2();
        new RuleEditPopupToolbarButtonSetExpressions.RuleEditPopupToolbarButtonSetExpressionsImpl(editButtons).action_1();
        System.out.println("  edited again and cancelled: versions " + litigation.getHead().getVersions().size());
        showRuleList();

        System.out.println("== Validation of a rule with errors");
        // The validity flag is cleared before the cell is entered, so the cell reads it as
        // invalid. The two icon visibilities are printed as invalid and unknown.
        litigation.setValid(false);
        RuleValidationInfoCell_default cell = new RuleValidationInfoCell_default();
        cell.onEnter(litigation);
        RuleValidationInfoCell_defaultExpressions.RuleValidationInfoCellExpressionsImpl icons = new RuleValidationInfoCell_defaultExpressions.RuleValidationInfoCellExpressionsImpl(cell);
        System.out.println("  invalid icon: " + icons.visible_0() + ", unknown icon: " + icons.visible_1());
        ValidationErrorsInputSet errors = new ValidationErrorsInputSet();
        // Two error texts are passed with false. The expressions then split the list into the
        // label shown first and an array of the rest.
        errors.onEnter(new String[] {"Line 2: the right operand is missing", "Line 3: unbalanced parentheses"}, false);
        ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl errorList = new ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl(errors);
        System.out.println("  first error: " + errorList.label_2() + ", others: " + Arrays.toString(errorList.value_9()));
    }

    static void contextHelp() {
        System.out.println("== Context help");
        // The help location is cancelled once its base URL has been printed, so the next step
        // starts from its own pages.
        ContextHelp help = (ContextHelp) ContextHelp.push();
        ContextHelpExpressions.ContextHelpExpressionsImpl page = new ContextHelpExpressions.ContextHelpExpressionsImpl(help);
        System.out.println("opened " + LocationBase.current().getName() + ", help base URL: " + page.getbaseURL());
        help.cancel();
    }

    static void smokeTestElements() {
        System.out.println("== Smoke-test page elements");
        // The map's keys are the id texts the elements ask for. Any id not in the map reads as
        // null. The two numbered NameRow keys make that row's entry count 2.
        ISmokeTest helper = new PrintingSmokeTest(Map.of(
            "RuleEditPopup:ValidationCell:ValidityIcons", "invalid",
            "ComparisonPopup:NameRow:Label", "Name",
            "ComparisonPopup:NameRow:0:Value", "Large claim review",
            "ComparisonPopup:NameRow:1:Value", "Large claim check"));
        // The daltanex element classes take the helper and a root id. Every click and read they
        // make goes through the helper's methods and is printed.
        daltanex.RuleEditPopupToolbarButtonSet toolbar = new daltanex.RuleEditPopupToolbarButtonSet(helper, new PCFElementId("RuleEditPopup:Toolbar"));
        toolbar.getUpdate().click();
        toolbar.getCancel().click();
        new daltanex.RuleValidationInfoCell_default(helper, new PCFElementId("RuleEditPopup:ValidationCell")).getValidityIcons().getValue();
        new daltanex.ExpressionFragCell_nested(helper, new PCFElementId("ConditionBuilderLV:0:LeftOperand")).getPopupLink().click();
        daltanex.RuleComparisonRowStringInputSet row = new daltanex.RuleComparisonRowStringInputSet(helper, new PCFElementId("ComparisonPopup:NameRow"));
        row.getLabel().getValue();
        // Loops over the row's entries and reads each entry's value through the helper.
        for (int i = 0; i < row.get_Entries().size(); i++) {
            row.get_Entries().get(i).getValue().getValue();
        }
    }

    // The harness helper handed to the smoke-test elements: answers values from a map and prints each call
    static class PrintingSmokeTest implements ISmokeTest {
        private final Map<String, String> values;

        PrintingSmokeTest(Map<String, String> values) {
            this.values = values;
        }

        public String getValue(PCFElementId id) {
            // The lookup goes through id.toString(), so map keys must be written exactly as that
            // text renders the id.
            String value = values.get(id.toString());
            System.out.println("read  " + id + " = " + value);
            return value;
        }

        public String click(PCFElementId id) {
            System.out.println("click " + id);
            // A click answers with the clicked id's own text.
            return id.toString();
        }

        public int getEntryCount(PCFElementId iteratorId) {
            // Counts the keys that have a numeric segment right after the iterator id. For
            // "ComparisonPopup:NameRow", the keys ending ":0:Value" and ":1:Value" match but
            // ":Label" does not, giving 2. The id text is joined into the regex as it is.
            int count = (int) values.keySet().stream().filter(id -> id.matches(iteratorId + ":\\d+:.*")).count();
            System.out.println("rows  " + iteratorId + " = " + count);
            return count;
        }
    }

    // The row of a condition line in the condition builder's list
    public static ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl conditionRow(ConditionBuilderLV lv, int index) {
        // Re-reads the list's current line holders on each call. A line inserted after the list
        // was entered is therefore found. An index past the last line throws.
        RuleConditionLineHolder line = new ConditionBuilderLVExpressions.ConditionBuilderLVExpressionsImpl(lv).value_71().get(index);
        // Binds the list widget to that line's holder, so the returned expressions act on one row.
        return new ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl(lv.getWidget().iterate(line));
    }

    // Types a formula into the left (or right) operand cell of a row
    public static void typeOperand(ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row, boolean left, String formula) {
        // A new formula cell is entered for each call. It is bound to the left operand through one
        // hook and to the right operand through another.
        ExpressionFragCell_formula cell = new ExpressionFragCell_formula();
        if (left) {
            row.def_onEnter_17(cell);
        } else {
            row.def_onEnter_31(cell);
        }
        ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl input = new ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl(cell);
        // The typed text is first run through the cell's input conversion, and the converted value
        // is what the setter stores as the operand.
        input.defaultSetter_5(input.inputConversion_2(formula));
    }

    static void conditionBuilder() {
        System.out.println("== Condition builder");
        RuleVersion version = rule("High value auto claim", RuleStatus.TC_DRAFT).getHead().getHeadVersion();
        LocationBase details = (LocationBase) new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        // Editing is started before the builder is used, and committed at the end of the method.
        // Without it the setters below would act on a page that is not in edit mode.
        details.startEditing();
        ConditionBuilderController controller = new ConditionBuilderController(version);
        ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
        panel.onEnter(controller);
        ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl builder = new ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl(panel);
        // The condition type is set to advanced before lines are added. The list is then entered
        // with visible_16 as its second argument.
        builder.defaultSetter_2(RuleConditionType.TC_ADVANCED);
        for (int i = 0; i < 3; i++) {
            builder.toCreateAndAdd_6(new RuleConditionLineHolder[0]);
        }
        ConditionBuilderLV lv = new ConditionBuilderLV();
        lv.onEnter(controller, builder.visible_16());
        // Each row i gets lines[i] as its left and right operand texts and operators[i] as its
        // operator. Row 1 gets loss type equals "AUTO", row 2 total incurred greater than 50000,
        // row 3 exposure count at least 3.
        String[][] lines = {{"claim.LossType", "\"AUTO\""}, {"claim.TotalIncurred", "50000"}, {"claim.Exposures.Count", "3"}};
        RuleOperator[] operators = {RuleOperator.TC_EQUALS, RuleOperator.TC_GREATERTHAN, RuleOperator.TC_GREATERTHANOREQUAL};
        for (int i = 0; i < lines.length; i++) {
            ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row = conditionRow(lv, i);
            typeOperand(row, true, lines[i][0]);
            row.defaultSetter_28(operators[i]);
            typeOperand(row, false, lines[i][1]);
        }
        conditionRow(lv, 1).defaultSetter_15(Parentheses.TC_ONE);
        conditionRow(lv, 2).defaultSetter_10(RuleBooleanOperator.TC_OR);
        conditionRow(lv, 2).defaultSetter_45(Parentheses.TC_ONE);
        ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl third = conditionRow(lv, 2);
        System.out.println("  line 3 can move up: " + third.condition_4() + ", down: " + third.condition_5());
        builder.allCheckedRowsAction_8(new RuleConditionLineHolder[] {conditionRow(lv, 0).getconditionLineHolder()}, Map.of());
        StringWriter printed = new StringWriter();
        // The escaper replaces "&" first so the entities it adds later are not escaped again.
        // "a<b" becomes "a&lt;b", whereas escaping "&" last would turn it into "a&amp;lt;b".
        builder.renderCall_32(printed, text -> text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"), null, null, null);
        System.out.println("  printed through the template (first line moved down):\n" + printed);

        System.out.println("== Validation of a broken line");
        // Index 2 is still the third row after the move, because conditionRow re-reads the list.
        ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl broken = conditionRow(lv, 2);
        // Typing "(3" into the right operand and clearing this row's parenthesis value gives the
        // validator a broken line to report.
        typeOperand(broken, false, "(3");
        broken.defaultSetter_45(null);
        ConditionValidationToolbarButtonSet validation = new ConditionValidationToolbarButtonSet();
        validation.onEnter(controller);
        ConditionValidationToolbarButtonSetExpressions.ConditionValidationToolbarButtonSetExpressionsImpl toolbar = new ConditionValidationToolbarButtonSetExpressions.ConditionValidationToolbarButtonSetExpressionsImpl(validation);
        System.out.println("  button: " + toolbar.label_3());
        // The validation action runs before the errors set is entered, so the errors read below
        // are the ones this run produced.
        toolbar.action_2();
        ValidationErrorsInputSet errors = new ValidationErrorsInputSet();
        builder.def_onEnter_37(errors);
        ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl errorList = new ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl(errors);
        System.out.println("  errors: " + errorList.label_2() + " " + Arrays.toString(errorList.value_9()));
        // The font color of this row's operand is read after validation and is printed as whether
        // it shows in red.
        System.out.println("  line 3 operand in red: " + broken.fontColor_38());
        // Commits the edit started above, so the lines typed here stay on the version.
        details.commit();
    }

    // Switches an operand of a row to another input mode through its menu, then opens its nested cell
    public static ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl nestedOperand(ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row, boolean left, ExpressionInputMode mode) {
        ConditionBuilderExpressionMenuItemSet menu = new ConditionBuilderExpressionMenuItemSet();
        ExpressionFragCell_nested cell = new ExpressionFragCell_nested();
        if (left) {
            // The menu of the chosen operand's mode is entered first, then the item for the
            // requested mode is bound and its action run.
            row.def_onEnter_23(menu);
        } else {
            row.def_onEnter_39(menu);
        }
        new ConditionBuilderExpressionMenuItemSetExpressions.IteratorEntryExpressionsImpl(menu.getWidget().iterate(mode)).action_2();
        if (left) {
            // The nested cell is entered only after the mode switch, so it is built on the
            // switched operand.
            row.def_onEnter_19(cell);
        } else {
            row.def_onEnter_33(cell);
        }
        return new ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl(cell);
    }

    static void nestedExpressions() {
        System.out.println("== Nested expressions");
        RuleVersion version = rule("Many open exposures", RuleStatus.TC_DRAFT).getHead().getHeadVersion();
        LocationBase details = (LocationBase) new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        details.startEditing();
        ConditionBuilderController controller = new ConditionBuilderController(version);
        // Inserting with no checked rows gives the new version its one line, which
        // conditionRow(lv, 0) picks up.
        controller.insertNewLines(new RuleConditionLineHolder[0]);
        ConditionBuilderLV lv = new ConditionBuilderLV();
        lv.onEnter(controller, false);
        ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row = conditionRow(lv, 0);
        ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl count = nestedOperand(row, true, ExpressionInputMode.COUNT);
        System.out.println("  left operand: " + count.label_1() + " " + count.value_4() + " [" + count.label_3() + "]");
        // The nested cell's action opens the count popup, which becomes the current location and
        // is cast to its page type.
        count.action_2();
        CountExpressionPopup countPopup = (CountExpressionPopup) LocationBase.current();
        CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl countPage = new CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl(countPopup);
        System.out.println("  popup " + CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl.title_27(countPage.getfragHolder()) + ": " + countPage.label_5() + " [" + countPage.label_1() + "]");
        // The iterable text goes through the popup's input conversion before its setter. It is the
        // collection the count's filter runs over.
        countPage.defaultSetter_10(countPage.inputConversion_7("claim.Exposures"));
        ConditionBuilderLV filter = new ConditionBuilderLV();
        // The filter list is entered before its first line is inserted. Because conditionRow
        // re-reads the holders, the inserted line is still found.
        filter.onEnter(countPage.getinitializedController(), false);
        countPage.getinitializedController().insertNewLines(new RuleConditionLineHolder[0]);
        typeOperand(conditionRow(filter, 0), true, "exposure.State");
        conditionRow(filter, 0).defaultSetter_28(RuleOperator.TC_EQUALS);
        typeOperand(conditionRow(filter, 0), false, "\"open\"");
        // Shows the popup's label_19 next to any errors the holder finds in the iterable.
        System.out.println("  " + countPage.label_19() + ", iterable errors: " + Arrays.toString(countPage.getfragHolder().validateIterable()));
        // Commits the popup, so the count fragment goes back to the left operand. The value
        // printed just after shows the committed text.
        countPopup.commit();
        row.defaultSetter_28(RuleOperator.TC_GREATERTHAN);
        System.out.println("  committed: " + count.value_4());

        // The right operand of the same row is switched to the sum mode and its popup opened the
        // same way as the count.
        ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl sum = nestedOperand(row, false, ExpressionInputMode.SUM);
        sum.action_2();
        SumExpressionPopup sumPopup = (SumExpressionPopup) LocationBase.current();
        SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl sumPage = new SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl(sumPopup);
        sumPage.defaultSetter_10(sumPage.inputConversion_7("claim.Exposures"));
        sumPage.defaultSetter_21(sumPage.inputConversion_18("exposure.ReserveLines.Count"));
        // The popup is cancelled after both fields are filled. The printed operand value shows
        // what remains after the cancel.
        sumPopup.cancel();
        System.out.println("  sum cancelled: " + sum.value_4());
        // Prints the whole condition text the controller builds from its lines, with its read-only
        // errors.
        System.out.println("  condition: " + controller.getConditionText() + ", errors: " + Arrays.toString(controller.getReadOnlyConditionErrors()));
        details.commit();
    }

    // Adds an action through the list of actions, chooses its key and opens its definition
    public static CommandDefinitionDV_default addAction(RuleCommandDefinitionsListDetailView list, RuleActionKey key) {
        RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl actions = new RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl(list);
        // The new action's holder is set as the list's current command definition, so the key
        // setter and the definition view that follow act on it.
        actions.setcommandDefinition(actions.toCreateAndAdd_14());
        // Choosing the key sets which action the new definition takes. The definition view entered
        // next is the one returned to the caller.
        actions.defaultSetter_19(key);
        CommandDefinitionDV_default definition = new CommandDefinitionDV_default();
        actions.def_onEnter_25(definition);
        return definition;
    }

    // The editor of the index-th parameter shown in an action's definition
    public static ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl parameter(CommandDefinitionDV_default definition, int index) {
        Object holder = new CommandDefinitionDV_defaultExpressions.CommandDefinitionDVExpressionsImpl(definition).value_2()[index];
        ValidatingCommandParameterInputSet editor = new ValidatingCommandParameterInputSet();
        new CommandDefinitionDV_defaultExpressions.IteratorEntryExpressionsImpl(definition.getWidget().iterate(holder)).def_onEnter_0(editor);
        return new ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl(editor);
    }

    static void ruleActions() {
        System.out.println("== Rule actions");
        RuleVersion version = rule("Large loss follow-up", RuleStatus.TC_DRAFT).getHead().getHeadVersion();
        LocationBase details = (LocationBase) new Destination(new LocationConfig("RuleDetailsPage"), new Object[0]).push();
        details.startEditing();
        RuleCommandDefinitionsListDetailView list = new RuleCommandDefinitionsListDetailView();
        // Actions are added through a page controller on the new draft version, inside the edit
        // started just above.
        list.onEnter(new RulePageController(version));

        CommandDefinitionDV_default activity = addAction(list, RuleActionKey.TC_CREATEACTIVITY);
        CommandParameterInputSet_template subject = new CommandParameterInputSet_template();
        // Each parameter of the create-activity action is filled through the input set of its own
        // kind: a template for the subject, then a date, a typekey and a boolean, by position 0 to
        // 3.
        parameter(activity, 0).def_onEnter_9(subject);
        CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl subjectInput = new CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl(subject);
        subjectInput.defaultSetter_10(subjectInput.inputConversion_6("Large loss on ${claim.ClaimNumber}"));
        CommandParameterInputSet_date dueDate = new CommandParameterInputSet_date();
        parameter(activity, 1).def_onEnter_3(dueDate);
        // GregorianCalendar counts months from zero, so the month argument 0 means the first
        // month.
        new CommandParameterInputSet_dateExpressions.CommandParameterInputSetExpressionsImpl(dueDate).defaultSetter_7(new GregorianCalendar(2027, 0, 15).getTime());
        CommandParameterInputSet_typekey priority = new CommandParameterInputSet_typekey();
        parameter(activity, 2).def_onEnter_11(priority);
        CommandParameterInputSet_typekeyExpressions.CommandParameterInputSetExpressionsImpl priorityInput = new CommandParameterInputSet_typekeyExpressions.CommandParameterInputSetExpressionsImpl(priority);
        // Prints the range of typekeys the input offers before one of them is chosen.
        System.out.println("  priorities offered: " + priorityInput.valueRange_10());
        priorityInput.defaultSetter_7(Priority.TC_HIGH);
        CommandParameterInputSet_bool notify = new CommandParameterInputSet_bool();
        parameter(activity, 3).def_onEnter_1(notify);
        new CommandParameterInputSet_boolExpressions.CommandParameterInputSetExpressionsImpl(notify).defaultSetter_7(true);

        CommandDefinitionDV_default setValue = addAction(list, RuleActionKey.TC_SETVALUE);
        CommandParameterInputSet_nested target = new CommandParameterInputSet_nested();
        parameter(setValue, 0).def_onEnter_7(target);
        CommandParameterInputSet_nestedExpressions.CommandParameterInputSetExpressionsImpl targetInput = new CommandParameterInputSet_nestedExpressions.CommandParameterInputSetExpressionsImpl(target);
        // The nested parameter's action opens the property reference popup. Its path is set
        // through input conversion and the popup is committed, which brings the path back as the
        // parameter's value.
        targetInput.action_4();
        PropertyReferencePopupExpressions.PropertyReferencePopupExpressionsImpl property = new PropertyReferencePopupExpressions.PropertyReferencePopupExpressionsImpl(LocationBase.current());
        property.defaultSetter_5(property.inputConversion_2("Claim.Flagged"));
        LocationBase.current().commit();
        ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl value = parameter(setValue, 1);
        CommandParameterInputSet_formula formula = new CommandParameterInputSet_formula();
        value.def_onEnter_5(formula);
        CommandParameterInputSet_formulaExpressions.CommandParameterInputSetExpressionsImpl formulaInput = new CommandParameterInputSet_formulaExpressions.CommandParameterInputSetExpressionsImpl(formula);
        // The value parameter is entered in formula mode with a comparison formula.
        formulaInput.defaultSetter_10(formulaInput.inputConversion_6("claim.TotalIncurred > 100000"));

        RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl actions = new RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl(list);
        // Each action row prints two values after its index. Parameters without an expression
        // print null instead of calling getDisplayText.
        for (RuleCommandDefinitionHolder action : actions.value_16()) {
            RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl row = new RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl(list.getWidget().iterate(action));
            System.out.println("  " + row.value_4() + ". " + row.value_7() + " - " + row.value_10());
            for (RuleCommandParameter parameter : action.getCommandDefinition().getRuleCommandParameters()) {
                System.out.println("     " + parameter.getParameterName() + " = " + (parameter.getExpression() != null ? parameter.getExpression().getDisplayText() : null));
            }
        }

        CommandParameterMenuItemSet menu = new CommandParameterMenuItemSet();
        formulaInput.def_onEnter_3(menu);
        CommandParameterMenuItemSetExpressions.CommandParameterMenuItemSetExpressionsImpl modes = new CommandParameterMenuItemSetExpressions.CommandParameterMenuItemSetExpressionsImpl(menu);
        StringBuilder offered = new StringBuilder();
        for (ExpressionInputMode mode : modes.value_4()) {
            CommandParameterMenuItemSetExpressions.IteratorEntryExpressionsImpl item = new CommandParameterMenuItemSetExpressions.IteratorEntryExpressionsImpl(menu.getWidget().iterate(mode));
            // Only menu items reported visible are listed, so the printed modes are the ones the
            // parameter may switch to.
            if (item.visible_1()) {
                offered.append(item.label_3()).append("; ");
            }
        }
        System.out.println("  value modes: " + offered);
        // Switches the value parameter to the count mode through the menu. Its editor is then
        // fetched again so that its mode reflects the switch.
        new CommandParameterMenuItemSetExpressions.IteratorEntryExpressionsImpl(menu.getWidget().iterate(ExpressionInputMode.COUNT)).action_2();
        ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl switched = parameter(setValue, 1);
        // Index 1 is the second action added, the set-value action, so its errors show how the
        // switched parameter validates.
        System.out.println("  value switched to " + switched.mode_13() + ", errors of the action: " + Arrays.toString(actions.value_16()[1].validate()));
        details.commit();
    }

    // The lists of the deploy confirmation popup that have rules: ready, unapproved, outdated, invalid, deployed
    static void showDeployLists(DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl popup) {
        // One panel per list of the popup. Each is entered through its own hook, in the order of
        // the method's comment.
        RuleListPanelSet[] sections = new RuleListPanelSet[5];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new RuleListPanelSet();
        }
        popup.def_onEnter_3(sections[0]);
        popup.def_onEnter_6(sections[1]);
        popup.def_onEnter_8(sections[2]);
        popup.def_onEnter_10(sections[3]);
        popup.def_onEnter_12(sections[4]);
        for (RuleListPanelSet section : sections) {
            // Sections whose panel reports not visible are skipped, so only the lists that hold
            // rules are printed.
            if (new RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl(section).visible_15()) {
                showRuleList(section);
            }
        }
    }

    static void deploy() {
        System.out.println("== Deploy");
        Rule invalid = rule("Subrogation check", RuleStatus.TC_APPROVED);
        // After setup there is an invalid approved rule, a rule with two approved versions and a
        // plain approved rule, so the deploy lists have more than one kind of rule to sort.
        invalid.setValid(false);
        Rule twice = rule("Total loss check", RuleStatus.TC_APPROVED, RuleStatus.TC_APPROVED);
        rule("Catastrophe flag", RuleStatus.TC_APPROVED);
        LocationBase rulesList = (LocationBase) new Destination(new LocationConfig("RulesListPage"), new Object[0]).push();
        DeployRulesToolbarButtonSet toolbar = new DeployRulesToolbarButtonSet();
        toolbar.onEnter(SUPPORT, "RulesLV", latestVersions());
        DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl buttons = new DeployRulesToolbarButtonSetExpressions.DeployRulesToolbarButtonSetExpressionsImpl(toolbar);
        // The first of the head's versions is checked, which the printed line calls version 1. It
        // is not the latest version that the rule list shows.
        rulesList.checkRows("RulesLV", List.of(twice.getHead().getVersions().get(0)));
        buttons.action_2();
        System.out.println("  deploy checked (version 1 of " + twice.getName() + "):");
        DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl checked = new DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl(LocationBase.current());
        showDeployLists(checked);
        System.out.println("  deploy button available: " + checked.available_0());
        // The checked-rows popup is left through its action_2. The next button opens the
        // deploy-all popup, whose action_1 is then run.
        checked.action_2();
        buttons.action_4();
        System.out.println("  deploy all visible:");
        DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl all = new DeployConfirmationPopupExpressions.DeployConfirmationPopupExpressionsImpl(LocationBase.current());
        showDeployLists(all);
        all.action_1();
        // After the deploy-all action, the current location and the rule list are printed again.
        showLocation();
        showRuleList();
    }

    static void showExclusions(ExportExclusionsPanelSet section) {
        ExportExclusionsPanelSetExpressions.ExportExclusionsPanelSetExpressionsImpl panel = new ExportExclusionsPanelSetExpressions.ExportExclusionsPanelSetExpressionsImpl(section);
        // A hidden section prints nothing at all, not even its title.
        if (!panel.visible_22()) {
            return;
        }
        System.out.println("  " + panel.value_0() + ":");
        for (Object exclusion : panel.value_21()) {
            ExportExclusionsPanelSetExpressions.IteratorEntryExpressionsImpl row = new ExportExclusionsPanelSetExpressions.IteratorEntryExpressionsImpl(section.getWidget().iterate(exclusion));
            // The draft and exporting columns are added only when the panel shows them.
            System.out.println("  " + row.value_6() + (panel.visible_4() ? " | draft: " + row.value_14() : "") + (panel.visible_5() ? " | exporting: " + row.value_18() : ""));
        }
    }

    // Exports the rules through the confirmation popup, then opens the export's details
    public static RuleExportTask exportAll() {
        RuleExportPageHelper.exportAll(SUPPORT, latestVersions());
        // The confirmation popup is handled only when the export opened it. Otherwise the export
        // has gone ahead without it.
        if (LocationBase.current().getName().equals("RuleExportAllConfirmationPopup")) {
            RuleExportAllConfirmationPopupExpressions.RuleExportAllConfirmationPopupExpressionsImpl confirmation = new RuleExportAllConfirmationPopupExpressions.RuleExportAllConfirmationPopupExpressionsImpl(LocationBase.current());
            ExportExclusionsPanelSet[] sections = {new ExportExclusionsPanelSet(), new ExportExclusionsPanelSet(), new ExportExclusionsPanelSet()};
            confirmation.def_onEnter_2(sections[0]);
            confirmation.def_onEnter_4(sections[1]);
            confirmation.def_onEnter_6(sections[2]);
            for (ExportExclusionsPanelSet section : sections) {
                showExclusions(section);
            }
            // Confirms after the three exclusion sections are printed.
            confirmation.action_0();
        }
        showLocation();
        List<RuleExportTask> tasks = SUPPORT.getVersionController().getExportImportController().createExportTasksQuery().select().toList();
        // Takes the last task of the query as the newest one. With no tasks, get throws.
        return tasks.get(tasks.size() - 1);
    }

    public static Rule named(String name) {
        // Looks only at committed rules and returns the first one with exactly that name, or null
        // when none matches.
        return Bundle.committed(Rule.class).stream().filter(rule -> rule.getName().equals(name)).findFirst().orElse(null);
    }

    // Gives a version a condition line and two actions, through the product's holders
    public static void fillFraudCheck(RuleVersion version) {
        RuleConditionLine line = new RuleConditionLine();
        // The line is added to the version before the controller is built, so the controller's
        // holders include it. Index 0 below is expected to be this line.
        line.setOrderNumber(0);
        line.setOperator(RuleOperator.TC_GREATERTHAN);
        version.getConditionLines().add(line);
        RuleConditionLineHolder lineHolder = new ConditionBuilderController(version).getConditionLineHolders().get(0);
        TextExpressionFragmentHolder left = (TextExpressionFragmentHolder) lineHolder.getLeftOperandHolder();
        // Each operand text passes through its holder's input conversion. The result is cast to a
        // fragment and set, as the page's own input would do.
        left.setFragment((ExpressionFragment) left.inputConversion("claim.FraudScore"));
        TextExpressionFragmentHolder right = (TextExpressionFragmentHolder) lineHolder.getRightOperandHolder();
        right.setFragment((ExpressionFragment) right.inputConversion("50"));
        RulePageController actions = new RulePageController(version);
        RuleCommandDefinitionHolder error = actions.addCommandDefinition();
        error.setRuleActionKey(RuleActionKey.TC_RAISEVALIDATIONERROR);
        // Parameter holders are read by position: the error action's message is at 0 and its
        // boolean at 1, and the activity's subject is at 0.
        TextExpressionFragmentHolder message = (TextExpressionFragmentHolder) error.getParameterHolders()[0].getFragHolder();
        message.setFragment((ExpressionFragment) message.inputConversion("Possible fraud on ${claim.ClaimNumber}"));
        ((BooleanExpressionFragmentHolder) error.getParameterHolders()[1].getFragHolder()).setValue(true);
        RuleCommandDefinitionHolder activity = actions.addCommandDefinition();
        activity.setRuleActionKey(RuleActionKey.TC_CREATEACTIVITY);
        TextExpressionFragmentHolder subject = (TextExpressionFragmentHolder) activity.getParameterHolders()[0].getFragHolder();
        subject.setFragment((ExpressionFragment) subject.inputConversion("Review the fraud indicators"));
    }

    static RuleExportTask export() {
        System.out.println("== Export");
        // "Fraud indicator check" comes from ruleListAndStatuses. Its head version gets the
        // condition and actions before the export, so the import can edit them.
        fillFraudCheck(named("Fraud indicator check").getHead().getHeadVersion());
        RuleExportTask task = exportAll();
        RuleExportDetailsPopup popup = (RuleExportDetailsPopup) RuleExportDetailsPopup.push(SUPPORT, task);
        RuleExportDetailsPopupExpressions.RuleExportDetailsPopupExpressionsImpl details = new RuleExportDetailsPopupExpressions.RuleExportDetailsPopupExpressionsImpl(popup);
        // The details popup shows the export's user, its status and whether the task has data.
        System.out.println("  export by " + details.value_3() + ", status " + details.value_9() + ", has data: " + details.visible_1());
        RuleListPanelSet exported = new RuleListPanelSet();
        details.def_onEnter_12(exported);
        showRuleList(exported);
        // action_2 is the step before the saved file is looked for. The file is sought under the
        // webclient directory property, or target/webclient by default, using the task's file
        // name.
        details.action_2();
        File saved = new File(System.getProperty("gw.webclient.dir", "target/webclient"), task.getFileName());
        // File.length gives 0 for a file that does not exist.
        System.out.println("  saved " + saved + " (" + saved.length() + " bytes)");
        popup.cancel();
        return task;
    }

    // Uploads a file through the rule list's "more" menu and the start import popup; answers the status screen
    public static RuleExportImportStatusScreen startImport(String fileName, byte[] content) {
        RuleListMoreButtonMenuItemSet more = new RuleListMoreButtonMenuItemSet();
        more.onEnter(SUPPORT, "RulesLV", latestVersions());
        // action_2 of the more menu opens the start-import popup, which then becomes the current
        // location.
        new RuleListMoreButtonMenuItemSetExpressions.RuleListMoreButtonMenuItemSetExpressionsImpl(more).action_2();
        StartRuleImportPopupExpressions.StartRuleImportPopupExpressionsImpl start = new StartRuleImportPopupExpressions.StartRuleImportPopupExpressionsImpl(LocationBase.current());
        start.defaultSetter_9(new WebFile(fileName, content));
        System.out.println("  " + start.value_5() + ": " + fileName + ", import available: " + start.available_0());
        // Starting the import is followed by showLocation. A status screen is then entered with
        // the shared support and returned.
        start.action_1();
        showLocation();
        RuleExportImportStatusScreen screen = new RuleExportImportStatusScreen();
        screen.onEnter(SUPPORT);
        return screen;
    }

    // The row of the status screen for the newest import task
    public static RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl newestImportRow(RuleExportImportStatusScreen screen) {
        RuleImportTask newest = null;
        // Keeps the last task listed as the newest. With no tasks, newest stays null and is passed
        // to iterate as it is.
        for (RuleImportTask task : new RuleExportImportStatusScreenExpressions.RuleExportImportStatusScreenExpressionsImpl(screen).value_39()) {
            newest = task;
        }
        return new RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl(screen.getWidget().iterate("ImportTasksLV", newest));
    }

    static void showImportEntries(RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl details) {
        System.out.println("  " + details.label_11() + "; " + details.value_12() + "; new " + details.value_32() + ", no conflict " + details.value_34() + ", conflicts " + details.value_38()
            + ", imported " + details.value_41() + ", deployed " + details.value_36() + ", no action " + details.value_48());
        for (RuleImportTaskEntry entry : details.value_113()) {
            RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl row = new RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl(LocationBase.current().getWidget().iterate("EntriesLV", entry));
            // The existing column prints "-" when the row hides it. The importing value is printed
            // either way.
            System.out.println("  " + row.label_74() + " | " + row.value_77() + " | " + row.label_80() + " | existing: " + (row.visible_103() ? row.value_102() : "-") + " | importing: " + row.value_107());
        }
    }

    static void importRules(RuleExportTask exported) {
        System.out.println("== Import");
        // Each replace matches only its exact text, with the attributes in exactly this order and
        // spelling; if the export writes them differently, that edit is skipped without notice.
        // The edits rename one rule, turn off available-to-run for two rules, raise the fraud
        // threshold from fillFraudCheck's 50 to 70 and reword its message.
        String file = new String(exported.getData(), StandardCharsets.UTF_8)
            .replace("name=\"Subrogation check\"", "name=\"Subrogation review\"")
            .replace("availableToRun=\"true\" conditionType=\"simple\" name=\"Fraud indicator check\"", "availableToRun=\"false\" conditionType=\"simple\" name=\"Fraud indicator check\"")
            .replace("availableToRun=\"true\" conditionType=\"simple\" name=\"Total loss check\"", "availableToRun=\"false\" conditionType=\"simple\" name=\"Total loss check\"")
            .replace("<code>50</code>", "<code>70</code>").replace("Possible fraud on", "Suspected fraud on");
        RuleExportImportStatusScreen screen = startImport("rules-edited.xml", file.getBytes(StandardCharsets.UTF_8));
        RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl task = newestImportRow(screen);
        System.out.println("  import of " + task.value_15() + " by " + task.value_9() + ": " + task.value_22() + ", " + task.status_20() + " [" + task.label_37() + "]");
        // action_35 opens the details popup of the newest import task.
        task.action_35();
        RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl details = new RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl(LocationBase.current());
        showImportEntries(details);
        System.out.println("  import all available: " + details.available_55());
        for (RuleImportTaskEntry entry : details.value_113()) {
            RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl row = new RuleImportDetailsPopupExpressions.IteratorEntryExpressionsImpl(LocationBase.current().getWidget().iterate("EntriesLV", entry));
            // Of the rows reported visible by visible_89, the edited fraud rule is compared
            // through the popup and resolved there. Every other such row is resolved for the
            // importing version.
            if (row.visible_89() && row.label_74().equals("Fraud indicator check")) {
                row.action_99();
                compare();
            } else if (row.visible_89()) {
                System.out.println("  resolving " + row.label_74() + " for the importing version");
                row.action_92();
            }
        }
        System.out.println("  import all available: " + details.available_55());
        // Import-all runs only after the conflicts are resolved, and is confirmed in the popup it
        // opens. The counts are then printed again to show the change.
        details.action_56();
        new RuleImportAllPopupExpressions.RuleImportAllPopupExpressionsImpl(LocationBase.current()).action_0();
        showImportEntries(details);
        LocationBase.current().cancel();
        showRuleList();

        System.out.println("== Import of a broken file");
        // A plain-text file that is not rules makes an import whose row offers a failure view.
        RuleExportImportStatusScreen again = startImport("notes.txt", "These are not rules.".getBytes(StandardCharsets.UTF_8));
        RuleExportImportStatusScreenExpressions.IteratorEntryExpressionsImpl broken = newestImportRow(again);
        System.out.println("  import of " + broken.value_15() + ": " + broken.value_22() + ", failure shown: " + broken.actionAvailable_26());
        broken.action_24();
        RuleExportImportFailurePopupExpressions.RuleExportImportFailurePopupExpressionsImpl failure = new RuleExportImportFailurePopupExpressions.RuleExportImportFailurePopupExpressionsImpl(LocationBase.current());
        System.out.println("  failure: " + failure.value_1());
        // The reason may span several lines, and its line breaks are printed as " / ".
        System.out.println("  whole reason: " + failure.getreason().replace("\n", " / "));
        LocationBase.current().cancel();
    }

    static String columns(List<? extends Supplier<?>> values) {
        StringBuilder text = new StringBuilder();
        // Every value is preceded by " | ", a null value prints as "null", and line breaks become
        // spaces. For example, suppliers of "a" and null give " | a | null".
        values.forEach(value -> text.append(" | ").append(String.valueOf(value.get()).replace('\n', ' ')));
        return text.toString();
    }

    // The comparison popup the navigation support opened: its sections, then the existing side chosen
    static void compare() {
        // The popup's arguments are read by position: the import entry first, then the page
        // helper, then the comparison controller. The casts depend on that order.
        Object[] arguments = LocationBase.current().getArguments();
        RuleVersionComparisonController<RuleVersion> controller = (RuleVersionComparisonController<RuleVersion>) arguments[2];
        RuleImportTaskEntry entry = (RuleImportTaskEntry) arguments[0];
        System.out.println("  comparing " + entry.getRuleName() + ":");
        RuleComparisonColumnHeadingsInputSet headings = new RuleComparisonColumnHeadingsInputSet();
        headings.onEnter(controller, controller.getColumnHeadings());
        System.out.println("   " + new RuleComparisonColumnHeadingsInputSetExpressions.RuleComparisonColumnHeadingsInputSetExpressionsImpl(headings).value_4());
        RuleComparisonConditionInputSet condition = new RuleComparisonConditionInputSet();
        condition.onEnter(controller);
        RuleComparisonRowConditionInputSet conditionRow = new RuleComparisonRowConditionInputSet();
        new RuleComparisonConditionInputSetExpressions.RuleComparisonConditionInputSetExpressionsImpl(condition).def_onEnter_2(conditionRow);
        RuleComparisonRowConditionInputSetExpressions.RuleComparisonRowConditionInputSetExpressionsImpl conditionCells = new RuleComparisonRowConditionInputSetExpressions.RuleComparisonRowConditionInputSetExpressionsImpl(conditionRow);
        // The bracketed text is the row's cell class, printed after the condition cells of both
        // sides.
        System.out.println("   " + conditionCells.value_1() + columns(conditionCells.value_7()) + " [" + conditionCells.tdClass_0() + "]");
        RuleComparisonActionsInputSet actions = new RuleComparisonActionsInputSet();
        actions.onEnter(controller);
        // One pair for each action that was matched across the two versions. The diff type printed
        // with it tells how that action differs between them.
        for (RuleMatchableDiffPair<Object> diff : new RuleComparisonActionsInputSetExpressions.RuleComparisonActionsInputSetExpressionsImpl(actions).value_4()) {
            RuleComparisonCommandInputSet command = new RuleComparisonCommandInputSet();
            new RuleComparisonActionsInputSetExpressions.IteratorEntryExpressionsImpl(actions.getWidget().iterate(diff)).def_onEnter_2(command);
            RuleComparisonCommandInputSetExpressions.RuleComparisonCommandInputSetExpressionsImpl commandCells = new RuleComparisonCommandInputSetExpressions.RuleComparisonCommandInputSetExpressionsImpl(command);
            System.out.println("   action " + GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getTitle(diff) + " (" + diff.getDiffType() + ")");
            RuleComparisonCommandSequenceInputSet sequence = new RuleComparisonCommandSequenceInputSet();
            commandCells.def_onEnter_2(sequence);
            RuleComparisonRowIntegerInputSet sequenceRow = new RuleComparisonRowIntegerInputSet();
            new RuleComparisonCommandSequenceInputSetExpressions.RuleComparisonCommandSequenceInputSetExpressionsImpl(sequence).def_onEnter_0(sequenceRow);
            RuleComparisonRowIntegerInputSetExpressions.RuleComparisonRowIntegerInputSetExpressionsImpl sequenceCells = new RuleComparisonRowIntegerInputSetExpressions.RuleComparisonRowIntegerInputSetExpressionsImpl(sequenceRow);
            // The sequence row's values are read from its row object, not through a value member,
            // then joined by columns.
            System.out.println("    " + sequenceCells.value_1() + columns(sequenceCells.getrow().getValues()) + " [" + sequenceCells.tdClass_0() + "]");
            RuleComparisonCommandParametersInputSet_default parameters = new RuleComparisonCommandParametersInputSet_default();
            commandCells.def_onEnter_4(parameters);
            RuleComparisonCommandParametersInputSet_defaultExpressions.RuleComparisonCommandParametersInputSetExpressionsImpl parameterRows = new RuleComparisonCommandParametersInputSet_defaultExpressions.RuleComparisonCommandParametersInputSetExpressionsImpl(parameters);
            for (RuleComparisonRow<Object> row : parameterRows.value_2()) {
                RuleComparisonRowStringInputSet rowSet = new RuleComparisonRowStringInputSet();
                new RuleComparisonCommandParametersInputSet_defaultExpressions.IteratorEntryExpressionsImpl(parameters.getWidget().iterate(row)).def_onEnter_0(rowSet);
                RuleComparisonRowStringInputSetExpressions.RuleComparisonRowStringInputSetExpressionsImpl cells = new RuleComparisonRowStringInputSetExpressions.RuleComparisonRowStringInputSetExpressionsImpl(rowSet);
                System.out.println("    " + cells.value_1() + columns(cells.value_7()) + " [" + cells.tdClass_0() + "]");
            }
        }
        RuleComparisonToolbarButtonSet toolbar = new RuleComparisonToolbarButtonSet();
        // The toolbar gets the entry, the page helper from the arguments and the shared support.
        // Per the printed text, its action_1 chooses the existing side.
        toolbar.onEnter(entry, (RuleExportImportPageHelper<RuleVersion>) arguments[1], SUPPORT);
        RuleComparisonToolbarButtonSetExpressions.RuleComparisonToolbarButtonSetExpressionsImpl buttons = new RuleComparisonToolbarButtonSetExpressions.RuleComparisonToolbarButtonSetExpressionsImpl(toolbar);
        System.out.println("   choose buttons visible: " + buttons.visible_0() + ", edit visible: " + buttons.visible_9() + "; choosing the existing version");
        buttons.action_1();
        // Shows the entry's status and chosen side after the choice, and the location it returned
        // to.
        System.out.println("   " + entry.getRuleName() + ": " + entry.getStatus().getDisplayName() + ", side " + entry.getChosenSide().getDisplayName() + "; back at " + LocationBase.current().getName());
    }

    // The audit link of a version, as the rule details page shows it
    public static RuleManagementAuditLinkInputSetExpressions.RuleManagementAuditLinkInputSetExpressionsImpl auditLink(RuleVersion version) {
        RuleManagementAuditLinkInputSet link = new RuleManagementAuditLinkInputSet();
        // Entered with the shared controller and false, for the given version.
        link.onEnter(SUPPORT.getVersionController(), false, version);
        return new RuleManagementAuditLinkInputSetExpressions.RuleManagementAuditLinkInputSetExpressionsImpl(link);
    }

    static void audit() {
        System.out.println("== Audit history");
        // The litigation rule was created, moved through its statuses and edited by
        // ruleListAndStatuses, so it has activities to show.
        Rule litigation = named("Litigation flag");
        RuleManagementAuditLinkInputSetExpressions.RuleManagementAuditLinkInputSetExpressionsImpl link = auditLink(litigation.getHead().getHeadVersion());
        System.out.println("  link: " + link.label_2());
        link.action_3();
        RuleManagementAuditPopupExpressions.RuleManagementAuditPopupExpressionsImpl popup = new RuleManagementAuditPopupExpressions.RuleManagementAuditPopupExpressionsImpl(LocationBase.current());
        StringBuilder headings = new StringBuilder("  version");
        for (RuleManagementAuditController.ActivityType type : popup.value_46()) {
            headings.append(" | ").append(type.getDisplayName());
        }
        System.out.println(headings);
        for (RuleManagementAuditController.AggregateEntry<RuleVersion> entry : popup.value_66()) {
            RuleManagementAuditPopupExpressions.IteratorEntry4ExpressionsImpl row = new RuleManagementAuditPopupExpressions.IteratorEntry4ExpressionsImpl(LocationBase.current().getWidget().iterate(entry));
            StringBuilder line = new StringBuilder("  " + row.value_48());
            for (RuleManagementAuditController.ActivityType type : row.value_65()) {
                RuleManagementAuditPopupExpressions.IteratorEntry5ExpressionsImpl cell = new RuleManagementAuditPopupExpressions.IteratorEntry5ExpressionsImpl(LocationBase.current().getWidget().iterate(entry).iterate(type));
                // A cell prints value_59 and value_62 joined by "@", or nothing when value_59 is
                // null.
                line.append(" | ").append(cell.value_59() != null ? cell.value_59() + "@" + cell.value_62() : "");
            }
            System.out.println(line);
        }
        for (RuleVersion version : litigation.getHead().getVersions()) {
            // Selecting each of the head's versions in turn makes the activity list below answer
            // for that version.
            popup.defaultSetter_4(version);
            System.out.println("  " + popup.optionLabel_6(popup.value_2()) + ":");
            for (RuleManagementAuditController.Activity activity : popup.value_41()) {
                RuleManagementAuditPopupExpressions.IteratorEntryExpressionsImpl row = new RuleManagementAuditPopupExpressions.IteratorEntryExpressionsImpl(LocationBase.current().getWidget().iterate(activity));
                // The import part is added only when value_36 is not empty.
                System.out.println("    " + row.value_24() + " by " + row.value_30() + " on " + row.value_33() + (row.value_36().isEmpty() ? "" : ", imported by " + row.value_38()));
            }
        }
        // The popup's setter gets a new name. The rule's name is then read back to show whether it
        // changed, before the popup is cancelled.
        popup.defaultSetter_12("Litigation flag (reviewed)");
        System.out.println("  renamed in the popup: " + litigation.getName());
        LocationBase.current().cancel();
    }
}
