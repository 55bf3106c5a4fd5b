/*
 * Provides the two toolbar actions of a rule edit popup: one commits the current location and the
 * other cancels it.
 */
package pcfc.expressions;

public class RuleEditPopupToolbarButtonSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  
  static {
     gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  
  
  public gw.lang.reflect.IType getIntrinsicType () {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
    
  public static class RuleEditPopupToolbarButtonSetExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    
    static {
       gw.lang.reflect.gs.GosuClassPathThing.init();
    }
    
    
    public RuleEditPopupToolbarButtonSetExpressionsImpl(java.lang.Object widget){
      super(widget, 0);
    }
    
    protected RuleEditPopupToolbarButtonSetExpressionsImpl(java.lang.Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }
  
    
                          /**
                           * Commits whatever location the scope base class reports as current.
                           */
                          public void action_0 () { this.getCurrentLocation().commit() ; }
                          
                          public void action_1 () { this.getCurrentLocation().cancel() ; }
        
        
  
    
    public gw.lang.reflect.IType getIntrinsicType () {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
  }
  
}
