/*
 * Holds one photo entry's path and caption; a key missing from the record leaves that field null
 * after Firebase fills it.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * One photo under "gymphotos/<gymid>".
 */
public class GymPhotos {

    String path,caption;

    public GymPhotos() {
    }

    public String getPath() {
        return path;
    }

    public String getCaption() {
        return caption;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
