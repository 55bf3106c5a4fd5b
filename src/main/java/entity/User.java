/*
 * A user known only by a display name, fixed when the user is created.
 */
package entity;

import gw.pl.persistence.core.Bean;

public class User implements Bean {
    private String displayName;

    public User(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
