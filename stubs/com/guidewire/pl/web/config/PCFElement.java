package com.guidewire.pl.web.config;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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

  public PCFElement getParent() {
    return parent;
  }

  // One row of an iterator of this scope, iterating over the given value
  public PCFElement iterate(Object value) {
    PCFElement row = new PCFElement(name, this);
    row.iteratedValue = value;
    return row;
  }

  // One row of the iterator with this id, with the row variables the page views file gives it
  public PCFElement iterate(String iteratorId, Object value) {
    PCFElement row = iterate(value);
    row.initialize(VIEWS.getProperty(name + "." + iteratorId + ".rowVariables", ""));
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
    boolean isLocation = this instanceof com.guidewire.pl.web.navigation.Location;
    String[] names = VIEWS.getProperty(name + (isLocation ? ".params" : ".requires"), "").split("\\s*,\\s*");
    for (int i = 0; i < args.length; i++) {
      if (i >= names.length || names[i].isEmpty()) {
        throw new IllegalArgumentException(name + " takes no argument " + i);
      }
      (isLocation ? variables : requires).put(names[i], args[i]);
    }
    if (!refresh) {
      initialize(VIEWS.getProperty(name + ".variables", ""));
    }
  }

  // Fills the variables, in order, from their initializers: name=initializer, ...
  private void initialize(String initializers) {
    if (initializers.isEmpty()) {
      return;
    }
    for (String initializer : initializers.split("\\s*,\\s*")) {
      String[] nameAndMethod = initializer.split("\\s*=\\s*");
      variables.put(nameAndMethod[0], invoke(nameAndMethod[1]));
    }
  }

  // Whether the page's canVisit expression, named in the page views file, lets it be opened with these arguments;
  // "method(param, ...)" passes the parameters in that order
  public static boolean canVisit(String name, Object[] args) {
    String method = VIEWS.getProperty(name + ".canVisit");
    if (method == null) {
      return true;
    }
    Object[] ordered = args;
    int open = method.indexOf('(');
    if (open >= 0) {
      List<String> params = Arrays.asList(VIEWS.getProperty(name + ".params", "").split("\\s*,\\s*"));
      String[] names = method.substring(open + 1, method.length() - 1).split("\\s*,\\s*");
      ordered = new Object[names.length];
      for (int i = 0; i < names.length; i++) {
        ordered[i] = args[params.indexOf(names[i])];
      }
      method = method.substring(0, open);
    }
    return !Boolean.FALSE.equals(new PCFElement(name, null).invoke(method, ordered));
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
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            return method.invoke(isStatic ? null : impl.getConstructor(Object.class).newInstance(this), args);
          }
        }
      }
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name + "." + methodName, e);
    }
    throw new IllegalStateException("No method " + name + "." + methodName);
  }
}
