/*
 * Stand-in for the maker's analytics agent (com.wellatro.sdk), which no registry serves. It keeps
 * the settings the app hands it and reports nothing.
 */
package com.wellatro.sdk;

import android.content.Context;

public class YDAgent {
    public static boolean LOG_ON = false;
    private static String appKey;
    private static String channel;
    private static boolean reportUncaughtExceptions = true;

    public static void init(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
