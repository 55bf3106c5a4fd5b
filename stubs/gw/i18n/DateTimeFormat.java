package gw.i18n;

import java.text.DateFormat;

// Stand-in for the platform's localization (not part of the product): the lengths a date or time is shown in.
public enum DateTimeFormat {
  SHORT(DateFormat.SHORT);

  private final int style;

  DateTimeFormat(int style) {
    this.style = style;
  }

  public int getStyle() {
    return style;
  }
}
