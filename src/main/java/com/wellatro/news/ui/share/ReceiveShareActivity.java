package com.wellatro.news.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;

import unnamed.ReceiveShareFinishRunnable;

/**
 * Takes a link that another app shares to this one (ACTION_SEND of text): ReceiveShareService
 * saves it to the reader's favourites, and the page closes at once, leaving the sharing app on
 * screen.
 */
public class ReceiveShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent == null ? null : findUrl(intent.getStringExtra(Intent.EXTRA_TEXT));
        if (url != null) {
            Intent save = new Intent(this, ReceiveShareService.class);
            save.putExtra(ReceiveShareService.EXTRA_URL, url);
            save.putExtra(ReceiveShareService.EXTRA_TITLE, intent.getStringExtra(Intent.EXTRA_SUBJECT));
            startService(save);
        }
        new Handler(Looper.getMainLooper()).post(new ReceiveShareFinishRunnable(this));
    }

    /** The first web address in the shared text, or null. */
    static String findUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
