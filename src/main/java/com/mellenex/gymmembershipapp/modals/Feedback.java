/*
 * Carries a member's query with their phone number and name. Firebase reads and writes it through
 * the empty constructor and the get/set pairs, under the keys query, phoneno and name.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * A member's query stored under "feedback".
 */
public class Feedback {

    String query,phoneno,name;

    public Feedback() {
    }

    public Feedback(String query, String phoneno, String name) {
        this.query = query;
        this.phoneno = phoneno;
        this.name = name;
    }

    public String getQuery() {
        return query;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getName() {
        return name;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setName(String name) {
        this.name = name;
    }
}
