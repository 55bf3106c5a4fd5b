/*
 * Supplies the expressions behind an input set that shows and edits whether a rule is available to
 * run. Each expression starts from the RuleVersion held as the required value "version", steps to
 * its Rule and reads or writes the availableToRun flag. On the read side a missing version or rule
 * yields null. The setter creates a Rule on the version when it has none before writing the flag.
 * A note string and an edit-mode visibility check complete the widget.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.internal.gosu.ir.transform.expression.MemberAccessTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.api.Location;

public class AvailableToRunInputSetExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType () {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope object for one widget; the public constructor fixes the scope depth at 0, while the
   * protected one lets a subclass pass its own depth.
   */
  public static class AvailableToRunInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }

    public AvailableToRunInputSetExpressionsImpl (Object widget) {
      super(widget, 0);
    }

    protected AvailableToRunInputSetExpressionsImpl (Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

   public void defaultSetter_2 (java.lang.Object __VALUE) {
RuleVersion version = getversion();
Rule rule = null;
if (version != null) {
rule = version.getRule();
if (rule == null) {
// Creates the missing Rule on the version
rule = (Rule) MemberAccessTransformer.autoCreateEntityInstance(version, "entity.RuleVersion", "Rule");
}
}
// A Boolean or null reaches setAvailableToRun as is; any other value is first coerced to Boolean
// through the runtime coercer.
rule.setAvailableToRun(__VALUE instanceof Boolean || __VALUE == null ? (Boolean) __VALUE
    : (Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Boolean.class), RuntimeCoercer.instance()));
}

    public java.lang.Object valueRoot_3 () {
RuleVersion version = getversion();
// Returns the Rule that the bound flag belongs to, or null when no version is set.
return version != null ? version.getRule() : null;
}

    public java.lang.Boolean value_0 () {
RuleVersion version = getversion();
Rule rule = version != null ? version.getRule() : null;
return rule != null ? rule.isAvailableToRun() : null;
}

    public java.lang.String value_5 () {
RuleVersion version = getversion();
Rule rule = version != null ? version.getRule() : null;
Boolean availableToRun = rule != null ? rule.isAvailableToRun() : null;
// Only a non-null true flag picks the WillRun note; a false flag, a null flag and a missing rule
// all give WillNotRun.
return (availableToRun != null && availableToRun.booleanValue()) ? DisplayKey.get("BizRules.RuleDetailsPage.AvailableToRun.Note.WillRun") : DisplayKey.get("BizRules.RuleDetailsPage.AvailableToRun.Note.WillNotRun");
}

    public java.lang.Boolean visible_4 () {
Location currentLocation = getCurrentLocation();
// With no current location the input is hidden rather than failing.
return (currentLocation != null ? currentLocation.isInEditMode() : false);
}

    public entity.RuleVersion getversion() {
        Object value = getRequireValue("version", 0);
        // A RuleVersion or null is returned directly; any other stored value is coerced to
        // entity.RuleVersion.
        return value instanceof RuleVersion || value == null ? (RuleVersion) value
            : (RuleVersion) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance());
    }

    public void setversion(entity.RuleVersion __version) {
        setRequireValue("version", 0, __version);
    }

    public IType getIntrinsicType () {
      return GosuRuntimeMethods.getType(this);
    }
  }


}
