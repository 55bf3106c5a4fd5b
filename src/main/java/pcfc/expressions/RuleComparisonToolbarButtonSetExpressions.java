/*
 * Backs the toolbar buttons of a rule comparison view during rule import. Two actions resolve the
 * import entry's conflict for the existing or the importing side through the import helper, and
 * then cancel the current location. Two other actions open an edit popup through navigation
 * support for one side, passing the same entry and helper. The visible and available flags come
 * from the entry's import status, a draft check on its existing version, and the rule edit
 * permission. All three inputs (import entry, import helper and navigation support) are require
 * values read at scope depth 0.
 */
package pcfc.expressions;

public class RuleComparisonToolbarButtonSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
     gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  
  public gw.lang.reflect.IType getIntrinsicType () {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
    
  public static class RuleComparisonToolbarButtonSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
       gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    
    public RuleComparisonToolbarButtonSetExpressionsImpl(java.lang.Object widget){
      super(widget, 0);
    }
    
    protected RuleComparisonToolbarButtonSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
  
    
                          /**
                           * The helper records the existing-side resolution first and only then is
                           * the location cancelled, so leaving the page cannot skip the resolve
                           * call.
                           */
                          public void action_1 () { this.getimportHelper().resolveConflict(this.getimportEntry(), typekey.RuleImportSide.TC_EXISTING) ; this.getCurrentLocation().cancel() ; }
                          
                          /**
                           * Same order as the existing-side action, but it resolves in favor of
                           * the importing side.
                           */
                          public void action_3 () { this.getimportHelper().resolveConflict(this.getimportEntry(), typekey.RuleImportSide.TC_IMPORTING) ; this.getCurrentLocation().cancel() ; }
                          
                          /**
                           * Opens the edit popup for the existing side without cancelling this
                           * location, and hands over the same entry and helper so the popup works
                           * on this conflict.
                           */
                          public void action_5 () { this.getnavSupport().pushRuleComparisonEditPopup(this.getimportEntry(), this.getimportHelper(), typekey.RuleImportSide.TC_EXISTING) ; }
                          
                          public void action_7 () { this.getnavSupport().pushRuleComparisonEditPopup(this.getimportEntry(), this.getimportHelper(), typekey.RuleImportSide.TC_IMPORTING) ; }
                          
                          /**
                           * Returns false only when an entry exists and its existing version is a
                           * draft. A null entry yields true.
                           */
                          public java.lang.Boolean available_8 () {
                            entity.RuleImportTaskEntry entry = this.getimportEntry() ;
                            return !(entry != null && gw.bizrules.domain.GWRuleImportTaskEntryEnhancement.isExistingVersionDraft(entry)) ;
                          }
                          
                          /**
                           * A null entry or a null status gives false. Otherwise the result is
                           * true exactly when the status counts as a conflict.
                           */
                          public java.lang.Boolean visible_0 () {
                            entity.RuleImportTaskEntry entry = this.getimportEntry() ;
                            typekey.RuleImportStatus status = entry != null ? entry.getStatus() : null ;
                            return status != null && gw.bizrules.pcf.GWRuleImportStatusEnhancement.isConflict(status) ;
                          }
                          
                          // Hidden once the conflict has been resolved by editing
                          public java.lang.Boolean visible_4 () {
                            // Objects.equals treats a missing status as not equal to the
                            // edited-resolved status, so a null entry or status gives true.
                            entity.RuleImportTaskEntry entry = this.getimportEntry() ;
                            typekey.RuleImportStatus status = entry != null ? entry.getStatus() : null ;
                            return !java.util.Objects.equals(status, typekey.RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT) ;
                          }
                          
                          /**
                           * Uses the same conflict test as visible_0 plus the edit permission
                           * check. For example, a conflicting entry seen by a user without edit
                           * permission gives false.
                           */
                          public java.lang.Boolean visible_9 () {
                            entity.RuleImportTaskEntry entry = this.getimportEntry() ;
                            typekey.RuleImportStatus status = entry != null ? entry.getStatus() : null ;
                            boolean conflict = status != null && gw.bizrules.pcf.GWRuleImportStatusEnhancement.isConflict(status) ;
                            return conflict && gw.bizrules.pcf.RulePermissionUIHelper.canEditRule() ;
                          }
        
        
        public entity.RuleImportTaskEntry getimportEntry(){
          // Reads importEntry at depth 0 and coerces any value that is not already an import task
          // entry. A null is returned unchanged.
          java.lang.Object requireValue = this.getRequireValue( "importEntry", 0 );
          return (entity.RuleImportTaskEntry)((requireValue instanceof entity.RuleImportTaskEntry || requireValue == null) ? requireValue : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( requireValue, gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleImportTaskEntry", "_default_" ) , gw.lang.parser.coercers.RuntimeCoercer.instance() ));
        }
        
        public void setimportEntry(entity.RuleImportTaskEntry value){
          this.setRequireValue( "importEntry", 0, value );
        }
        
        public gw.bizrules.pcf.RuleExportImportPageHelper<entity.RuleVersion> getimportHelper(){
          // The instanceof test checks only the raw helper type, and coercion targets the helper
          // type parameterized with RuleVersion.
          java.lang.Object requireValue = this.getRequireValue( "importHelper", 0 );
          return (gw.bizrules.pcf.RuleExportImportPageHelper<entity.RuleVersion>)((requireValue instanceof gw.bizrules.pcf.RuleExportImportPageHelper || requireValue == null) ? requireValue : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( requireValue, gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.RuleExportImportPageHelper", "_default_" ).getParameterizedType( new gw.lang.reflect.IType[] { gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleVersion", "_default_" ) })  , gw.lang.parser.coercers.RuntimeCoercer.instance() ));
        }
        
        public void setimportHelper(gw.bizrules.pcf.RuleExportImportPageHelper<entity.RuleVersion> value){
          this.setRequireValue( "importHelper", 0, value );
        }
        
        public gw.bizrules.pcf.BizRulesPageNavigationSupport<entity.Rule,entity.RuleVersion,entity.RuleHead> getnavSupport(){
          // Coercion targets navigation support parameterized with Rule, RuleVersion and RuleHead,
          // in that order.
          java.lang.Object requireValue = this.getRequireValue( "navSupport", 0 );
          return (gw.bizrules.pcf.BizRulesPageNavigationSupport<entity.Rule,entity.RuleVersion,entity.RuleHead>)((requireValue instanceof gw.bizrules.pcf.BizRulesPageNavigationSupport || requireValue == null) ? requireValue : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( requireValue, gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.BizRulesPageNavigationSupport", "_default_" ).getParameterizedType( new gw.lang.reflect.IType[] { gw.lang.reflect.TypeSystem.getByFullName( "entity.Rule", "_default_" ),gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleVersion", "_default_" ),gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleHead", "_default_" ) })  , gw.lang.parser.coercers.RuntimeCoercer.instance() ));
        }
        
        public void setnavSupport(gw.bizrules.pcf.BizRulesPageNavigationSupport<entity.Rule,entity.RuleVersion,entity.RuleHead> value){
          this.setRequireValue( "navSupport", 0, value );
        }
  
    
    public gw.lang.reflect.IType getIntrinsicType () {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
