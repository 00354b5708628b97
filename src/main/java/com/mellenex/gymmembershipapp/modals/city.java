/*
 * Holds a city's name and photo as Firebase reads them, through the empty constructor and the
 * get/set pairs.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * Plain data holder for a city row.
 */
public class city {

    String name,photo;

    public city() {
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
