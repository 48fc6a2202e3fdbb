/*
 * Stand-in for the Alipay SDK, which no registry serves. There is no payment service here, so
 * every payment answers unpaid: the result carries a status other than a paid one (9000 or 8000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers unpaid for every order. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={4000};memo={payment service unavailable};result={}";
    }
}
