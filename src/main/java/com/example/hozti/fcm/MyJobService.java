/*
 * Scheduled job that only logs its tag: returning false from onStartJob marks the work as already
 * done, and false from onStopJob asks for no reschedule.
 */
package com.example.hozti.fcm;

import com.example.hozti.chat.utils.Debug;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Debug.e(TAG, "Performing long running task in scheduled job" + jobParameters.getTag());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
