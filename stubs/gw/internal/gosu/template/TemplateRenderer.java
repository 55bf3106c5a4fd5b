package gw.internal.gosu.template;

import gw.lang.parser.template.StringEscaper;
import gw.lang.reflect.IHasJavaClass;
import gw.lang.reflect.gs.ITemplateType;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Stand-in for the Gosu template engine (platform, not part of the product). A template's body is the resource
// <class path>.gst: its first line names its parameters, <%@ params(name : Type, ...) %>, bound in order to the
// arguments; the rest is printed as it is, each ${name.Property.Property} replaced by that property's value.
public class TemplateRenderer {
  private static final Pattern PARAMS = Pattern.compile("<%@\\s*params\\((.*)\\)\\s*%>\\R?");
  /**
   * This stub fills in only dotted property paths; any other ${...} text and any <% %> block are
   * printed as they are, unlike Gosu templates, which evaluate any expression and run scriptlets.
   */
  private static final Pattern VALUE = Pattern.compile("\\$\\{([\\w.]+)}");

  public static void render(ITemplateType type, Writer out, Object[] args) {
    render(type, out, null, args);
  }

  public static void render(ITemplateType type, Writer out, StringEscaper escaper, Object[] args) {
    try {
      out.write(fill(body(type), escaper, args));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static String renderToString(ITemplateType type, Object[] args) {
    StringWriter out = new StringWriter();
    render(type, out, args);
    return out.toString();
  }

  private static String body(ITemplateType type) throws IOException {
    Class template = ((IHasJavaClass) type).getBackingClass();
    try (InputStream in = template.getResourceAsStream("/" + template.getName().replace('.', '/') + ".gst")) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static String fill(String body, StringEscaper escaper, Object[] args) {
    Map<String, Object> params = new HashMap<>();
    Matcher header = PARAMS.matcher(body);
    if (header.lookingAt()) {
      String[] names = header.group(1).split(",");
      for (int i = 0; i < names.length; i++) {
        params.put(names[i].split(":")[0].trim(), args[i]);
      }
      body = body.substring(header.end());
    }
    Matcher value = VALUE.matcher(body);
    StringBuilder filled = new StringBuilder();
    while (value.find()) {
      String[] path = value.group(1).split("\\.");
      Object result = params.get(path[0]);
      for (int i = 1; i < path.length && result != null; i++) {
        result = property(result, path[i]);
      }
      String text = result == null ? "" : result.toString();
      value.appendReplacement(filled, Matcher.quoteReplacement(escaper != null ? escaper.escape(text) : text));
    }
    value.appendTail(filled);
    return filled.toString();
  }

  private static Object property(Object target, String name) {
    for (String prefix : new String[] {"get", "is"}) {
      try {
        Method getter = target.getClass().getMethod(prefix + name);
        return getter.invoke(target);
      } catch (NoSuchMethodException e) {
        // tries the next prefix
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(name, e);
      }
    }
    throw new IllegalArgumentException("No property " + name + " on " + target.getClass().getName());
  }
}
