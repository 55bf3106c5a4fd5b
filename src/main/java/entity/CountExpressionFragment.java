package entity;

// How many elements of an iterable meet the filter
public class CountExpressionFragment extends FilteredIterableExpressionFragment {

    public String getDisplayText() {
        return "count(" + filteredText() + ")";
    }

    protected FilteredIterableExpressionFragment newOfKind() {
        return new CountExpressionFragment();
    }
}
