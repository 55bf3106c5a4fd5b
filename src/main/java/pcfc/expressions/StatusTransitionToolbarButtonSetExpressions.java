/*
 * Provides the logic behind a toolbar that moves rule versions between statuses. Each action
 * method passes a button press to the shared RuleDetailsStateHolder or to the current location.
 * The available, visible, tooltip and confirmMessage methods decide whether a button appears,
 * whether it can be used, and what text goes with it. Every method reads the holder through
 * getstateHolder, which looks up the "stateHolder" value at depth 0 on each call, so nothing is
 * cached between calls. When no holder is present, most checks treat the button as hidden and pass
 * a null version to RulePermissionUIHelper.
 */
package pcfc.expressions;

import entity.RuleHead;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleDetailsStateHolder;
import gw.bizrules.pcf.RulePermissionUIHelper;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;
import java.util.Objects;

import typekey.RuleStatus;

public class StatusTransitionToolbarButtonSetExpressions implements IGosuClassObject {
  static {
    GosuClassPathThing.init();
  }

  public static class StatusTransitionToolbarButtonSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      GosuClassPathThing.init();
    }
    /**
     * Uses scope depth 0, so variables resolve against the scope passed in; the protected overload
     * lets callers pick another depth.
     */
    public StatusTransitionToolbarButtonSetExpressionsImpl(Object scope) {
      super(scope, 0);
    }
    protected StatusTransitionToolbarButtonSetExpressionsImpl(Object scope, int scopeDepth) {
      super(scope, scopeDepth);
    }

    public void action_12() {
      getstateHolder().deleteDraftInNewBundle();
    }

    public void action_16() {
      getstateHolder().deleteWipInNewBundle();
    }

    public void action_2() {
      // Editing is started on the location before the holder makes the latest version editable;
      // action_8 follows the same order before it creates a draft.
      getCurrentLocation().startEditing();
      getstateHolder().makeLatestVersionEditable();
    }

    public void action_21() {
      // Changes the head version's status in a separate bundle; action_25 does the same with
      // APPROVED.
      getstateHolder().changeHeadVersionStatusInNewBundle(RuleStatus.TC_STAGED);
    }

    public void action_25() {
      getstateHolder().changeHeadVersionStatusInNewBundle(RuleStatus.TC_APPROVED);
    }

    public void action_29() {
      getstateHolder().deploySelectedVersion();
    }

    public void action_4() {
      getCurrentLocation().commit();
    }

    public void action_5() {
      getCurrentLocation().cancel();
    }

    public void action_8() {
      getCurrentLocation().startEditing();
      getstateHolder().createDraftBasedOnSelectedVersion();
    }

    public Boolean available_0() {
      // An import in progress disables the button outright, before any permission check runs. With
      // no holder, canEditRule receives null.
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      if (holder != null && holder.isImportInProgress()) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      return RulePermissionUIHelper.canEditRule(current != null ? current.getSelectedVersion() : null);
    }

    public Boolean available_23() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      if (holder != null && holder.isImportInProgress()) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      return RulePermissionUIHelper.canApproveRule(current != null ? current.getSelectedVersion() : null);
    }

    /**
     * Unlike available_0 and available_23, this check has no import-in-progress guard and rests
     * only on deploy permission.
     */
    public Boolean available_27() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      return RulePermissionUIHelper.canDeployRule(holder != null ? holder.getSelectedVersion() : null);
    }

    public String confirmMessage_17() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      List<?> history = holder != null ? holder.getHistory() : null;
      // A null holder or null history counts as zero versions, so it falls through to the version
      // message. For example, a history of 3 gives DeleteVersionConfirmation and a history of 1
      // gives DeleteRuleConfirmation.
      int count = history != null ? history.size() : 0;
      // A single remaining version means the whole rule is deleted
      return count == 1 ? DisplayKey.get("BizRules.StatusTransitionToolbarButtonSet.DeleteRuleConfirmation") : DisplayKey.get("BizRules.StatusTransitionToolbarButtonSet.DeleteVersionConfirmation");
    }

    public String confirmMessage_30() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Returns null when there is no holder.
      return holder != null ? holder.getDeployConfirmationText() : null;
    }

    public String tooltip_26() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Each tooltip asks the matching permission helper for a message about the selected version,
      // or about null when there is no holder.
      return RulePermissionUIHelper.checkAndGetApprovePermissionMsg(holder != null ? holder.getSelectedVersion() : null);
    }

    public String tooltip_3() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      return RulePermissionUIHelper.checkAndGetEditPermissionMsg(holder != null ? holder.getSelectedVersion() : null);
    }

    public String tooltip_31() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      return RulePermissionUIHelper.checkAndGetDeployPermissionMsg(holder != null ? holder.getSelectedVersion() : null);
    }

    public Boolean visible_1() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Shown only when a holder exists and its latest version is selected.
      return holder != null && holder.isLatestVersionSelected();
    }

    public Boolean visible_11() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      return holder != null && holder.isDeleteDraftVisible();
    }

    public Boolean visible_15() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      return holder != null && holder.isDeleteWipVisible();
    }

    public Boolean visible_20() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Shown only for the latest version, and then only when its status is DRAFT. Objects.equals
      // makes a missing version or status count as not DRAFT.
      if (!(holder != null && holder.isLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      RuleVersion version = current != null ? current.getSelectedVersion() : null;
      RuleStatus status = version != null ? version.getStatus() : null;
      return Objects.equals(status, RuleStatus.TC_DRAFT);
    }

    public Boolean visible_24() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Same gate as visible_20, except the selected version must be STAGED.
      if (!(holder != null && holder.isLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      RuleVersion version = current != null ? current.getSelectedVersion() : null;
      RuleStatus status = version != null ? version.getStatus() : null;
      return Objects.equals(status, RuleStatus.TC_STAGED);
    }

    public Boolean visible_28() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Both conditions must hold: deployment is enabled on the holder and the selected version is
      // deployable.
      if (!(holder != null && holder.isDeploymentEnabled())) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      return current != null && current.isSelectedVersionDeployable();
    }

    public Boolean visible_7() {
      RuleDetailsStateHolder<RuleVersion, RuleHead> holder = getstateHolder();
      // Applies only when an older version is selected. It then shows unless the head already has
      // an editable head version; a null head or null head version leaves it visible.
      if (!(holder != null && holder.isNotLatestVersionSelected())) {
        return false;
      }
      RuleDetailsStateHolder<RuleVersion, RuleHead> current = getstateHolder();
      RuleHead head = current != null ? current.getHead() : null;
      RuleVersion headVersion = head != null ? head.getHeadVersion() : null;
      return !(headVersion != null && headVersion.isEditable());
    }

    /**
     * Unchecked cast of the required scope value; a value of another raw type fails here with
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public RuleDetailsStateHolder<RuleVersion, RuleHead> getstateHolder() {
      return (RuleDetailsStateHolder<RuleVersion, RuleHead>) getRequireValue("stateHolder", 0);
    }
    public void setstateHolder(RuleDetailsStateHolder<RuleVersion, RuleHead> value) {
      setRequireValue("stateHolder", 0, value);
    }

    @Override
      public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  }

  @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

}
