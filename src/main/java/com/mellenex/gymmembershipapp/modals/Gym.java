/*
 * Maps a gym record field by field. Firebase builds it with the empty constructor and fills each
 * property whose key matches a getter or setter name, such as monthlycharges, leaving the rest
 * null. The class does no parsing or checking; callers turn the values into numbers themselves, so
 * a rating such as "4.5" must be parsed before it is compared or summed.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * A gym record under "gyms". Charges, discounts, rating and coordinates are all stored as text.
 */
public class Gym {

    /**
     * These hold the gym's identity, contact details, schedule and location. lat and lng must be
     * parsed into numbers before use as coordinates.
     */
    String gymid,name,address,city,phoneno,email,website,openingtime,closingtime,workingdays,facilities,rating,photo,lat,lng;
    /**
     * There is one price per plan length; a caller picks the one that matches the chosen plan.
     */
    String monthlycharges,quarterlycharges,sixmonthlycharges,yearlycharges;
    /**
     * These hold the prices of optional extras, the two discounts and the commission, all kept as
     * received with no defaults. A key missing from the record leaves its field null, so a caller
     * must check before parsing.
     */
    String haveoptions,personaltrainercharges,dietitiancharges,treadmillcharges,studentdiscount,couplediscount,admincomission;

    /**
     * Firebase's mapping needs this, because it creates the object before setting its properties.
     */
    public Gym() {
    }

    /**
     * The getters also define the keys Firebase uses when it writes a Gym, so getGymid is stored
     * as gymid.
     */
    public String getGymid() {
        return gymid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getOpeningtime() {
        return openingtime;
    }

    public String getClosingtime() {
        return closingtime;
    }

    public String getWorkingdays() {
        return workingdays;
    }

    public String getFacilities() {
        return facilities;
    }

    public String getRating() {
        return rating;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns the text as stored. Double.parseDouble("19.07") would give the number 19.07, while
     * null or an empty string makes that call throw.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMonthlycharges() {
        return monthlycharges;
    }

    public String getQuarterlycharges() {
        return quarterlycharges;
    }

    public String getSixmonthlycharges() {
        return sixmonthlycharges;
    }

    public String getYearlycharges() {
        return yearlycharges;
    }

    public String getHaveoptions() {
        return haveoptions;
    }

    public String getPersonaltrainercharges() {
        return personaltrainercharges;
    }

    public String getDietitiancharges() {
        return dietitiancharges;
    }

    public String getTreadmillcharges() {
        return treadmillcharges;
    }

    public String getStudentdiscount() {
        return studentdiscount;
    }

    public String getCouplediscount() {
        return couplediscount;
    }

    public String getAdmincomission() {
        return admincomission;
    }

    /**
     * Setters store the value as given, with no trimming or validation; Firebase calls them when
     * it reads a record.
     */
    public void setGymid(String gymid) {
        this.gymid = gymid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setOpeningtime(String openingtime) {
        this.openingtime = openingtime;
    }

    public void setClosingtime(String closingtime) {
        this.closingtime = closingtime;
    }

    public void setWorkingdays(String workingdays) {
        this.workingdays = workingdays;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMonthlycharges(String monthlycharges) {
        this.monthlycharges = monthlycharges;
    }

    public void setQuarterlycharges(String quarterlycharges) {
        this.quarterlycharges = quarterlycharges;
    }

    public void setSixmonthlycharges(String sixmonthlycharges) {
        this.sixmonthlycharges = sixmonthlycharges;
    }

    public void setYearlycharges(String yearlycharges) {
        this.yearlycharges = yearlycharges;
    }

    public void setHaveoptions(String haveoptions) {
        this.haveoptions = haveoptions;
    }

    public void setPersonaltrainercharges(String personaltrainercharges) {
        this.personaltrainercharges = personaltrainercharges;
    }

    public void setDietitiancharges(String dietitiancharges) {
        this.dietitiancharges = dietitiancharges;
    }

    public void setTreadmillcharges(String treadmillcharges) {
        this.treadmillcharges = treadmillcharges;
    }

    public void setStudentdiscount(String studentdiscount) {
        this.studentdiscount = studentdiscount;
    }

    public void setCouplediscount(String couplediscount) {
        this.couplediscount = couplediscount;
    }

    public void setAdmincomission(String admincomission) {
        this.admincomission = admincomission;
    }
}
