package gw.util;

import gw.i18n.DateTimeFormat;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

// Stand-in for the platform's date enhancement (not part of the product): a date or time as text, in English.
public class GWBaseDateEnhancement {

  public static String formatDate(Date date, DateTimeFormat format) {
    return DateFormat.getDateInstance(format.getStyle(), Locale.ENGLISH).format(date);
  }

  public static String formatTime(Date date, DateTimeFormat format) {
    return DateFormat.getTimeInstance(format.getStyle(), Locale.ENGLISH).format(date);
  }
}
