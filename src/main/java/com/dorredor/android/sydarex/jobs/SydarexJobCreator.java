/*
 * Returns a new OfferUpdateJob for any tag starting with "OfferUpdateJobTag", such as
 * "OfferUpdateJobTag3", and null otherwise.
 */
package com.dorredor.android.sydarex.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SydarexJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        if (tag.startsWith("OfferUpdateJobTag")) {
            return new OfferUpdateJob();
        }
        return null;
    }
}
