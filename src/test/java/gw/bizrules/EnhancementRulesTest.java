/*
 * Calls static enhancement helpers directly on new, unsaved entities. Each test sets only the
 * fields a helper reads and checks the flag, map or text it returns, including null and unset
 * inputs.
 */
package gw.bizrules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entity.CodeExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.RuleCommandParameter;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;

import gw.bizrules.domain.GWRuleImportTaskEntryEnhancement;
import gw.bizrules.domain.GWRuleVersionEnhancement;
import gw.bizrules.pcf.GWExpressionFragmentEnhancement;
import gw.bizrules.pcf.GWRuleCommandParametersEnhancement;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;

import java.util.Map;

import org.junit.jupiter.api.Test;

import typekey.RuleImportStatus;
import typekey.RuleStatus;

class EnhancementRulesTest {

    @Test
    void draftDetectionOfVersionsAndImportEntries() {
        RuleVersion version = new RuleVersion();
        // A new version with no status set counts as a draft, and setting approved clears that. A
        // null version gives false rather than throwing.
        assertTrue(GWRuleVersionEnhancement.isDraft(version));
        version.setStatus(RuleStatus.TC_APPROVED);
        assertFalse(GWRuleVersionEnhancement.isDraft(version));
        assertFalse(GWRuleVersionEnhancement.isDraft(null));

        RuleImportTaskEntry entry = new RuleImportTaskEntry();
        // An entry without an existing version is not a draft. Attaching a fresh version, itself a
        // draft as shown above, flips the answer.
        assertFalse(GWRuleImportTaskEntryEnhancement.isExistingVersionDraft(entry));
        entry.setExistingVersion(new RuleVersion());
        assertTrue(GWRuleImportTaskEntryEnhancement.isExistingVersionDraft(entry));
    }

    @Test
    void finalAndConflictImportStatuses() {
        // Discarded and deployed end an import and conflict does not. Conflict and resolved
        // conflict both count as conflicts, so a resolved entry still reads as one; new does not.
        assertTrue(GWRuleImportStatusEnhancement.isFinal(RuleImportStatus.TC_DISCARDED));
        assertTrue(GWRuleImportStatusEnhancement.isFinal(RuleImportStatus.TC_DEPLOYED));
        assertFalse(GWRuleImportStatusEnhancement.isFinal(RuleImportStatus.TC_CONFLICT));
        assertTrue(GWRuleImportStatusEnhancement.isConflict(RuleImportStatus.TC_CONFLICT));
        assertTrue(GWRuleImportStatusEnhancement.isConflict(RuleImportStatus.TC_RESOLVEDCONFLICT));
        assertFalse(GWRuleImportStatusEnhancement.isConflict(RuleImportStatus.TC_NEW));
    }

    @Test
    void parameterMapIndexesParametersByName() {
        RuleCommandParameter subject = new RuleCommandParameter();
        subject.setParameterName("Subject");
        RuleCommandParameter body = new RuleCommandParameter();
        body.setParameterName("Body");
        // The map is keyed by each parameter's name and holds the parameter objects themselves, as
        // the equality with Map.of shows.
        Map map = GWRuleCommandParametersEnhancement.getParameterMap(new RuleCommandParameter[] {subject, body});
        assertEquals(Map.of("Subject", subject, "Body", body), map);
    }

    @Test
    void onlyCodeFragmentsShowTheFormulaPrefix() {
        CodeExpressionFragment code = new CodeExpressionFragment();
        code.setCode("claim.TotalIncurred > 10000");
        // A code fragment gets the "Formula: " prefix in front of its code, while a property
        // reference shows its path unchanged.
        assertEquals("Formula: claim.TotalIncurred > 10000", GWExpressionFragmentEnhancement.getDisplayText(code));
        PropertyReferenceExpressionFragment property = new PropertyReferenceExpressionFragment();
        property.setPropertyPath("Claim.LossType");
        assertEquals("Claim.LossType", GWExpressionFragmentEnhancement.getDisplayText(property));
    }
}
