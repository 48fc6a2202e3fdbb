/*
 * Stand-in for the TalkingData ad-tracking SDK, which no registry serves: there is no tracking
 * server here, so every report is dropped.
 */
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channel) {
    }

    public static void setVerboseLogDisable() {
    }

    public static void onCustEvent1() {
    }
}
