/*
 * Backs a cell showing a nested expression fragment as a label, text and a link that opens a
 * popup. The cell keeps a local inputConfig variable whose initial value is the required
 * fragHolder cast to NestedInputConfig. The labels, nested text and popup action all read that
 * variable, so the labels and text give null when it is absent.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.NestedInputConfig;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class ExpressionFragCell_nestedExpressions implements IGosuClassObject {

  static{GosuClassPathThing.init();}

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Cell scope at depth 0; inputConfig is held as a variable, while fragHolder and controller are
   * required values.
   */
  public static class ExpressionFragCellExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static{GosuClassPathThing.init();}

    public ExpressionFragCellExpressionsImpl (Object widget) {super(widget, 0);}

    protected ExpressionFragCellExpressionsImpl (Object widget, int scopeDepth) {super(widget, scopeDepth);}

    /**
     * Calls pushPopup on inputConfig with no null check, so the link assumes inputConfig has been
     * set.
     */
    public void action_2() {
      getinputConfig().pushPopup();
    }

    /**
     * The cast throws ClassCastException when fragHolder is not a NestedInputConfig, while null
     * casts to null.
     */
    public NestedInputConfig initialValue_0() {
      return ((NestedInputConfig) (getfragHolder()));
    }

    /**
     * Label from inputConfig, or null without one.
     */
    public Object label_1() {
      NestedInputConfig config = getinputConfig();
      return config != null ? config.getLabel() : null;
    }

    /**
     * Text of the popup link, taken from inputConfig's popup link label, or null without one.
     */
    public Object label_3() {
      NestedInputConfig config = getinputConfig();
      return config != null ? config.getPopupLinkLabel() : null;
    }

    /**
     * Value root for the cell's binding is inputConfig itself.
     */
    public Object valueRoot_6() {
      return getinputConfig();
    }

    /**
     * The nested text shown in the cell, or null when inputConfig is absent.
     */
    public java.lang.String value_4() {
      NestedInputConfig config = getinputConfig();
      return config != null ? config.getNestedText() : null;
    }

    /**
     * A non-null value of another type is coerced to ConditionBuilderController, and null passes
     * through unchanged.
     */
    public ConditionBuilderController getcontroller() {
      Object result = getRequireValue( "controller", 0 );
      if (!(result instanceof ConditionBuilderController) && result != null) {
        result = ((ConditionBuilderController) TypeAsTransformer.coerceValue( result, TypeSystem.getByFullName( "gw.bizrules.pcf.ConditionBuilderController", "_default_"), RuntimeCoercer.instance() ));
      }
      return (ConditionBuilderController)result;
    }

    public void setcontroller(ConditionBuilderController value) {
      setRequireValue( "controller", 0, value );
    }

    /**
     * Coerced to ExpressionFragmentHolder over ExpressionFragment and Object when another type is
     * stored; the final cast is unchecked.
     */
    public ExpressionFragmentHolder<entity.ExpressionFragment, Object> getfragHolder() {
      Object result = getRequireValue( "fragHolder", 0 );
      if (!(result instanceof ExpressionFragmentHolder) && result != null) {
        result = ((ExpressionFragmentHolder<entity.ExpressionFragment, Object>) TypeAsTransformer.coerceValue( result, TypeSystem.getByFullName( "gw.bizrules.pcf.ExpressionFragmentHolder", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), TypeSystem.get(Object.class)), RuntimeCoercer.instance() ));
      }
      return (ExpressionFragmentHolder<entity.ExpressionFragment, Object>)result;
    }

    public void setfragHolder(ExpressionFragmentHolder<entity.ExpressionFragment, Object> value) {
      setRequireValue( "fragHolder", 0, value );
    }

    /**
     * Unlike the other getters, this one always calls coerceValue, with no instanceof check first,
     * before casting to NestedInputConfig.
     */
    public NestedInputConfig getinputConfig() {
      return (NestedInputConfig) TypeAsTransformer.coerceValue( getVariableValue( "inputConfig", 0 ), TypeSystem.getByFullName( "gw.bizrules.pcf.NestedInputConfig", "_default_"), RuntimeCoercer.instance() );
    }

    public void setinputConfig(NestedInputConfig value) {
      setVariableValue( "inputConfig", 0, value );
    }



    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
