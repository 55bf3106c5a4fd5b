package entity;

// The total of a numeric transform of the elements of an iterable that meet the filter
public class SumExpressionFragment extends FilteredIterableExpressionFragment {
    private String numericTransform;

    public String getNumericTransform() {
        return numericTransform;
    }

    public void setNumericTransform(String numericTransform) {
        this.numericTransform = numericTransform;
    }

    public String getDisplayText() {
        return "sum(" + filteredText() + " of " + numericTransform + ")";
    }

    public FilteredIterableExpressionFragment copy() {
        SumExpressionFragment copy = (SumExpressionFragment) super.copy();
        copy.numericTransform = numericTransform;
        return copy;
    }

    protected FilteredIterableExpressionFragment newOfKind() {
        return new SumExpressionFragment();
    }
}
