package com.guidewire.pl.system.dependency;

import com.guidewire.pl.web.controller.WebController;

// Stand-in for the platform's services (not part of the product).
public class PLDependencies {
  private static final WebController WEB_CONTROLLER = new WebController();

  public static WebController getWebController() {
    return WEB_CONTROLLER;
  }
}
