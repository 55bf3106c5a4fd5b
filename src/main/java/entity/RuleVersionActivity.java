package entity;

import gw.pl.persistence.core.Bean;

import java.util.Date;

// Something done to a rule version: what (an activity type code), by whom, when, and on which system; an activity
// that came with an import also tells when and by whom it was imported
public class RuleVersionActivity implements Bean {
    private String activityType;
    private String userName;
    private Date timestamp;
    private String systemId;
    private Date importTime;
    private String importUser;

    public RuleVersionActivity(String activityType, String userName, Date timestamp, String systemId) {
        this.activityType = activityType;
        this.userName = userName;
        this.timestamp = timestamp;
        this.systemId = systemId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getUserName() {
        return userName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getSystemId() {
        return systemId;
    }

    public Date getImportTime() {
        return importTime;
    }

    public String getImportUser() {
        return importUser;
    }

    // The same activity, brought in by an import
    public RuleVersionActivity imported(Date time, String user) {
        RuleVersionActivity copy = new RuleVersionActivity(activityType, userName, timestamp, systemId);
        copy.importTime = time;
        copy.importUser = user;
        return copy;
    }
}
