/*
 * Supplies the expressions behind an input set that shows a one-line summary of a rule version's
 * most important audit activity, and a link that opens the audit popup. The widget scope holds the
 * required values version, versionController and importingVersion, and the variables controller
 * and mostImportantActivity. initialValue_0 builds the controller from versionController and
 * importingVersion, and initialValue_1 then asks that controller for the version's most important
 * activity, so the controller must be set before the activity is computed. label_2 formats that
 * activity into the link text, visible_5 hides the widget when there is no version, and action_3
 * and action_dest_4 hand the same controller and version to the popup.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.RuleManagementAuditController;
import gw.i18n.DateTimeFormat;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.util.GWBaseDateEnhancement;

import java.util.Date;

import pcf.RuleManagementAuditPopup;
import pcf.api.Destination;

public class RuleManagementAuditLinkInputSetExpressions implements IGosuClassObject {
  static {
    // Runs the Gosu class-path setup once, when the class loads, before any instance is used.
    GosuClassPathThing.init();
  }
  
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class RuleManagementAuditLinkInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    
    public RuleManagementAuditLinkInputSetExpressionsImpl(Object widget) {
      // Depth 0 is the same depth that every accessor below passes when it reads or writes a scope
      // value.
      super(widget, 0);
    }
    
    protected RuleManagementAuditLinkInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public void action_3 () {
      // Opens the popup with this scope's controller and version, so the popup works on the same
      // audit controller the label was built from.
      RuleManagementAuditPopup.push(getcontroller(), getversion());
    }
    
    public Destination action_dest_4 () {
      // Builds the popup destination from the same two arguments as action_3 without opening it.
      return RuleManagementAuditPopup.createDestination(getcontroller(), getversion());
    }
    
    public RuleManagementAuditController<RuleVersion,RuleHead> initialValue_0 () {
      // Each call creates a new controller; an unset importingVersion reaches it as false through
      // isimportingVersion.
      return new RuleManagementAuditController(getversionController(), isimportingVersion());
    }
    
    public RuleManagementAuditController.Activity initialValue_1 () {
      // With no version the controller is not consulted and the activity is null.
      return getversion() == null ? null : getcontroller().getMostImportantActivity(getversion());
    }
    
    public Object label_2 () {
      // The activity is read through the coercing getter once per field, and every field falls
      // back to null when the activity is absent, so a null activity also leaves the timestamp
      // null.
      RuleManagementAuditController.Activity activity = getmostImportantActivity();
      RuleManagementAuditController.ActivityType activityType = activity != null ? activity.getActivityType() : null;
      String displayName = activityType != null ? activityType.getDisplayName() : null;
      RuleManagementAuditController.Activity userActivity = getmostImportantActivity();
      String userName = userActivity != null ? userActivity.getUserName() : null;
      RuleManagementAuditController.Activity timestampActivity = getmostImportantActivity();
      Date timestamp = timestampActivity != null ? timestampActivity.getTimestamp() : null;
      DateTimeFormat format = DateTimeFormat.SHORT;
      // the date is the receiver of the formatting enhancement, so a missing timestamp fails
      if (timestamp == null) {
        throw new NullPointerException();
      }
      // The summary key receives three arguments in this order: activity type display name, user
      // name, and the timestamp in the short date-time format.
      return DisplayKey.get("BizRules.RuleManagementAuditLink.Summary", displayName, userName, GWBaseDateEnhancement.formatDate(timestamp, format));
    }
    
    public Boolean visible_5 () {
      // Shows the link only when a version is present, which is also the case in which
      // initialValue_1 produces an activity.
      return getversion() != null;
    }
    
    public RuleManagementAuditController<RuleVersion,RuleHead> getcontroller() {
      Object __value = getVariableValue("controller", 0);
      // The instanceof test checks only the raw controller type, so a stored value of that type or
      // null is returned without checking its type arguments.
      if (__value instanceof RuleManagementAuditController || __value == null) {
        return (RuleManagementAuditController<RuleVersion,RuleHead>) __value;
      }
      IType controllerType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController", "_default_");
      IType[] typeArguments = new IType[] {
          TypeSystem.getByFullName("entity.RuleVersion", "_default_"),
          TypeSystem.getByFullName("entity.RuleHead", "_default_")
      };
      // Any other stored value is converted by the runtime coercer to the controller type
      // parameterized with RuleVersion and RuleHead.
      return (RuleManagementAuditController<RuleVersion,RuleHead>) TypeAsTransformer.coerceValue(__value, controllerType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
    }
    
    public void setcontroller(RuleManagementAuditController<RuleVersion,RuleHead> value) {
      setVariableValue("controller", 0, value);
    }
    
    public boolean isimportingVersion() {
      {
        Object __value = getRequireValue("importingVersion", 0);
        // A value that is already a Boolean, or null, is cast directly; anything else is coerced
        // to Boolean.
        Boolean __retValue = __value instanceof Boolean || __value == null ? (Boolean) __value : (Boolean) TypeAsTransformer.coerceValue(__value, TypeSystem.get( Boolean.class ), RuntimeCoercer.instance());
        // An unset flag counts as false, so the controller treats the version as not being
        // imported.
        if( __retValue == null ) {
          return false;
        }
        return __retValue;
      }
    }
    
    public void setimportingVersion(boolean value) {
      setRequireValue("importingVersion", 0, value);
    }
    
    public RuleManagementAuditController.Activity getmostImportantActivity() {
      Object __value = getVariableValue("mostImportantActivity", 0);
      // Same pattern as getcontroller, but the activity type has no type arguments to rebuild.
      return __value instanceof RuleManagementAuditController.Activity || __value == null ? (RuleManagementAuditController.Activity) __value : (RuleManagementAuditController.Activity) TypeAsTransformer.coerceValue(__value, TypeSystem.getByFullName("gw.bizrules.pcf.RuleManagementAuditController.Activity", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setmostImportantActivity(RuleManagementAuditController.Activity value) {
      setVariableValue("mostImportantActivity", 0, value);
    }
    
    public RuleVersion getversion() {
      Object __value = getRequireValue("version", 0);
      // A value that is already a RuleVersion, or null, is returned as is; any other value is
      // coerced to the RuleVersion entity type.
      return __value instanceof RuleVersion || __value == null ? (RuleVersion) __value : (RuleVersion) TypeAsTransformer.coerceValue(__value, TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setversion(RuleVersion value) {
      setRequireValue("version", 0, value);
    }
    
    public BizRulesVersionController<Rule,RuleVersion,RuleHead> getversionController() {
      Object __value = getRequireValue("versionController", 0);
      // As in getcontroller, only the raw type is checked before the direct cast.
      if (__value instanceof BizRulesVersionController || __value == null) {
        return (BizRulesVersionController<Rule,RuleVersion,RuleHead>) __value;
      }
      IType controllerType = TypeSystem.getByFullName("gw.bizrules.management.BizRulesVersionController", "_default_");
      IType[] typeArguments = new IType[] {
          TypeSystem.getByFullName("entity.Rule", "_default_"),
          TypeSystem.getByFullName("entity.RuleVersion", "_default_"),
          TypeSystem.getByFullName("entity.RuleHead", "_default_")
      };
      // Converts any other value to the version controller parameterized with Rule, RuleVersion
      // and RuleHead, in that order.
      return (BizRulesVersionController<Rule,RuleVersion,RuleHead>) TypeAsTransformer.coerceValue(__value, controllerType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
    }
    
    public void setversionController(BizRulesVersionController<Rule,RuleVersion,RuleHead> value) {
      setRequireValue("versionController", 0, value);
    }
    
  @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
