package gw.api.web;

// Stand-in for the platform's web framework (not part of the product): a file the user uploaded.
public class WebFile {
  private final String name;
  private final byte[] content;

  public WebFile(String name, byte[] content) {
    this.name = name;
    this.content = content;
  }

  public String getName() {
    return name;
  }

  public byte[] getBytes() {
    return content;
  }
}
