package gw.api.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

// Stand-in for the platform's display keys (not part of the product): the texts of display.properties.
public class DisplayKey {
  private static final Properties TEXTS = new Properties();

  static {
    try (InputStream in = DisplayKey.class.getResourceAsStream("/display.properties")) {
      TEXTS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public static String get(String key, Object... args) {
    String text = TEXTS.getProperty(key);
    if (text == null) {
      throw new IllegalArgumentException("No display key " + key);
    }
    return args.length == 0 ? text : MessageFormat.format(text, args);
  }
}
