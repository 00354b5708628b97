package com.mellenex.gymmembershipapp.modals;

/**
 * The published app version under "version"; both values are read as numbers.
 */
public class VersionInfo {

    String versioncode,versionname;

    public VersionInfo() {
    }

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
