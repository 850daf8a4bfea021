package com.dorredor.android.sydarex.jobs;

/**
 * One window of the day in which an offer refresh job may run, as epoch milliseconds.
 */
public class WindowTime {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "WindowTime{startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
