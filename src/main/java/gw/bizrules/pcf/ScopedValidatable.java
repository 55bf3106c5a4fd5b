package gw.bizrules.pcf;

// Something edited on a page whose validation errors the user shows or hides
public interface ScopedValidatable {

    boolean getHasErrorsInScope();

    boolean getShowValidationButtonIfNoErrorsInScope();

    boolean getShowValidationErrors();

    void setShowValidationErrors(boolean show);
}
