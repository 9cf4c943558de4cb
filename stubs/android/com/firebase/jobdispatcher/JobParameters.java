// Stand-in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher): the job handed to a
// JobService, named by its tag.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
