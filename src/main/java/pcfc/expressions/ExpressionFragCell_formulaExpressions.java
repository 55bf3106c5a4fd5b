/*
 * Backs a table cell that edits an expression fragment as text. It reads the required fragHolder
 * and controller, and keeps a local codeFragHolder variable whose initial value is fragHolder
 * narrowed to TextExpressionFragmentHolder. Each cell expression works through codeFragHolder:
 * reading the fragment, storing a fragment, converting typed text in and out, and supplying
 * autocomplete. So codeFragHolder must be set before the others are evaluated, or the calls that
 * dereference it without a null check will fail.
 */
package pcfc.expressions;

import entity.ExpressionFragment;

import gw.api.contact.AutocompleteHandler;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

public class ExpressionFragCell_formulaExpressions implements IGosuClassObject {

  static{GosuClassPathThing.init();}

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Cell scope at depth 0; codeFragHolder is stored as a variable, while fragHolder and controller
   * are required values.
   */
  public static class ExpressionFragCellExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static{GosuClassPathThing.init();}

    public ExpressionFragCellExpressionsImpl (Object widget) {super(widget, 0);}

    protected ExpressionFragCellExpressionsImpl (Object widget, int scopeDepth) {super(widget, scopeDepth);}

    /**
     * Autocomplete comes from codeFragHolder, and is null when that holder is absent.
     */
    public AutocompleteHandler autoComplete_7() {
      TextExpressionFragmentHolder holder = getcodeFragHolder();
      return holder != null ? holder.getAutocompleteHandler() : null;
    }

    /**
     * Coerces a non-ExpressionFragment value to ExpressionFragment before handing it to
     * setFragmentProp; null is passed on as null.
     */
    public void defaultSetter_5(Object __VALUE_TO_SET) {
      TextExpressionFragmentHolder holder = getcodeFragHolder();
      Object value = __VALUE_TO_SET;
      holder.setFragmentProp(!(value instanceof ExpressionFragment) && value != null ? (ExpressionFragment) TypeAsTransformer.coerceValue(value, TypeSystem.getByFullName("entity.ExpressionFragment", "_default_"), RuntimeCoercer.instance()) : (ExpressionFragment) value);
    }

    /**
     * The plain cast throws ClassCastException if fragHolder is some other
     * ExpressionFragmentHolder, while a null fragHolder casts to null.
     */
    public TextExpressionFragmentHolder initialValue_0() {
      return (TextExpressionFragmentHolder) getfragHolder();
    }

    /**
     * Parsing of typed text is left wholly to codeFragHolder.inputConversion, and its result is
     * returned as is.
     */
    public Object inputConversion_2(String VALUE) {
      return getcodeFragHolder().inputConversion(VALUE);
    }

    /**
     * The text shown comes from codeFragHolder's argument-free outputConversion.
     */
    public String outputConversion_3(entity.ExpressionFragment VALUE) {
      return getcodeFragHolder().outputConversion();
    }

    /**
     * Value root for the cell's binding is codeFragHolder itself.
     */
    public Object valueRoot_6() {
      return getcodeFragHolder();
    }

    /**
     * The current fragment is read from codeFragHolder, or is null when the holder is missing.
     */
    public entity.ExpressionFragment value_1() {
      TextExpressionFragmentHolder holder = getcodeFragHolder();
      return holder != null ? holder.getFragmentProp() : null;
    }

    /**
     * A stored value of another type is coerced to TextExpressionFragmentHolder, while null passes
     * through unchanged.
     */
    public TextExpressionFragmentHolder getcodeFragHolder() {
      Object result = getVariableValue( "codeFragHolder", 0 );
      if (!(result instanceof TextExpressionFragmentHolder) && result != null) {
        result = ((TextExpressionFragmentHolder) TypeAsTransformer.coerceValue( result, TypeSystem.getByFullName( "gw.bizrules.pcf.TextExpressionFragmentHolder", "_default_"), RuntimeCoercer.instance() ));
      }
      return (TextExpressionFragmentHolder)result;
    }

    public void setcodeFragHolder(TextExpressionFragmentHolder value) {
      setVariableValue( "codeFragHolder", 0, value );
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
     * The coercion target is ExpressionFragmentHolder parameterized over ExpressionFragment and
     * Object, and the cast back is unchecked.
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



    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
