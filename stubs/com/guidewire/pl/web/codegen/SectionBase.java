package com.guidewire.pl.web.codegen;

import com.guidewire.pl.web.config.PCFElement;
import com.guidewire.pl.web.config.SectionWidget;

// Stand-in for the platform's web framework (not part of the product): a section page class (input set,
// list view, panel set, menu item set...), reached by the generated code through __widgetOf.
public class SectionBase extends ScopeBase {
  private static final Class SECTION_WIDGET_CLASS = SectionWidget.class;

  private static PCFElement __widgetOf(ScopeBase scope, Class sectionClass, Class widgetClass) {
    if (scope.widget == null) {
      scope.widget = new SectionWidget(sectionClass.getSimpleName());
    }
    return scope.widget;
  }
}
