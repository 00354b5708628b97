/*
 * Holds one offer's text, photo reference, validity and storage path as four Strings, created
 * empty for setter-based filling or in one step through the constructor.
 */
package com.mellenex.gymmembershipapp.modals;

public class offers {

    /**
     * Validity is kept as plain text, so nothing here checks it or compares it against a date. The
     * fields are package-private and may start null.
     */
    String offertext,photo,validity,storagepath;

    public offers() {
    }

    public offers(String offertext, String photo, String validity, String storagepath) {
        this.offertext = offertext;
        this.photo = photo;
        this.validity = validity;
        this.storagepath = storagepath;
    }

    public String getOffertext() {
        return offertext;
    }

    public String getPhoto() {
        return photo;
    }

    public String getValidity() {
        return validity;
    }

    public String getStoragepath() {
        return storagepath;
    }

    public void setOffertext(String offertext) {
        this.offertext = offertext;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setStoragepath(String storagepath) {
        this.storagepath = storagepath;
    }
}
