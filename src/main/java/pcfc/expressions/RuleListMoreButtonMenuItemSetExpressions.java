/*
 * Backs a menu of rule-list actions: open the rule import popup, export the checked rule versions,
 * or export every version matched by a query. navigationSupport, allQuery and iteratorId are read
 * as required values, while checkedValuesAccessor is a variable that initialValue_0 creates from
 * the current location and iteratorId. Each getter casts a value that already has the declared
 * class, coerces any other non-null value at runtime, and returns null as null. The import entry
 * appears only when available_1 reports that the user may import rules.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;

import gw.api.database.Query;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.IteratorCheckedValuesAccessor;
import gw.bizrules.pcf.RuleExportPageHelper;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import pcf.StartRuleImportPopup;
import pcf.api.Destination;
import pcf.api.Location;

public class RuleListMoreButtonMenuItemSetExpressions implements IGosuClassObject {
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
  static {
    GosuClassPathThing.init();
  }
  public static class RuleListMoreButtonMenuItemSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    public void action_2 () {
       // The push and action_dest_3 both pass the same navigation support to StartRuleImportPopup,
       // so pushing it directly and navigating by destination give the popup the same input.
       StartRuleImportPopup.push(getnavigationSupport()); 
    }
    
    public void action_4 () {
       BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> support = getnavigationSupport();
       IteratorCheckedValuesAccessor<RuleVersion> accessor = getcheckedValuesAccessor();
       // When no accessor is stored, null is passed in place of the checked values instead of an
       // empty collection.
       RuleExportPageHelper.exportSelected(support, (accessor != null ? accessor.getCheckedValues() : null)); 
    }
    
    public void action_5 () {
       // Uses the required allQuery and ignores the checked values, so what is exported does not
       // depend on the current selection.
       RuleExportPageHelper.exportAll(getnavigationSupport(), getallQuery()); 
    }
    
    public Destination action_dest_3 () {
       return StartRuleImportPopup.createDestination(getnavigationSupport());
    }
    
    public java.lang.Boolean available_1 () {
      return  RulePermissionUIHelper.canImportRule();
    }
    
    @SuppressWarnings("unchecked")
    public IteratorCheckedValuesAccessor<RuleVersion> initialValue_0() {
      // The accessor depends on iteratorId, so that required value has to be set before this
      // initial value is computed.
      Location location = getCurrentLocation();
      String iteratorId = getiteratorId();
      IType versionType = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
      // The backing Java class of RuleVersion is passed so the accessor is tied to that element
      // class, and null is passed if the type lookup finds nothing.
      return  IteratorCheckedValuesAccessor.create(location, iteratorId,
          versionType != null ? ((IHasJavaClass) versionType).getBackingClass() : null);
    }
    
    @SuppressWarnings("unchecked")
    public Query<RuleVersion> getallQuery () {
      // allQuery is read with getRequireValue, like iteratorId and navigationSupport, while
      // checkedValuesAccessor is read with getVariableValue.
      Object value = this.getRequireValue("allQuery", 0);
      if (value != null && !(value instanceof Query)) {
        IType queryType = TypeSystem.getByFullName("gw.api.database.Query", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (Query<RuleVersion>) TypeAsTransformer.coerceValue(value,
            queryType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (Query<RuleVersion>) value;
    }
    
    public void setallQuery (Query<RuleVersion> value) {
      this.setRequireValue("allQuery", 0, value);
    }
    
    @SuppressWarnings("unchecked")
    public IteratorCheckedValuesAccessor<RuleVersion> getcheckedValuesAccessor () {
      Object value = this.getVariableValue("checkedValuesAccessor", 0);
      if (value != null && !(value instanceof IteratorCheckedValuesAccessor)) {
        IType accessorType = TypeSystem.getByFullName("gw.bizrules.pcf.IteratorCheckedValuesAccessor", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        return (IteratorCheckedValuesAccessor<RuleVersion>) TypeAsTransformer.coerceValue(value,
            accessorType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (IteratorCheckedValuesAccessor<RuleVersion>) value;
    }
    
    public void setcheckedValuesAccessor (IteratorCheckedValuesAccessor<RuleVersion> value) {
      this.setVariableValue("checkedValuesAccessor", 0, value);
    }
    
    public java.lang.String getiteratorId () {
      Object value = this.getRequireValue("iteratorId", 0);
      // A non-String value is turned into text by the shared coercion manager instead of being
      // cast, so the caller always receives a String or null.
      return value != null && !(value instanceof String)
          ? CommonServices.getCoercionManager().makeStringFrom(value)
          : (String) value;
    }
    
    public void setiteratorId (java.lang.String value) {
      this.setRequireValue("iteratorId", 0, value);
    }
    
    @SuppressWarnings("unchecked")
    public BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> getnavigationSupport () {
      Object value = this.getRequireValue("navigationSupport", 0);
      if (value != null && !(value instanceof BizRulesPageNavigationSupport)) {
        IType supportType = TypeSystem.getByFullName("gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_");
        // The three type arguments are set in the order Rule, RuleVersion, RuleHead, matching the
        // declared parameters of BizRulesPageNavigationSupport.
        IType[] typeArgs = new IType[3];
        typeArgs[0] = TypeSystem.getByFullName("entity.Rule", "_default_");
        typeArgs[1] = TypeSystem.getByFullName("entity.RuleVersion", "_default_");
        typeArgs[2] = TypeSystem.getByFullName("entity.RuleHead", "_default_");
        return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) TypeAsTransformer.coerceValue(value,
            supportType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead>) value;
    }
    
    public void setnavigationSupport (BizRulesPageNavigationSupport<Rule, RuleVersion, RuleHead> value) {
      this.setRequireValue("navigationSupport", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
    
    public RuleListMoreButtonMenuItemSetExpressionsImpl(java.lang.Object widget) {
      super(widget, 0);
    }
    
    protected RuleListMoreButtonMenuItemSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
  }
  
  
}
