package com.wellatro.news.ui.omni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CardItem2;
import unnamed.ItemClickHandler;
import unnamed.NaviCategoryAdapter;
import unnamed.NaviDataListener;
import unnamed.NaviDrawerListener;
import unnamed.NaviItemClickListener;
import unnamed.NaviScrollListener;

/**
 * The navigation category page: the entries of one navigation level, loaded by the list's
 * adapter. A side drawer, locked while closed, belongs to the selected entry; the short-named
 * accessors are the ones the page's listeners call.
 */
public class NaviCategoryActivity extends HipuBaseAppCompatActivity {
    private static final String TAG = NaviCategoryActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private ListView listView;
    private View loadingView;
    private NaviCategoryAdapter adapter;
    private final ItemClickHandler clickHandler = new ItemClickHandler("navi_category");
    /** Set when new entries arrived; the drawer refreshes the list once it opens. */
    private boolean listChanged;
    private boolean drawerShown;
    private int selectedPosition = -1;
    private CardItem2 selectedItem;
    private final SelectedRow selectedRow = new SelectedRow();

    /** Opens the category page of a navigation item: its level (template), its id and its name. */
    public static void launchActivity(Context context, CardItem2.Template template, String targetId, String name) {
        Intent intent = new Intent(context, NaviCategoryActivity.class);
        intent.putExtra("template", template);
        intent.putExtra("interestId", targetId);
        intent.putExtra("title", name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_category_activity);
        setTitle(getIntent().getStringExtra("title"));
        drawerLayout = (DrawerLayout) findViewById(R.id.navi_category_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new NaviDrawerListener(this));
        listView = (ListView) findViewById(R.id.navi_category_list);
        loadingView = findViewById(R.id.navi_category_loading);
        listView.setOnItemClickListener(new NaviItemClickListener(this));
        listView.setOnScrollListener(new NaviScrollListener(this));
        adapter = new NaviCategoryAdapter(this);
        adapter.setListener(new NaviDataListener(this));
        CardItem2.Template template = (CardItem2.Template) getIntent().getSerializableExtra("template");
        adapter.loadItems(getIntent().getStringExtra("interestId"),
                template == null ? CardItem2.Template.NAVI_LEVEL1 : template);
    }

    /** The selected entry's row highlight. */
    public class SelectedRow {
        public void a(boolean highlighted) {
            if (selectedItem != null) {
                selectedItem.selected = highlighted;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static String q() {
        return TAG;
    }

    public static int a(NaviCategoryActivity activity) {
        return activity.selectedPosition;
    }

    public static CardItem2 b(NaviCategoryActivity activity) {
        return activity.selectedItem;
    }

    public static void a(NaviCategoryActivity activity, boolean listChanged) {
        activity.listChanged = listChanged;
    }

    public static void b(NaviCategoryActivity activity, boolean drawerShown) {
        activity.drawerShown = drawerShown;
    }

    public static DrawerLayout c(NaviCategoryActivity activity) {
        return activity.drawerLayout;
    }

    public static boolean d(NaviCategoryActivity activity) {
        return activity.listChanged;
    }

    public static NaviCategoryAdapter e(NaviCategoryActivity activity) {
        return activity.adapter;
    }

    public static SelectedRow f(NaviCategoryActivity activity) {
        return activity.selectedRow;
    }

    /** Forgets the selected entry once its drawer has closed. */
    public static void g(NaviCategoryActivity activity) {
        activity.selectedItem = null;
        activity.selectedPosition = -1;
    }

    public static ItemClickHandler h(NaviCategoryActivity activity) {
        return activity.clickHandler;
    }

    public static View i(NaviCategoryActivity activity) {
        return activity.loadingView;
    }

    public static ListView j(NaviCategoryActivity activity) {
        return activity.listView;
    }
}
