/*
 * Drives a confirmation popup shown before all rules are exported. Confirming calls the helper's
 * export without a further prompt, and the other action cancels the location. Three exclusion
 * panel sets each get an onEnter method and a refreshVariables method that pass identical
 * arguments: navigation support, one draft list from the helper, a localized title and two boolean
 * flags. The helper is a page variable rather than a require value, read at depth 0. A null helper
 * makes the support and list arguments null instead of failing.
 */
package pcfc.expressions;

public class RuleExportAllConfirmationPopupExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
     gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  
  public gw.lang.reflect.IType getIntrinsicType () {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
    
  public static class RuleExportAllConfirmationPopupExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
       gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    public RuleExportAllConfirmationPopupExpressionsImpl(java.lang.Object widget){
      super(widget, 0);
    }
    
    protected RuleExportAllConfirmationPopupExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
    
    /**
     * Maps a constructor taking a helper to index 0. The helper argument itself is never read.
     */
    public static int __constructorIndex(gw.bizrules.pcf.RuleExportPageHelper helper) {
      return 0;
    }
  
    
                          /**
                           * Neither commit nor cancel follows the export call, so this action
                           * leaves the current location as is.
                           */
                          public void action_0 () { this.gethelper().exportAllRulesToFileNoConfirm() ; }
                          
                          public void action_1 () { this.getCurrentLocation().cancel() ; }
                          
                          /**
                           * Feeds the panel for drafts that were never deployed, with both flags
                           * false. def_refreshVariables_3 repeats the same arguments so a refresh
                           * shows the same data.
                           */
                          public void def_onEnter_2 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            // The null checks keep a missing helper from failing: support and the
                            // draft list are then passed as null, while the title key is still
                            // looked up.
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.onEnter(support, helper != null ? helper.getNoDeployedDrafts() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.NoDeployedDraftsTitle"), false, false) ;
                          }
                          
                          /**
                           * Feeds the previously deployed drafts panel with both flags true,
                           * matching def_refreshVariables_5.
                           */
                          public void def_onEnter_4 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.onEnter(support, helper != null ? helper.getPreviouslyDeployedDrafts() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.PreviouslyDeployedDraftsTitle"), true, true) ;
                          }
                          
                          /**
                           * Feeds the panel for drafts whose deployment is uncertain, with flags
                           * true then false, matching def_refreshVariables_7.
                           */
                          public void def_onEnter_6 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.onEnter(support, helper != null ? helper.getDraftsWithDeploymentUncertainty() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.DraftsWithDeploymentUncertaintyTitle"), true, false) ;
                          }
                          
                          /**
                           * Refresh counterpart of def_onEnter_2. Its arguments must stay in step
                           * with that method, or the panel would change content on refresh.
                           */
                          public void def_refreshVariables_3 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.refreshVariables(support, helper != null ? helper.getNoDeployedDrafts() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.NoDeployedDraftsTitle"), false, false) ;
                          }
                          
                          public void def_refreshVariables_5 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.refreshVariables(support, helper != null ? helper.getPreviouslyDeployedDrafts() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.PreviouslyDeployedDraftsTitle"), true, true) ;
                          }
                          
                          public void def_refreshVariables_7 (pcf.ExportExclusionsPanelSet def) {
                            gw.bizrules.pcf.RuleExportPageHelper helper = this.gethelper() ;
                            gw.bizrules.pcf.BizRulesPageNavigationSupport support = helper != null ? helper.getNavigationSupport() : null ;
                            def.refreshVariables(support, helper != null ? helper.getDraftsWithDeploymentUncertainty() : null, gw.api.locale.DisplayKey.get("BizRules.RuleExportAllConfirmationPopup.DraftsWithDeploymentUncertaintyTitle"), true, false) ;
                          }
          
    
    // Narrows the current location to this popup, coercing it if needed
    @Override
    public pcf.RuleExportAllConfirmationPopup getCurrentLocation() {
      // A null location or one already of the popup type is returned as is. Only other location
      // types go through runtime coercion.
      pcf.api.Location location = super.getCurrentLocation();
      return (pcf.RuleExportAllConfirmationPopup)((location instanceof pcf.RuleExportAllConfirmationPopup || location == null) ? location : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( location, gw.lang.reflect.TypeSystem.getByFullName( "pcf.RuleExportAllConfirmationPopup", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() ));
    }
    
  
    
        public gw.bizrules.pcf.RuleExportPageHelper gethelper(){
          // Reads from the page variables under the name helper at depth 0, not from the require
          // values the other scopes use.
          java.lang.Object variableValue = this.getVariableValue( "helper", 0 );
          return (gw.bizrules.pcf.RuleExportPageHelper)((variableValue instanceof gw.bizrules.pcf.RuleExportPageHelper || variableValue == null) ? variableValue : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( variableValue, gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.RuleExportPageHelper", "_default_" ) , gw.lang.parser.coercers.RuntimeCoercer.instance() ));
        }
        
        public void sethelper(gw.bizrules.pcf.RuleExportPageHelper value){
          this.setVariableValue( "helper", 0, value );
        }
  
    
    public gw.lang.reflect.IType getIntrinsicType () {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
