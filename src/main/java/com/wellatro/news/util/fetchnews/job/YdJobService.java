package com.wellatro.news.util.fetchnews.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.wellatro.news.HipuService;

/**
 * Runs the jobs JobServiceHelper schedules (every ten minutes, and when charging, idle or on an
 * unmetered network): each one asks HipuService to fetch the latest push news. The work happens
 * in the service, so the job ends at once.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class YdJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent(this, HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_PUSH);
        try {
            startService(intent);
        } catch (RuntimeException e) {
            // a background start the system refuses waits for the next job
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
