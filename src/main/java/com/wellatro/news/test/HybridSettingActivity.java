package com.wellatro.news.test;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.HybridSettingSwitchMap;
import unnamed.SettingsButtonListener;

/**
 * The hybrid (web) settings test page, opened from the test page (TestPagePresenter): lists what
 * the hybrid pages keep on the device (a colour value as a swatch) with a button that clears it
 * and one that fetches the open-app log and closes the page.
 */
public class HybridSettingActivity extends HipuBaseAppCompatActivity {

    /** What one row of the page shows. */
    public enum ItemType {
        Text, Color, Button
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        setContentView(scroll);
        SettingsPage.refresh(new SettingsPage(this, list));
    }

    /** The page's rows, built again on each refresh. */
    public static class SettingsPage {
        public final HybridSettingActivity activity;
        final LinearLayout list;

        SettingsPage(HybridSettingActivity activity, LinearLayout list) {
            this.activity = activity;
            this.list = list;
        }

        public static void refresh(SettingsPage page) {
            page.list.removeAllViews();
            Map<String, ?> data = new TreeMap<String, Object>(page.activity
                    .getSharedPreferences("hybrid_data", Context.MODE_PRIVATE).getAll());
            List<String[]> rows = new ArrayList<String[]>();
            for (Map.Entry<String, ?> entry : data.entrySet()) {
                String value = String.valueOf(entry.getValue());
                rows.add(new String[]{isColor(value) ? "Color" : "Text", entry.getKey(), value});
            }
            rows.add(new String[]{"Button", "clear", "Clear"});
            rows.add(new String[]{"Button", "fetch", "Fetch"});
            for (String[] row : rows) {
                page.list.addView(makeRow(page, ItemType.valueOf(row[0]), row[1], row[2]));
            }
        }

        private static boolean isColor(String value) {
            if (!value.startsWith("#")) {
                return false;
            }
            try {
                Color.parseColor(value);
                return true;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        private static android.view.View makeRow(SettingsPage page, ItemType type, String key, String value) {
            Context context = page.activity;
            switch (HybridSettingSwitchMap.$SwitchMap$com$wellatro$news$test$HybridSettingActivity$ItemType[type.ordinal()]) {
                case 2:
                    TextView swatch = new TextView(context);
                    swatch.setText(key + ": " + value);
                    swatch.setBackgroundColor(Color.parseColor(value));
                    return swatch;
                case 3:
                    Button button = new Button(context);
                    button.setText(value);
                    button.setTag(key);
                    button.setOnClickListener(new SettingsButtonListener(page));
                    return button;
                default:
                    TextView text = new TextView(context);
                    text.setText(key + ": " + value);
                    return text;
            }
        }
    }
}
