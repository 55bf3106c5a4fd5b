/*
 * Backs a popup that offers to import every remaining rule of a rule import task. The scope object
 * holds two variables, importTask and pageHelper, and the getters coerce each value to its
 * declared type when it is stored as some other type. action_0 asks the helper to import the
 * remaining rules of the task and then closes the popup by cancelling the current location, while
 * action_1 only cancels. canVisit_2 lets the popup open only when the user may import rules.
 */
package pcfc.expressions;

import entity.RuleImportTask;
import entity.RuleVersion;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.RuleImportAllPopup;
import pcf.api.Location;

public class RuleImportAllPopupExpressions implements IGosuClassObject {
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  static {
    // Runs once when the class is initialized, before any of its methods can be called.
    GosuClassPathThing.init();
  }
  public static class RuleImportAllPopupExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    /**
     * Returns 0 for every pageHelper and importTask pair, and neither argument is read.
     */
    public static int __constructorIndex(RuleExportImportPageHelper<RuleVersion> pageHelper, RuleImportTask importTask) {
       return 0; 
    }
    
    static {
      GosuClassPathThing.init();
    }
    /**
     * Both parameters are ignored, so the result depends only on the import permission check.
     */
    public java.lang.Boolean canVisit_2 (RuleImportTask importTask, RuleExportImportPageHelper<RuleVersion> pageHelper) {
      return  RulePermissionUIHelper.canImportRule();
    }
    
    public void action_0 () {
       // The import runs before the cancel, so if importAllRemainingRules throws, the cancel is
       // never reached and the popup stays open.
       getpageHelper().importAllRemainingRules(getimportTask()); getCurrentLocation().cancel(); 
    }
    
    public void action_1 () {
       getCurrentLocation().cancel(); 
    }
    
    /**
     * Current location, coerced to the popup type when it is not already one.
     **/
    @java.lang.Override
    public RuleImportAllPopup getCurrentLocation () {
      // Null is passed through as null, an existing RuleImportAllPopup is only cast, and any other
      // Location goes through the runtime coercer to pcf.RuleImportAllPopup.
      Location location = super.getCurrentLocation();
      return location != null && !(location instanceof RuleImportAllPopup)
          ? (RuleImportAllPopup) TypeAsTransformer.coerceValue(location,
              TypeSystem.getByFullName("pcf.RuleImportAllPopup", "_default_"), RuntimeCoercer.instance())
          : (RuleImportAllPopup) location;
    }
    
    public RuleImportTask getimportTask () {
      // Null stays null, a RuleImportTask is cast, and any other stored object is coerced to
      // entity.RuleImportTask at runtime.
      Object value = this.getVariableValue("importTask", 0);
      return value != null && !(value instanceof RuleImportTask)
          ? (RuleImportTask) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.RuleImportTask", "_default_"), RuntimeCoercer.instance())
          : (RuleImportTask) value;
    }
    
    public void setimportTask (RuleImportTask value) {
      this.setVariableValue("importTask", 0, value);
    }
    
    @SuppressWarnings("unchecked")
    public RuleExportImportPageHelper<RuleVersion> getpageHelper () {
      Object value = this.getVariableValue("pageHelper", 0);
      // The instanceof test checks only the raw type, so a stored helper is cast without its
      // RuleVersion type argument being checked, and only values of other classes are coerced to
      // the parameterized type.
      if (value != null && !(value instanceof RuleExportImportPageHelper)) {
        IType helperType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleExportImportPageHelper", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (RuleExportImportPageHelper<RuleVersion>) TypeAsTransformer.coerceValue(value,
            helperType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (RuleExportImportPageHelper<RuleVersion>) value;
    }
    
    public void setpageHelper (RuleExportImportPageHelper<RuleVersion> value) {
      this.setVariableValue("pageHelper", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
    
    public RuleImportAllPopupExpressionsImpl(java.lang.Object widget) {
      // The public constructor fixes the scope depth at 0, and the protected one lets a subclass
      // choose another depth.
      super(widget, 0);
    }
    
    protected RuleImportAllPopupExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
  }
  
  
}
