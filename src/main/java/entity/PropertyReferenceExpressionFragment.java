package entity;

// A property of the rule's root entity, as a dotted path
public class PropertyReferenceExpressionFragment extends ExpressionFragment {
    private String propertyPath;

    public String getPropertyPath() {
        return propertyPath;
    }

    public void setPropertyPath(String propertyPath) {
        this.propertyPath = propertyPath;
    }

    public String getDisplayText() {
        return propertyPath;
    }
}
