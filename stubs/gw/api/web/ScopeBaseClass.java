package gw.api.web;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.config.PCFElement;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;

import pcf.api.Location;

// Stand-in for the platform's web framework (not part of the product): the base of a page's expressions,
// reading and writing the page's symbols by scope depth (0 is the page, 1 a row of an iterator inside it).
public class ScopeBaseClass {
  private final PCFElement widget;
  private final int depth;

  protected ScopeBaseClass(Object targetScopeWidget, int scopeDepth) {
    this.widget = targetScopeWidget instanceof ScopeBase
        ? ((ScopeBase) targetScopeWidget).getWidget() : (PCFElement) targetScopeWidget;
    this.depth = scopeDepth;
  }

  private PCFElement scope(int scopeDepth) {
    PCFElement scope = widget;
    for (int d = depth; d > scopeDepth && scope.getParent() != null; d--) {
      scope = scope.getParent();
    }
    return scope;
  }

  public Object getRequireValue(String name, int scopeDepth) {
    return scope(scopeDepth).getRequire(name);
  }

  public void setRequireValue(String name, int scopeDepth, Object value) {
    scope(scopeDepth).setRequire(name, value);
  }

  public Object getVariableValue(String name, int scopeDepth) {
    return scope(scopeDepth).getVariable(name);
  }

  public void setVariableValue(String name, int scopeDepth, Object value) {
    scope(scopeDepth).setVariable(name, value);
  }

  public Object getIteratedValue(int iteratorDepth) {
    return scope(iteratorDepth).getIteratedValue();
  }

  public Object getCurrentSelection(int iteratorDepth) {
    return scope(iteratorDepth).getCurrentSelection();
  }

  public void setCurrentSelection(int iteratorDepth, Object value) {
    scope(iteratorDepth).setCurrentSelection(value);
  }

  public Location getCurrentLocation() {
    PCFElement root = scope(0);
    return root instanceof com.guidewire.pl.web.navigation.Location
        ? ((com.guidewire.pl.web.navigation.Location) root).getOwner() : LocationBase.current();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
