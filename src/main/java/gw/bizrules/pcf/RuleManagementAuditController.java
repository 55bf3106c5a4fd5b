/*
 * Presents the recorded activities of rule versions to the audit pages. The importingVersion flag
 * switches both the history, which becomes the single version, and the version label, which
 * becomes the importing label built from the version's status. ActivityType is a fixed set of
 * seven constants, with one list in life order and another in importance order. Activity wraps one
 * recorded entry, and AggregateEntry pairs a version with its activities so that the latest of a
 * given type can be looked up.
 */
package gw.bizrules.pcf;

import entity.Rule;
import entity.RuleHead;
import entity.RuleVersion;
import entity.RuleVersionActivity;

import gw.api.locale.DisplayKey;
import gw.bizrules.management.BizRulesVersionController;
import gw.i18n.DateTimeFormat;
import gw.util.GWBaseDateEnhancement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// The audit history of rule versions, as the versions recorded it
public class RuleManagementAuditController<V extends RuleVersion, H> {
    /**
     * Used only to label an existing version.
     */
    private final BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController;
    private final boolean importingVersion;

    public RuleManagementAuditController(BizRulesVersionController<Rule, RuleVersion, RuleHead> versionController, boolean importingVersion) {
        this.versionController = versionController;
        this.importingVersion = importingVersion;
    }

    // The versions of the version's rule, the version selected; an importing version stands alone
    public RuleHistoryHolder<V, H> createHistoryHolder(V version) {
        // An importing version skips the rule and head lookup entirely. A version whose head is
        // null also stands alone.
        RuleHead head = importingVersion ? null : version.getRule().getHead();
        List<V> versions = new ArrayList<>();
        if (head != null) {
            // Each version of the head is cast to V without a check.
            head.getVersions().forEach(other -> versions.add((V) other));
        } else {
            versions.add(version);
        }
        return new RuleHistoryHolder<>(versions, version);
    }

    // The activity types in the order of a version's life
    public List<ActivityType> getOrderedActivityTypes() {
        // List.of gives an unmodifiable list, so callers cannot reorder or change the shared
        // constant.
        return ActivityType.ALL;
    }

    public List<Activity> getVersionActivities(V version) {
        List<Activity> activities = new ArrayList<>();
        if (version != null) {
            // A null version gives an empty list. The order follows version.getActivities.
            version.getActivities().forEach(activity -> activities.add(new Activity(activity)));
        }
        return activities;
    }

    // The latest activity of the most important type done to the version on this system: deployed, then approved,
    // staged, imported, exported, edited, created
    public Activity getMostImportantActivity(V version) {
        List<Activity> activities = getVersionActivities(version);
        // removeIf works on the fresh list built above, so the version's own records are not
        // changed.
        activities.removeIf(activity -> activity.recorded.getImportTime() != null);
        // The first type in importance order that has any match wins. For example, with activities
        // edited, approved, edited, the approved one is returned even though an edit came later.
        // If no activity matches, the result is null.
        for (ActivityType type : ActivityType.BY_IMPORTANCE) {
            Activity latest = latest(activities, type);
            if (latest != null) {
                return latest;
            }
        }
        return null;
    }

    private static Activity latest(List<Activity> activities, ActivityType type) {
        // Keeps the last match in list order; timestamps are never compared, so "latest" depends
        // on the order of the list.
        Activity latest = null;
        for (Activity activity : activities) {
            if (activity.getActivityType() == type) {
                latest = activity;
            }
        }
        return latest;
    }

    public List<AggregateEntry<V>> getAggregateActivities(List<V> versions) {
        List<AggregateEntry<V>> entries = new ArrayList<>();
        for (V version : versions) {
            entries.add(new AggregateEntry<>(version, getVersionActivities(version)));
        }
        return entries;
    }

    public String getVersionLabel(V version) {
        return importingVersion ? DisplayKey.get("BizRules.Import.ImportingVersion", version.getStatus().getDisplayName())
            : versionController.getLabelForExistingVersion(version, false);
    }

    public static class ActivityType {
        public static final ActivityType CREATED = new ActivityType("created");
        public static final ActivityType EDITED = new ActivityType("edited");
        public static final ActivityType STAGED = new ActivityType("staged");
        public static final ActivityType APPROVED = new ActivityType("approved");
        public static final ActivityType DEPLOYED = new ActivityType("deployed");
        public static final ActivityType EXPORTED = new ActivityType("exported");
        public static final ActivityType IMPORTED = new ActivityType("imported");
        /**
         * Returned by getOrderedActivityTypes, and also used by of to look up a code.
         */
        static final List<ActivityType> ALL = List.of(CREATED, EDITED, STAGED, APPROVED, DEPLOYED, EXPORTED, IMPORTED);
        /**
         * The same seven types as ALL, in the order getMostImportantActivity tries them.
         */
        static final List<ActivityType> BY_IMPORTANCE = List.of(DEPLOYED, APPROVED, STAGED, IMPORTED, EXPORTED, EDITED, CREATED);
        private final String code;

        /**
         * The constructor is private, so these seven constants are the only instances, and
         * comparing types with == is valid.
         */
        private ActivityType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return DisplayKey.get("BizRules.Activity." + code);
        }

        static ActivityType of(String code) {
            // An unknown code gives null, so that activity matches no type in latest.
            return ALL.stream().filter(type -> type.code.equals(code)).findFirst().orElse(null);
        }
    }

    public static class Activity {
        private final RuleVersionActivity recorded;

        Activity(RuleVersionActivity activity) {
            this.recorded = activity;
        }

        public ActivityType getActivityType() {
            return ActivityType.of(recorded.getActivityType());
        }

        public String getUserName() {
            return recorded.getUserName();
        }

        public Date getTimestamp() {
            return recorded.getTimestamp();
        }

        public String getSystemId() {
            return recorded.getSystemId();
        }

        // Empty for an activity done on this system
        public String getImportTimeAsString(DateTimeFormat dateFormat, DateTimeFormat timeFormat) {
            Date time = recorded.getImportTime();
            // The date and the time are joined by a single space.
            return time != null ? GWBaseDateEnhancement.formatDate(time, dateFormat) + " " + GWBaseDateEnhancement.formatTime(time, timeFormat) : "";
        }

        public String getImportUserAsString() {
            // A null import user becomes an empty string.
            return recorded.getImportUser() != null ? recorded.getImportUser() : "";
        }
    }

    // A version and its latest activity of each type
    public static class AggregateEntry<T> {
        private final T version;
        private final List<Activity> activities;

        AggregateEntry(T version, List<Activity> activities) {
            this.version = version;
            this.activities = activities;
        }

        public T getVersion() {
            return version;
        }

        public Activity getActivityByType(ActivityType type) {
            // The last activity of that type in list order, or null if there is none.
            return latest(activities, type);
        }
    }
}
