/*
 * Holds the query result behind a list view, the text shown above it, and whether the view stays
 * visible when it has no rows.
 */
package gw.bizrules.pcf;

import gw.api.database.IQueryBeanResult;

// The rows of a list view, with the description shown above them
public class LVDataHolder<T> {
    private final IQueryBeanResult<T> entries;
    private final String description;
    private final boolean visibleIfEmpty;

    public LVDataHolder(IQueryBeanResult<T> entries, String description, boolean visibleIfEmpty) {
        this.entries = entries;
        this.description = description;
        this.visibleIfEmpty = visibleIfEmpty;
    }

    public IQueryBeanResult<T> getEntries() {
        return entries;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEmpty() {
        // A null result counts as empty, and so does one with a count of zero, so callers need no
        // separate null check.
        return entries == null || entries.getCount() == 0;
    }

    public boolean isVisibleIfEmpty() {
        return visibleIfEmpty;
    }
}
