package entity;

import gw.pl.persistence.core.Bean;

import java.util.Date;

// An export of rules to a rules file
public class RuleExportTask implements Bean {
    private Date startTime;
    private User startedBy;
    private byte[] data;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public User getStartedBy() {
        return startedBy;
    }

    public void setStartedBy(User startedBy) {
        this.startedBy = startedBy;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean hasData() {
        return data != null;
    }
}
