package com.guidewire.pl.web.controller;

// Stand-in for the platform's web framework (not part of the product): the web application's base URL comes
// from the setting gw.baseURL.
public class WebController {

  public String getBaseURL() {
    return System.getProperty("gw.baseURL", "http://localhost:8080/pc/");
  }
}
