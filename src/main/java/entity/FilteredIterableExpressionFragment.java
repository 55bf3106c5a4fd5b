package entity;

// An expression over the elements of an iterable that meet a filtering condition
public abstract class FilteredIterableExpressionFragment extends ExpressionFragment {
    private String iterable;

    public String getIterable() {
        return iterable;
    }

    public void setIterable(String iterable) {
        this.iterable = iterable;
    }
}
