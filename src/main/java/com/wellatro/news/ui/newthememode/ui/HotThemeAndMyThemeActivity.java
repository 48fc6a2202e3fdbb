package com.wellatro.news.ui.newthememode.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.HotThemeFragment;
import unnamed.MyThemeFragment;
import unnamed.ThemeContract;
import unnamed.ThemePresenter;

/**
 * The theme screen: a hot tab and a my tab, both driven by one ThemePresenter.
 */
public class HotThemeAndMyThemeActivity extends HipuBaseAppCompatActivity implements ThemeContract.ThemeTabView {
    private ThemeContract.ThemePresenterContract presenter;
    private ViewPager pager;
    private View loading;
    private String[] titles = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_and_my_theme);
        pager = (ViewPager) findViewById(R.id.theme_pager);
        loading = findViewById(R.id.theme_loading);
        new ThemePresenter(this);
        presenter.start();
        final HotThemeFragment hot = new HotThemeFragment();
        hot.setPresenter(presenter);
        final MyThemeFragment my = new MyThemeFragment();
        my.setPresenter(presenter);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? hot : my;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < titles.length ? titles[position] : null;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onTabSelected(position);
            }
        });
    }

    public void setHotFragmentChoosed() {
        pager.setCurrentItem(0);
    }

    @Override
    public void setPresenter(ThemeContract.ThemePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDataForTab(String[] titles) {
        this.titles = titles;
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
