/*
 * Holds a date value; its display text is that date as yyyy-MM-dd in the default time zone, or
 * null while unset.
 */
package entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateExpressionFragment extends ExpressionFragment {
    private Date dateValue;

    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

    public String getDisplayText() {
        return dateValue != null ? new SimpleDateFormat("yyyy-MM-dd").format(dateValue) : null;
    }
}
