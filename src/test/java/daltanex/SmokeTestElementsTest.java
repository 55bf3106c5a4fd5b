/*
 * Checks that generated page-element wrappers build the ids of their parts by appending segments
 * to their own id, and send every click and read through one ISmokeTest helper. The anonymous
 * helper logs each call in order and answers every click with a fixed page name. The test can then
 * compare both the location a click returns and the exact id strings used.
 */
package daltanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gw.smoketest.platform.web.PCFElementId;
import gw.smoketest.platform.web.PCFLocation;
import gw.testharness.ISmokeTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SmokeTestElementsTest {
    /**
     * Ordered log of helper calls; the last assertion compares it whole.
     */
    private final List<String> calls = new ArrayList<>();

    private final ISmokeTest helper = new ISmokeTest() {
        public String getValue(PCFElementId id) {
            calls.add("read " + id);
            return "value of " + id;
        }

        public String click(PCFElementId id) {
            calls.add("click " + id);
            return "RuleDetailsPage";
        }

        // A fixed count of two gives an iterator set entries 0 and 1, so get(1) below is the last
        // entry.
        public int getEntryCount(PCFElementId iteratorId) {
            return 2;
        }
    };

    @Test
    void elementsAddressTheirPartsByComposedIdsThroughTheHelper() {
        RuleEditPopupToolbarButtonSet toolbar = new RuleEditPopupToolbarButtonSet(helper, new PCFElementId("Popup:Toolbar"));
        PCFLocation location = toolbar.getUpdate().click();
        assertEquals("RuleDetailsPage", location.getComponentId().toString());
        new ExpressionFragCell_nested(helper, new PCFElementId("LV:0:Left")).getPopupLink().click();
        String icons = new RuleValidationInfoCell_default(helper, new PCFElementId("Cell")).getValidityIcons().getValue();
        RuleComparisonRowStringInputSet row = new RuleComparisonRowStringInputSet(helper, new PCFElementId("Row"));
        // The entry index sits between the set's id and the child's name, giving "Row:1:Value".
        String second = row.get_Entries().get(1).getValue().getValue();

        assertEquals("value of Cell:ValidityIcons", icons);
        assertEquals("value of Row:1:Value", second);
        assertEquals(List.of("click Popup:Toolbar:Update", "click LV:0:Left:PopupLink", "read Cell:ValidityIcons", "read Row:1:Value"), calls);
    }
}
