package com.sellatro.infinity.Model;

/**
 * Holds one start value, which getStart returns unchanged.
 */
public class ModelReplayDate {
    private String start;

    public ModelReplayDate(String start) {
        this.start = start;
    }

    public String getStart() {
        return this.start;
    }
}
