/*
 * Supplies the values for a rule comparison section label input set: the column span is the
 * controller's total column count and the label is the section label text. Both inputs are require
 * values stored in the scope base class under fixed names at scope depth 0, and each has a setter
 * that writes back under the same name. Each getter returns a null or an already matching value as
 * is and coerces anything else to the expected type.
 */
package pcfc.expressions;

public class RuleComparisonSectionLabelInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
     // Runs when the class loads, so Gosu class path setup happens before any instance method
     // performs type lookups.
     gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  
  public gw.lang.reflect.IType getIntrinsicType () {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
    
  public static class RuleComparisonSectionLabelInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
       gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    
    /**
     * Public entry point that always starts the scope at depth 0.
     */
    public RuleComparisonSectionLabelInputSetExpressionsImpl(java.lang.Object widget){
      super(widget, 0);
    }
    
    /**
     * Lets a caller build the scope at a chosen depth instead of 0.
     */
    protected RuleComparisonSectionLabelInputSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
  
    
                          /**
                           * The span follows the controller directly; for example, a controller
                           * reporting 5 total columns gives a colspan of 5.
                           */
                          public java.lang.Integer colspan_0 () { return this.getcontroller().getTotalColumns() ; }
                          
                          public java.lang.String label_1 () { return this.getsectionLabel() ; }
        
        
        // Values of another type are coerced to the parameterized controller type
        public gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> getcontroller(){
          // Reads the value named controller at scope depth 0. The instanceof test uses the raw
          // controller type because the generic argument cannot be checked at run time.
          java.lang.Object requireValue = this.getRequireValue( "controller", 0 );
          return (gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion>)((requireValue instanceof gw.bizrules.pcf.RuleVersionComparisonController || requireValue == null) ? requireValue : gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( requireValue, gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.RuleVersionComparisonController", "_default_" ).getParameterizedType( new gw.lang.reflect.IType[] { gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleVersion", "_default_" ) })  , gw.lang.parser.coercers.RuntimeCoercer.instance() ));
        }
        
        public void setcontroller(gw.bizrules.pcf.RuleVersionComparisonController<entity.RuleVersion> value){
          this.setRequireValue( "controller", 0, value );
        }
        
        public java.lang.String getsectionLabel(){
          java.lang.Object requireValue = this.getRequireValue( "sectionLabel", 0 );
          // A null or a String is returned unchanged. Any other value is turned into text by the
          // coercion manager, so a label stored as a non-String still displays.
          return (requireValue instanceof java.lang.String || requireValue == null) ? (java.lang.String) requireValue : gw.config.CommonServices.getCoercionManager().makeStringFrom( requireValue );
        }
        
        public void setsectionLabel(java.lang.String value){
          this.setRequireValue( "sectionLabel", 0, value );
        }
  
    
    public gw.lang.reflect.IType getIntrinsicType () {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
