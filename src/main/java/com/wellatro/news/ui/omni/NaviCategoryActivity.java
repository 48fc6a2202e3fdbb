package com.wellatro.news.ui.omni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CardItem2;

/**
 * The navigation category page. Minimal form written for the content-web part (WebJsBridge
 * opens it); the channels-home part owns this class.
 */
public class NaviCategoryActivity extends HipuBaseAppCompatActivity {

    /** Opens the category page of a navigation item: its level (template), its id and its name. */
    public static void launchActivity(Context context, CardItem2.Template template, String targetId, String name) {
        Intent intent = new Intent(context, NaviCategoryActivity.class);
        intent.putExtra("template", template == null ? null : template.name());
        intent.putExtra("target_id", targetId);
        intent.putExtra("name", name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
