package gw.bizrules.diff;

import gw.pl.util.diff.lcs.DiffType;

// Two matched things of the versions compared: the left one (existing) and the right one (importing), and how
// they differ; one side is null when the thing is only on the other
public class RuleMatchableDiffPair<T> {
    private final T left;
    private final T right;
    private final DiffType diffType;

    public RuleMatchableDiffPair(T left, T right, DiffType diffType) {
        this.left = left;
        this.right = right;
        this.diffType = diffType;
    }

    public T getLeft() {
        return left;
    }

    public T getRight() {
        return right;
    }

    public DiffType getDiffType() {
        return diffType;
    }
}
