package com.dorredor.android.sydarex.jobs;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Splits the day into at most 12 windows and schedules one OfferUpdateJob per window.
 */
public class OffersJobHelper {
    private static final int MAX_OFFER_BACKGROUND_FETCH_LIMIT = 12;
    /**
     * These are millisecond offsets: 8 h = 28,800,000 and 20 h = 72,000,000.
     */
    private static final long DAILY_START_TIME = TimeUnit.HOURS.toMillis(8); // 8AM
    private static final long DAILY_END_TIME = TimeUnit.HOURS.toMillis(20); // 8PM
    private static final long WINDOW_TIME_WHEN_START_TIME_IS_RANDOMIZED = TimeUnit.MINUTES.toMillis(30); // 30 minutes
    /**
     * A window longer than this gets a random 30-minute slot inside it. A window of this length or
     * shorter is used whole.
     */
    private static final long RANDOMISATION_CUT_OFF = TimeUnit.HOURS.toMillis(1); // 1 Hour

    /**
     * Schedule offer background refresh jobs.
     *
     * @param numberOfFampRequests The max number of requests to make for offer background fetch.
     */
    public static void scheduleOfferJobs(int numberOfFampRequests) {
        List<WindowTime> jobWindowTimes = OffersJobHelper.getJobWindowTimes(
                DAILY_START_TIME, DAILY_END_TIME, numberOfFampRequests);

        for (int i = 0; i < jobWindowTimes.size(); i++) {
            WindowTime windowTime = jobWindowTimes.get(i);
            // The index suffix keeps each window's tag unique. SydarexJobCreator and
            // cancelAllJobsWithTag match only on the "OfferUpdateJobTag" prefix.
            String tag = "OfferUpdateJobTag" + i;
            int jobId = OfferUpdateJob.schedule(tag, windowTime
                    .getStartTime(), windowTime.getEndTime());
            Timber.d("Job Scheduled. Tag = " + tag + ", jobId = " + jobId + ", windowTime = "
                    + windowTime);
        }
    }

    /**
     * Cancel all jobs whose tag starts with the specified tag.
     *
     * @param tag Tag prefix to match.
     */
    public static void cancelAllJobsWithTag(String tag) {
        JobManager jobManager = JobManager.instance();

        for (JobRequest jobRequest : jobManager.getAllJobRequests()) {
            String currentJobRequestTag = jobRequest.getTag();
            // Prefix match, so passing "OfferUpdateJobTag" cancels every indexed offer job.
            if (currentJobRequestTag.startsWith(tag)) {
                jobManager.cancelAllForTag(currentJobRequestTag);
                Timber.d("CANCELLING JOB WITH TAG: %s", currentJobRequestTag);
            }
        }
    }

    /**
     * Get the list of window times for refreshing offer data.
     *
     * @param dailyStartTime  The time in millis for the start of the daily start time.
     * @param dailyEndTime    The time in millis for the end of the daily end time
     * @param numberOfWindows The number of window times to get.
     * @return List of {@link WindowTime} objects.
     */
    public static List<WindowTime> getJobWindowTimes(
            final long dailyStartTime, final long dailyEndTime, int numberOfWindows) {

        long currentWindowStartTime = dailyStartTime;
        List<WindowTime> windowTimeList = new ArrayList<>();

        // A negative start, an empty or reversed range, or zero or negative windows all return an
        // empty list, so nothing is scheduled.
        if ((currentWindowStartTime < 0) ||
                (dailyEndTime <= currentWindowStartTime) ||
                numberOfWindows <= 0) {
            return windowTimeList;
        }

        int numberOfRequests;
        // Requests above 12 are capped at 12.
        if (numberOfWindows > MAX_OFFER_BACKGROUND_FETCH_LIMIT) {
            numberOfRequests = MAX_OFFER_BACKGROUND_FETCH_LIMIT;
        } else {
            numberOfRequests = numberOfWindows;
        }
        // This is integer division. Example: 8 AM to 8 PM with 12 requests gives 3,600,000 ms (1
        // h) windows, and with 4 requests gives 3 h windows.
        long scheduleDateJobRequestWindowDuration = (dailyEndTime - currentWindowStartTime) / numberOfRequests;
        // A window of exactly 1 h is not randomized. So 12 requests over 12 hours take the
        // consecutive branch: 8–9, 9–10, and so on up to 19–20.
        boolean randomizeStartTime = scheduleDateJobRequestWindowDuration > RANDOMISATION_CUT_OFF;

        // 1. If the windows are no longer than RANDOMISATION_CUT_OFF, use consecutive windows covering the day.
        if (!randomizeStartTime) {
            do {
                WindowTime windowTime = new WindowTime();
                windowTime.setStartTime(currentWindowStartTime);
                currentWindowStartTime += scheduleDateJobRequestWindowDuration;
                windowTime.setEndTime(currentWindowStartTime);
                windowTimeList.add(windowTime);
            } while (currentWindowStartTime < dailyEndTime && windowTimeList.size() < numberOfRequests);
        } else {

            // 2. If the window is longer than RANDOMISATION_CUT_OFF, randomise the start time within each window so
            // that requests from different devices are spread out.
            long windowRequestEndTime = currentWindowStartTime + scheduleDateJobRequestWindowDuration;

            // Example with 4 requests: the first window is 8:00–11:00. The start is drawn from
            // [8:00, 10:30) and the job window lasts 30 minutes, so it ends by 11:00. nextLong
            // needs origin < bound, which holds because every window here is longer than 1 h.
            for (int i = 0; i < numberOfRequests; i++) {
                // Randomise but leave some time at the end of the window
                long randomTime = ThreadLocalRandom.current()
                        .nextLong(
                                currentWindowStartTime,
                                windowRequestEndTime - WINDOW_TIME_WHEN_START_TIME_IS_RANDOMIZED);
                WindowTime window = new WindowTime();
                window.setStartTime(randomTime);
                window.setEndTime(randomTime + WINDOW_TIME_WHEN_START_TIME_IS_RANDOMIZED);
                windowTimeList.add(window);
                currentWindowStartTime += scheduleDateJobRequestWindowDuration;
                windowRequestEndTime += scheduleDateJobRequestWindowDuration;
            }
        }
        return windowTimeList;
    }
}
