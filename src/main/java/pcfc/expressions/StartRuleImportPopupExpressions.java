/*
 * Drives a popup that lets a user choose a rules file and start importing it. The chosen file
 * lives in the scope variable file: defaultSetter_9 stores the widget's input there and value_7
 * shows it back. available_0 enables the import button only when a file is chosen and the import
 * permission check passes, and action_1 then reaches the export-import controller through
 * navigationSupport and its version controller, starts the import from the file, closes the popup
 * and goes to the export-import status page. action_4 only closes the popup, and value_5 builds
 * the file description from the controller's rules file extension.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.api.web.WebFile;
import gw.bizrules.management.BizRulesExportImportController;
import gw.bizrules.management.BizRulesVersionController;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.StartRuleImportPopup;
import pcf.api.Location;

public class StartRuleImportPopupExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }
  
  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  public static class StartRuleImportPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    
    public StartRuleImportPopupExpressionsImpl(Object widget) {
      super(widget, 0);
    }
    
    protected StartRuleImportPopupExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    public static int __constructorIndex(BizRulesPageNavigationSupport<Rule,RuleVersion,RuleHead> navigationSupport) {
      // There is a single constructor signature, taking the navigation support, so its index is
      // always 0.
      return 0;
    }
    
    public void action_1 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      // Each link of the chain falls back to null when the previous one is missing.
      BizRulesVersionController versionController = navigationSupport != null ? navigationSupport.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      exportImportController.startRulesImportFromWebFile(getfile());
      // The import is started before the popup is closed, and navigation to the status page
      // follows the close.
      getCurrentLocation().cancel();
      getnavigationSupport().goToExportImportStatusPage();
    }
    
    public void action_4 () {
      getCurrentLocation().cancel();
    }
    
    public Boolean available_0 () {
      // Needs both a chosen file and import permission; available_3 applies only the permission
      // check.
      return getfile() != null && RulePermissionUIHelper.canImportRule();
    }
    
    public Boolean available_3 () {
      return RulePermissionUIHelper.canImportRule();
    }
    
    public void defaultSetter_9 (Object VALUE) {
      // Widget input of any type is coerced to WebFile before it is stored.
      setfile((WebFile) TypeAsTransformer.coerceValue(VALUE, TypeSystem.getByFullName("gw.api.web.WebFile", "_default_"), RuntimeCoercer.instance()));
    }
    
    public String tooltip_2 () {
      // The tooltip comes from the same permission helper that gates both buttons.
      return RulePermissionUIHelper.checkAndGetImportPermissionMsg();
    }
    
    public String value_5 () {
      BizRulesPageNavigationSupport navigationSupport = getnavigationSupport();
      BizRulesVersionController versionController = navigationSupport != null ? navigationSupport.getVersionController() : null;
      BizRulesExportImportController exportImportController = versionController != null ? versionController.getExportImportController() : null;
      // When any link of the chain is missing, the description key receives null in place of the
      // file extension.
      return DisplayKey.get("BizRules.StartRuleImportPopup.FileDescription", exportImportController != null ? exportImportController.getRulesFileExtension() : null);
    }
    
    public WebFile value_7 () {
      return getfile();
    }
    
    @Override
    public StartRuleImportPopup getCurrentLocation() {
      Location location = super.getCurrentLocation();
      // Narrows the inherited location to this popup's type, coercing any other non-null location.
      return location instanceof StartRuleImportPopup || location == null ? (StartRuleImportPopup) location : (StartRuleImportPopup) TypeAsTransformer.coerceValue(location, TypeSystem.getByFullName("pcf.StartRuleImportPopup", "_default_"), RuntimeCoercer.instance());
    }
    
    public WebFile getfile() {
      // Unlike the other getters, the stored value always goes through the coercer, even when it
      // is already a WebFile or null.
      return (WebFile) TypeAsTransformer.coerceValue(getVariableValue("file", 0), TypeSystem.getByFullName("gw.api.web.WebFile", "_default_"), RuntimeCoercer.instance());
    }
    
    public void setfile(WebFile value) {
      setVariableValue("file", 0, value);
    }
    
    public BizRulesPageNavigationSupport<Rule,RuleVersion,RuleHead> getnavigationSupport() {
      Object __value = getVariableValue("navigationSupport", 0);
      // Only the raw type is checked here, so a stored value of that type or null is cast without
      // checking its type arguments.
      if (__value instanceof BizRulesPageNavigationSupport || __value == null) {
        return (BizRulesPageNavigationSupport<Rule,RuleVersion,RuleHead>) __value;
      }
      IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
      IType[] typeArguments = new IType[] {
          TypeSystem.getByFullName("entity.Rule", "_default_"),
          TypeSystem.getByFullName("entity.RuleVersion", "_default_"),
          TypeSystem.getByFullName("entity.RuleHead", "_default_")
      };
      // Any other value is converted to navigation support parameterized with Rule, RuleVersion
      // and RuleHead, in that order.
      return (BizRulesPageNavigationSupport<Rule,RuleVersion,RuleHead>) TypeAsTransformer.coerceValue(__value, supportType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
    }
    
    public void setnavigationSupport(BizRulesPageNavigationSupport<Rule,RuleVersion,RuleHead> value) {
      setVariableValue("navigationSupport", 0, value);
    }
    
  @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}
