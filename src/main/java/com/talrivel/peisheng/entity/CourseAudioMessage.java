/*
 * Carries audio progress as two millisecond counts, the total and the current position. Both are
 * int, which tops out at about 24.8 days, and the setters let one instance be filled field by
 * field.
 */
package com.talrivel.peisheng.entity;

/**
 * Progress of the audio being played, in milliseconds.
 */
public class CourseAudioMessage {
    private int allDuration;
    private int currentDuration;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }
}
