/*
 * Carries one membership record as sixteen text fields covering identifiers, dates, status values
 * and money amounts, with no behaviour of its own. Every field has a plain getter and setter, and
 * the no-argument constructor leaves all of them null until they are set.
 */
package com.mellenex.gymmembershipapp.modals;

public class Membership {

    /**
     * All amounts and dates are kept as Strings, so any arithmetic or date comparison needs the
     * caller to parse them first. Compared as text, "9" sorts after "10".
     */
    String gymid,phoneno,fees,startdate,enddate,duration,status,gymname,detail,totalharges,razorpayid;
    String transferstatus;
    /**
     * Nothing here computes or checks one amount field from another, so callers must keep them
     * consistent with each other.
     */
    String admincomission,paymentstatus,razorpayfee,actualamount;


    /**
     * The empty constructor and the public getter and setter pairs give the bean shape that
     * reflection-based mappers use to create and fill an instance.
     */
    public Membership() {
    }

    /**
     * Arguments are positional and all of type String, so passing two of them in swapped order
     * still compiles and is stored silently. The order here follows the field declarations.
     */
    public Membership(String gymid, String phoneno, String fees, String startdate, String enddate, String duration, String status, String gymname, String detail,
                      String totalharges, String razorpayid, String transferstatus, String admincomission, String paymentstatus, String razorpayfee, String actualamount) {
        this.gymid = gymid;
        this.phoneno = phoneno;
        this.fees = fees;
        this.startdate = startdate;
        this.enddate = enddate;
        this.duration = duration;
        this.status = status;
        this.gymname = gymname;
        this.detail = detail;
        this.totalharges = totalharges;
        this.razorpayid = razorpayid;
        this.transferstatus = transferstatus;
        this.admincomission = admincomission;
        this.paymentstatus = paymentstatus;
        this.razorpayfee = razorpayfee;
        this.actualamount = actualamount;
    }

    public String getGymid() {
        return gymid;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getFees() {
        return fees;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public void setGymid(String gymid) {
        this.gymid = gymid;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGymname() {
        return gymname;
    }

    public void setGymname(String gymname) {
        this.gymname = gymname;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Getter and setter names follow the field spelling exactly, and bean-style mapping matches
     * property names on that spelling.
     */
    public String getTotalharges() {
        return totalharges;
    }

    public void setTotalharges(String totalharges) {
        this.totalharges = totalharges;
    }

    public String getRazorpayid() {
        return razorpayid;
    }

    public void setRazorpayid(String razorpayid) {
        this.razorpayid = razorpayid;
    }

    public String getTransferstatus() {
        return transferstatus;
    }

    public String getAdmincomission() {
        return admincomission;
    }

    public void setTransferstatus(String transferstatus) {
        this.transferstatus = transferstatus;
    }

    public void setAdmincomission(String admincomission) {
        this.admincomission = admincomission;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public String getRazorpayfee() {
        return razorpayfee;
    }

    public String getActualamount() {
        return actualamount;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public void setRazorpayfee(String razorpayfee) {
        this.razorpayfee = razorpayfee;
    }

    public void setActualamount(String actualamount) {
        this.actualamount = actualamount;
    }
}
