package com.wellatro.news.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.OfflineLogger;

/**
 * Started by a "debug" push: sends the offline report log to the server at once.
 */
public class DebugReportService extends IntentService {

    public DebugReportService() {
        super("DebugReportService");
    }

    public static void launchFromPush(Context context) {
        context.startService(new Intent(context, DebugReportService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OfflineLogger.flush();
    }
}
