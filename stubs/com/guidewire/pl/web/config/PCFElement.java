package com.guidewire.pl.web.config;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

// Stand-in for the platform's web framework (not part of the product): a scope of a page (a location, a
// section, or one row of an iterator inside them) holding its requires, variables and iterated value.
// What a page requires and how its variables start is read from the page views file, pcf-views.properties.
public class PCFElement {
  private static final Properties VIEWS = new Properties();

  static {
    try (InputStream in = PCFElement.class.getResourceAsStream("/pcf-views.properties")) {
      VIEWS.load(in);
    } catch (IOException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private final String name;
  private final PCFElement parent;
  private final Map<String, Object> requires = new HashMap<>();
  private final Map<String, Object> variables = new HashMap<>();
  private Object iteratedValue;
  private Object currentSelection;

  public PCFElement(String name, PCFElement parent) {
    this.name = name;
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public PCFElement getParent() {
    return parent;
  }

  // One row of an iterator of this scope, iterating over the given value
  public PCFElement iterate(Object value) {
    PCFElement row = new PCFElement(name, this);
    row.iteratedValue = value;
    return row;
  }

  public Object getRequire(String require) {
    return requires.get(require);
  }

  public void setRequire(String require, Object value) {
    requires.put(require, value);
  }

  public Object getVariable(String variable) {
    return variables.get(variable);
  }

  public void setVariable(String variable, Object value) {
    variables.put(variable, value);
  }

  public Object getIteratedValue() {
    return iteratedValue;
  }

  public Object getCurrentSelection() {
    return currentSelection;
  }

  public void setCurrentSelection(Object value) {
    currentSelection = value;
  }

  // Binds the arguments to the section's require names (a location's parameters, which are variables), then,
  // on entering, runs the variable initializers
  protected void bind(Object[] args, boolean refresh) {
    boolean location = this instanceof com.guidewire.pl.web.navigation.Location;
    String[] names = VIEWS.getProperty(name + (location ? ".params" : ".requires"), "").split("\\s*,\\s*");
    for (int i = 0; i < args.length; i++) {
      if (i >= names.length || names[i].isEmpty()) {
        throw new IllegalArgumentException(name + " takes no argument " + i);
      }
      (location ? variables : requires).put(names[i], args[i]);
    }
    String initializers = VIEWS.getProperty(name + ".variables", "");
    if (refresh || initializers.isEmpty()) {
      return;
    }
    for (String variable : initializers.split("\\s*,\\s*")) {
      String[] nameAndMethod = variable.split("\\s*=\\s*");
      variables.put(nameAndMethod[0], invoke(nameAndMethod[1]));
    }
  }

  // Whether the page's canVisit expression, named in the page views file, lets it be opened with these arguments
  public static boolean canVisit(String name, Object[] args) {
    String method = VIEWS.getProperty(name + ".canVisit");
    if (method == null) {
      return true;
    }
    return !Boolean.FALSE.equals(new PCFElement(name, null).invoke(method, args));
  }

  // Runs the page's handler for an event (afterCommit, afterCancel...) named in the page views file, if any
  protected void handle(String event, Object... args) {
    String method = VIEWS.getProperty(name + "." + event);
    if (method != null) {
      invoke(method, args);
    }
  }

  // Calls a method of the page's expressions, as the page itself does
  private Object invoke(String methodName, Object... args) {
    try {
      for (Class impl : Class.forName("pcfc.expressions." + name + "Expressions").getDeclaredClasses()) {
        for (Method method : impl.getDeclaredMethods()) {
          if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
            method.setAccessible(true);
            boolean isStatic = java.lang.reflect.Modifier.isStatic(method.getModifiers());
            return method.invoke(isStatic ? null : impl.getConstructor(Object.class).newInstance(this), args);
          }
        }
      }
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name + "." + methodName, e);
    }
    throw new IllegalStateException("No method " + name + "." + methodName);
  }
}
