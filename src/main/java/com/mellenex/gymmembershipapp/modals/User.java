/*
 * Mirrors one member record. Firebase takes property names from the getters, so the phone number's
 * key is phoneNo with a capital N, while the others are all lower case.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * A member's record under "Users/<phone number>". A name of "na" means signup is not finished.
 */
public class User {

    String name,email,phoneNo,password,photo,token;

    public User() {
    }

    /**
     * UserSignup calls this with name "na" and null email, photo and token. Firebase leaves null
     * properties out of the written record, so those keys appear only when set later, as
     * UserSignup1 does for name and email.
     */
    public User(String name, String email, String phoneNo, String password, String photo, String token) {
        this.name = name;
        this.email = email;
        this.phoneNo = phoneNo;
        this.password = password;
        this.photo = photo;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getToken() {
        return token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
