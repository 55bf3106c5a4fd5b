package gw.entity;

// Stand-in for the platform's data model (not part of the product): a typekey with its code and display name;
// its text is the display name.
public abstract class TypeKeyBase implements TypeKey {
  private final String code;
  private final String displayName;

  protected TypeKeyBase(String code, String displayName) {
    this.code = code;
    this.displayName = displayName;
  }

  public String getCode() {
    return code;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String toString() {
    return displayName;
  }
}
