/*
 * Holds template text and shows it as is, so the ${...} parts appear unresolved in the display
 * text.
 */
package entity;

// Text with ${...} formulas in it
public class TemplateExpressionFragment extends ExpressionFragment {
    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getDisplayText() {
        return template;
    }
}
