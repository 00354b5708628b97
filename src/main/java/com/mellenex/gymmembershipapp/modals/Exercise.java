/*
 * Holds one exercise name; the empty constructor lets Firebase's getValue build it from a record.
 */
package com.mellenex.gymmembershipapp.modals;

/**
 * One exercise under "exercises/<gymid>".
 */
public class Exercise {

    String exercisename;

    public Exercise() {
    }

    public String getExercisename() {
        return exercisename;
    }

    public void setExercisename(String exercisename) {
        this.exercisename = exercisename;
    }
}
