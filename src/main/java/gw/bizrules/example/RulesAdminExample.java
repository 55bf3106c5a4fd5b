package gw.bizrules.example;

import com.guidewire.pl.web.codegen.LocationBase;

import daltanex.ExpressionFragCell_nested;
import daltanex.RuleComparisonRowStringInputSet;
import daltanex.RuleEditPopupToolbarButtonSet;
import daltanex.RuleValidationInfoCell_default;

import gw.smoketest.platform.web.PCFElementId;
import gw.testharness.ISmokeTest;

import java.util.Map;

import pcf.ContextHelp;
import pcfc.expressions.ContextHelpExpressions;

// The start: does the host's part for the business-rules pages. It opens each job's pages through the stand-in
// host, acts on them as a user would and prints what they show and what each action changed.
public class RulesAdminExample {

    public static void main(String[] args) {
        contextHelp();
        smokeTestElements();
    }

    static void contextHelp() {
        System.out.println("== Context help");
        ContextHelp help = (ContextHelp) ContextHelp.push();
        ContextHelpExpressions.ContextHelpExpressionsImpl page = new ContextHelpExpressions.ContextHelpExpressionsImpl(help);
        System.out.println("opened " + LocationBase.current().getName() + ", help base URL: " + page.getbaseURL());
        help.cancel();
    }

    static void smokeTestElements() {
        System.out.println("== Smoke-test page elements");
        ISmokeTest helper = new PrintingSmokeTest(Map.of(
            "RuleEditPopup:ValidationCell:ValidityIcons", "invalid",
            "ComparisonPopup:NameRow:Label", "Name",
            "ComparisonPopup:NameRow:0:Value", "Large claim review",
            "ComparisonPopup:NameRow:1:Value", "Large claim check"));
        RuleEditPopupToolbarButtonSet toolbar = new RuleEditPopupToolbarButtonSet(helper, new PCFElementId("RuleEditPopup:Toolbar"));
        toolbar.getUpdate().click();
        toolbar.getCancel().click();
        new RuleValidationInfoCell_default(helper, new PCFElementId("RuleEditPopup:ValidationCell")).getValidityIcons().getValue();
        new ExpressionFragCell_nested(helper, new PCFElementId("ConditionBuilderLV:0:LeftOperand")).getPopupLink().click();
        RuleComparisonRowStringInputSet row = new RuleComparisonRowStringInputSet(helper, new PCFElementId("ComparisonPopup:NameRow"));
        row.getLabel().getValue();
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
            String value = values.get(id.toString());
            System.out.println("read  " + id + " = " + value);
            return value;
        }

        public String click(PCFElementId id) {
            System.out.println("click " + id);
            return id.toString();
        }

        public int getEntryCount(PCFElementId iteratorId) {
            int count = (int) values.keySet().stream().filter(id -> id.matches(iteratorId + ":\\d+:.*")).count();
            System.out.println("rows  " + iteratorId + " = " + count);
            return count;
        }
    }
}
