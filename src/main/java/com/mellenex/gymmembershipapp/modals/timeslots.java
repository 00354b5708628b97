/*
 * Holds a slot's start and end time as text, which ShowGymTimeslotsAdapter joins into one row
 * label.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * One time slot under "timeslots/<gymid>".
 */
public class timeslots {

    String starttime,endtime;

    public timeslots() {
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
