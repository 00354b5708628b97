/*
 * Stores one month's set of discount values plus a count as seven text fields, with only getters
 * and setters and no calculation.
 */
package com.mellenex.gymmembershipapp.modals;

public class MonthlyDiscount {

    /**
     * Numbers such as count are held as text, so incrementing or comparing them needs parsing
     * first. Compared as Strings, "10" is less than "9".
     */
    String currentmonth,firstdiscount,seconddiscount,thirddiscount,alldiscounts,fourthdiscount,count;

    public MonthlyDiscount() {
    }

    /**
     * The parameter order puts alldiscounts before fourthdiscount, matching the field list rather
     * than the numbered sequence, so positional callers must follow this order exactly. A swap
     * still compiles because every parameter is a String.
     */
    public MonthlyDiscount(String currentmonth, String firstdiscount, String seconddiscount, String thirddiscount, String alldiscounts, String fourthdiscount, String count) {
        this.currentmonth = currentmonth;
        this.firstdiscount = firstdiscount;
        this.seconddiscount = seconddiscount;
        this.thirddiscount = thirddiscount;
        this.alldiscounts = alldiscounts;
        this.fourthdiscount = fourthdiscount;
        this.count = count;
    }

    public String getCurrentmonth() {
        return currentmonth;
    }

    public String getFirstdiscount() {
        return firstdiscount;
    }

    public String getSeconddiscount() {
        return seconddiscount;
    }

    public String getThirddiscount() {
        return thirddiscount;
    }

    public String getAlldiscounts() {
        return alldiscounts;
    }

    public void setCurrentmonth(String currentmonth) {
        this.currentmonth = currentmonth;
    }

    public void setFirstdiscount(String firstdiscount) {
        this.firstdiscount = firstdiscount;
    }

    public void setSeconddiscount(String seconddiscount) {
        this.seconddiscount = seconddiscount;
    }

    public void setThirddiscount(String thirddiscount) {
        this.thirddiscount = thirddiscount;
    }

    public void setAlldiscounts(String alldiscounts) {
        this.alldiscounts = alldiscounts;
    }

    public String getFourthdiscount() {
        return fourthdiscount;
    }

    public String getCount() {
        return count;
    }

    public void setFourthdiscount(String fourthdiscount) {
        this.fourthdiscount = fourthdiscount;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
