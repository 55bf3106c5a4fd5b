/*
 * Renders a condition-builder template panel through static entry points that resolve the template
 * type by its full name on each call and pass it to TemplateRenderer. All three render methods
 * pack controller, parent writer and escaper into an argument array in that order.
 */
package pcfc.expressions;

import gw.internal.gosu.template.TemplateRenderer;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.ITemplateType;

public class ConditionBuilderPanelSet_TemplatePanel1 implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    // Runs once when the class loads, so it comes before every static call below.
    gw.lang.reflect.gs.GosuClassPathThing.init();
  }
  
  public static void render (java.io.Writer out, gw.bizrules.pcf.ConditionBuilderController controller, java.io.Writer __intStringOutParent, gw.lang.parser.template.StringEscaper __intStringEscaper)
  { 
    Object[] args = new Object[] { controller, __intStringOutParent, __intStringEscaper } ;
    // The template body is looked up by this class's type name
    TemplateRenderer.render( (ITemplateType) TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), out, args ) ;
  }
  
  /**
   * The separate escaper goes to the renderer itself, while __intStringEscaper travels inside the
   * argument array.
   */
  public static void render (java.io.Writer out, gw.lang.parser.template.StringEscaper escaper, gw.bizrules.pcf.ConditionBuilderController controller, java.io.Writer __intStringOutParent, gw.lang.parser.template.StringEscaper __intStringEscaper)
  { 
    Object[] args = new Object[] { controller, __intStringOutParent, __intStringEscaper } ;
    TemplateRenderer.render( (ITemplateType) TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), out, escaper, args ) ;
  }
  
  public static java.lang.String renderToString (gw.bizrules.pcf.ConditionBuilderController controller, java.io.Writer __intStringOutParent, gw.lang.parser.template.StringEscaper __intStringEscaper)
  { 
    Object[] args = new Object[] { controller, __intStringOutParent, __intStringEscaper } ;
    // Returns the rendered text instead of writing it to a writer.
    return TemplateRenderer.renderToString( (ITemplateType) TypeSystem.getByFullName("pcfc.expressions.ConditionBuilderPanelSet_TemplatePanel1", "_default_"), args ) ;
  }

  public gw.lang.reflect.IType getIntrinsicType() {
    // Asks the runtime for this instance's type.
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  
  public static void main (String[] args)
  {
    // Only records the raw arguments and renders nothing.
    gw.lang.Gosu.setRawArgs(args);
  }
}
