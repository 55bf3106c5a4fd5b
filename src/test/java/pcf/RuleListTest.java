/*
 * Checks that the rule list panel shows one row per rule, with its name, status text and a
 * true/false column, and that the create-rule toolbar opens the create page and clones a checked
 * version's rule. Rules are built in the store, the list is entered with a query of versions, and
 * each row is read through the generated expressions over a row scope that iterates that version.
 * Navigation is checked through the newest open location.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.guidewire.pl.web.codegen.LocationBase;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.bizrules.example.RulesAdminExample;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.LVDataHolder;
import gw.pl.persistence.core.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pcfc.expressions.CreateRuleToolbarButtonSetExpressions;
import pcfc.expressions.RuleListPanelSetExpressions;

import typekey.RuleStatus;

class RuleListTest {

    @Test
    void listShowsEachRuleWithItsStatusAndCreateAndCloneGoToTheirPages() {
        // Queries read the committed entities, so the store is emptied first to keep rules from
        // other tests out of the list.
        Bundle.clearStore();
        BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = new BizRulesPageNavigationSupport<>(new BizRulesVersionController<>());
        Rule review = RulesAdminExample.rule("Large claim review", RuleStatus.TC_APPROVED, RuleStatus.TC_DRAFT);
        // Deploying the first (approved) version while the second is a draft is what gives the
        // status text "Draft (version 1 deployed)".
        review.setDeployedVersion(review.getHead().getVersions().get(0));
        review.setAvailableToRun(false);
        RulesAdminExample.rule("Fraud indicator check", RuleStatus.TC_STAGED);

        RuleListPanelSet list = new RuleListPanelSet();
        // Only editable or staged versions are selected, and the expected result has two rows. So
        // each rule contributes one row: the draft of the first rule and the staged version of the
        // second.
        list.onEnter(support, new LVDataHolder<>(Query.make(RuleVersion.class).where(v -> v.isEditable() || v.getStatus() == RuleStatus.TC_STAGED).select(), "Rules", false));
        List<String> rows = new ArrayList<>();
        for (RuleVersion version : new RuleListPanelSetExpressions.RuleListPanelSetExpressionsImpl(list).value_14()) {
            // The row scope's iterated value is the version, which the row expressions read to
            // render the name, the status and the last column.
            RuleListPanelSetExpressions.IteratorEntryExpressionsImpl row = new RuleListPanelSetExpressions.IteratorEntryExpressionsImpl(list.getWidget().iterate(version));
            rows.add(row.value_5() + " | " + row.value_12() + " | " + row.value_9());
        }
        assertEquals(List.of("Large claim review | Draft (version 1 deployed) | false", "Fraud indicator check | Staged | true"), rows);

        CreateRuleToolbarButtonSet create = new CreateRuleToolbarButtonSet();
        create.onEnter(support);
        CreateRuleToolbarButtonSetExpressions.CreateRuleToolbarButtonSetExpressionsImpl buttons = new CreateRuleToolbarButtonSetExpressions.CreateRuleToolbarButtonSetExpressionsImpl(create);
        buttons.action_1();
        assertEquals("CreateRulePage", LocationBase.current().getName());
        // Passing the review rule's head version as the checked row must open the clone page with
        // that rule, not the version, as its first argument.
        buttons.allCheckedRowsAction_5(new RuleVersion[] {review.getHead().getHeadVersion()}, Map.of());
        assertEquals("CloneRulePage", LocationBase.current().getName());
        assertEquals(review, LocationBase.current().getArguments()[0]);
    }
}
