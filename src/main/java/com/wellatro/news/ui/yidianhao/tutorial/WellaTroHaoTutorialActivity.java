package com.wellatro.news.ui.yidianhao.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.List;

import unnamed.TutorialBackClickListener;
import unnamed.BackHandler;
import unnamed.BaseChooseFragment;
import unnamed.CategoryChooseFragment;
import unnamed.WeMediaCategoryItem;
import unnamed.CategoryLoader;
import unnamed.Channel;
import unnamed.ChooserCallback;
import unnamed.FragmentSelectionListener;
import unnamed.WellaTroHaoTutorialCallback;

/**
 * The media accounts guide: the reader picks categories, then the accounts of the packages those
 * categories offer, and subscribes to them. Each step is a fragment in one container.
 */
public class WellaTroHaoTutorialActivity extends HipuBaseAppCompatActivity implements ChooserCallback, FragmentSelectionListener {
    private CategoryLoader loader;
    private CategoryChooseFragment categoryFragment;
    private BaseChooseFragment packageFragment;
    private Fragment selectedFragment;
    private View loadingView;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, WellaTroHaoTutorialActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellatro_hao_tutorial_activity);
        loadingView = findViewById(R.id.loading);
        findViewById(R.id.back).setOnClickListener(new TutorialBackClickListener(this));
        loader = new CategoryLoader(new WellaTroHaoTutorialCallback(this));
        startRequest();
        loader.loadCategories();
    }

    @Override
    public void onDestroy() {
        loader.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (selectedFragment instanceof BackHandler && ((BackHandler) selectedFragment).handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    private void startRequest() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public static void onRequestFinished(WellaTroHaoTutorialActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public static CategoryChooseFragment getCategoryFragment(WellaTroHaoTutorialActivity activity) {
        return activity.categoryFragment;
    }

    public static void setCategoryFragment(WellaTroHaoTutorialActivity activity, CategoryChooseFragment fragment) {
        activity.categoryFragment = fragment;
    }

    public static BaseChooseFragment getPackageFragment(WellaTroHaoTutorialActivity activity) {
        return activity.packageFragment;
    }

    public static void setPackageFragment(WellaTroHaoTutorialActivity activity, BaseChooseFragment fragment) {
        activity.packageFragment = fragment;
    }

    @Override
    public void setSelectedFragment(Fragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onFinishChooseCategory(List<WeMediaCategoryItem> selectedCategory) {
        if (loader.submitCategories(selectedCategory)) {
            startRequest();
        }
    }

    @Override
    public void onFinishChooseWellatroHao(List<Channel> selectedWellatroHao) {
        if (loader.uploadWellatroHaos(selectedWellatroHao)) {
            startRequest();
        }
    }

    @Override
    public void launchHomePage() {
        NavibarHomeActivity.launchToChannel(this, null, false);
        finish();
    }

    @Override
    public void launchWellatroHao() {
        NavibarHomeActivity.launchWellaTroHaoGroup(this);
        finish();
    }

    @Override
    public void onResetCategory() {
        startRequest();
        loader.loadCategories();
    }
}
