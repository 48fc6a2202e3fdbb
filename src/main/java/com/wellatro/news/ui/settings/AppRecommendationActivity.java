package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import unnamed.AppLinkClickListener;
import unnamed.AppRecommendationCallback;
import unnamed.FileUtil;
import unnamed.FriendAppsRequest;
import unnamed.RecommendedApp;
import unnamed.RefreshThrottle;

/**
 * Apps recommended to the reader: the list saved from the last visit shows at once, and the
 * server's list is asked for once a day (AppRecommendationCallback shows and saves it).
 */
public class AppRecommendationActivity extends HipuBaseAppCompatActivity {
    private static final String SAVED_FILE = "recommended_apps";

    private View loadingView;
    private RecommendedApp[] apps = new RecommendedApp[0];
    private AppAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommendation_activity);
        loadingView = findViewById(R.id.app_recommend_loading);
        adapter = new AppAdapter(this);
        ((ListView) findViewById(R.id.app_recommend_list)).setAdapter(adapter);
        RecommendedApp[] saved = readSavedApps();
        if (saved != null) {
            apps = saved;
            loadingView.setVisibility(View.GONE);
        }
        if (saved == null || RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.REC_APP_LIST, true)) {
            new FriendAppsRequest(new AppRecommendationCallback(this)).execute();
        }
    }

    public static View a(AppRecommendationActivity activity) {
        return activity.loadingView;
    }

    /** Whether the server's list is the one shown already. */
    public static boolean a(AppRecommendationActivity activity, RecommendedApp[] apps) {
        return Arrays.equals(activity.apps, apps);
    }

    public static void b(AppRecommendationActivity activity, RecommendedApp[] apps) {
        activity.apps = apps;
    }

    public static AppAdapter b(AppRecommendationActivity activity) {
        return activity.adapter;
    }

    private File savedFile() {
        return new File(FileUtil.getDataDir(), SAVED_FILE);
    }

    public void saveRecommendedAppToFile(RecommendedApp[] list) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(savedFile()))) {
            out.writeObject(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private RecommendedApp[] readSavedApps() {
        File file = savedFile();
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (RecommendedApp[]) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /** One row an app: its icon, name and description; a tap opens its link. */
    public static class AppAdapter extends BaseAdapter {
        public final AppRecommendationActivity outer;

        AppAdapter(AppRecommendationActivity outer) {
            this.outer = outer;
        }

        @Override
        public int getCount() {
            return outer.apps.length;
        }

        @Override
        public RecommendedApp getItem(int position) {
            return outer.apps[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : outer.getLayoutInflater().inflate(R.layout.app_recommendation_item, parent, false);
            RecommendedApp app = getItem(position);
            if (app != null) {
                ((YdNetworkImageView) view.findViewById(R.id.app_recommend_icon)).setImageUrl(app.icon, 0, true);
                ((TextView) view.findViewById(R.id.app_recommend_name)).setText(app.name);
                ((TextView) view.findViewById(R.id.app_recommend_description)).setText(app.description);
                view.setOnClickListener(new AppLinkClickListener(this, app));
            }
            return view;
        }
    }
}
