package com.guidewire.pl.web.codegen;

import com.guidewire.pl.web.config.PCFElement;
import com.guidewire.pl.web.config.PCFElementConfig;
import com.guidewire.pl.web.navigation.Destination;
import com.guidewire.pl.web.navigation.LocationConfig;

import gw.pl.persistence.core.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pcf.api.Location;

// Stand-in for the platform's web framework (not part of the product): an open location (page, popup,
// screen). The host keeps the open locations, the newest current; a location whose page class is not in
// this code is recorded by name with its arguments. A location opened over one in edit mode shares its
// bundle and starts in edit mode; any other has its own bundle. Commit commits the location's own bundle and
// runs its afterCommit handler, cancel its afterCancel handler; both close it.
public class LocationBase extends ScopeBase implements Location {
  private static final Class LOCATION_CONFIG_CLASS = LocationConfig.class;
  private static final Class LOCATION_WIDGET_CLASS = com.guidewire.pl.web.navigation.Location.class;
  private static final Deque<LocationBase> OPEN = new ArrayDeque<>();

  private String name;
  private Object[] arguments;
  private Bundle bundle;
  private boolean ownBundle;
  private boolean editing;
  private final Map<String, List<?>> checkedRows = new HashMap<>();

  private static PCFElementConfig __configOf(Class locationClass, Class configClass) {
    return new LocationConfig(locationClass.getSimpleName());
  }

  private static Destination __newDestination(LocationConfig config, Object[] args, int index) {
    return new Destination(config, args);
  }

  private static PCFElement __widgetOf(ScopeBase scope, Class locationClass, Class widgetClass) {
    return scope.widget;
  }

  public static LocationBase open(String name, Object[] args) {
    if (!PCFElement.canVisit(name, args)) {
      throw new IllegalStateException("The user may not visit " + name);
    }
    LocationBase location;
    try {
      location = (LocationBase) Class.forName("pcf." + name).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      location = new LocationBase();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name, e);
    }
    location.name = name;
    location.arguments = args;
    LocationBase parent = OPEN.peek();
    location.editing = parent != null && parent.editing;
    location.ownBundle = !location.editing;
    location.bundle = location.ownBundle ? new Bundle() : parent.bundle;
    com.guidewire.pl.web.navigation.Location widget = new com.guidewire.pl.web.navigation.Location(location);
    location.widget = widget;
    OPEN.push(location);
    if (location.getClass() != LocationBase.class) {
      widget.enter(args);
    }
    return location;
  }

  // The current location: the newest one open
  public static LocationBase current() {
    return OPEN.peek();
  }

  public String getName() {
    return name;
  }

  public Object[] getArguments() {
    return arguments;
  }

  public Bundle getBundle() {
    return bundle;
  }

  public boolean hasOwnBundle() {
    return ownBundle;
  }

  // The rows the user checked in an iterator of this location, by the iterator's id
  public List<?> getCheckedRows(String iteratorId) {
    return checkedRows.getOrDefault(iteratorId, List.of());
  }

  public void checkRows(String iteratorId, List<?> rows) {
    checkedRows.put(iteratorId, rows);
  }

  public boolean isInEditMode() {
    return editing;
  }

  public void startEditing() {
    editing = true;
  }

  public void commit() {
    if (ownBundle) {
      bundle.commit();
    }
    OPEN.remove(this);
    if (getClass() != LocationBase.class) {
      ((com.guidewire.pl.web.navigation.Location) widget).afterCommit();
    }
  }

  public void cancel() {
    OPEN.remove(this);
    if (getClass() != LocationBase.class) {
      ((com.guidewire.pl.web.navigation.Location) widget).afterCancel();
    }
  }
}
