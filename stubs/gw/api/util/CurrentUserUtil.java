package gw.api.util;

import entity.User;

import java.util.Arrays;

// Stand-in for the platform's sign-in (not part of the product): the current user is named by the setting
// gw.user and holds the permissions (codes) listed in the setting gw.permissions.
public class CurrentUserUtil {
  private static User user;

  public static User getCurrentUser() {
    String name = System.getProperty("gw.user", "Super User");
    if (user == null || !name.equals(user.getDisplayName())) {
      user = new User(name);
    }
    return user;
  }

  public static boolean hasPermission(String code) {
    return Arrays.asList(System.getProperty("gw.permissions", "").split("\\s*,\\s*")).contains(code);
  }
}
