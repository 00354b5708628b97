/*
 * Carries one member's review and star value with their phone number and name, in the shape
 * Firebase reads and writes.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * One review under "Ratings/<gymid>"; rating is a whole number from 1 to 5 stored as text.
 */
public class Rating {

    String review,rating,phoneno,name;

    public Rating() {
    }

    /**
     * The arguments are all strings in the order review, rating, phoneno, name, so swapping two
     * still compiles. The rating is passed as text, such as "4".
     */
    public Rating(String review, String rating, String phoneno, String name) {
        this.review = review;
        this.rating = rating;
        this.phoneno = phoneno;
        this.name = name;
    }

    public String getReview() {
        return review;
    }

    public String getRating() {
        return rating;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getName() {
        return name;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setName(String name) {
        this.name = name;
    }
}
