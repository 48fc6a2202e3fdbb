package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.HeroGroup;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

import java.util.List;

import unnamed.GloryPageListener;
import unnamed.HeroPagerAdapter;
import unnamed.HeroPresenter;

/**
 * The game reader picks the heroes they play, one page of heroes per group; done subscribes
 * their channels.
 */
public class InterestSplashGloryActivity extends BaseInterestSplashActivity {
    private HeroPresenter presenter;
    private HeroPagerAdapter adapter;
    private TextView selectCount;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_splash_glory_activity);
        presenter = new HeroPresenter(this);
        adapter = new HeroPagerAdapter(this, presenter);
        ViewPager pager = (ViewPager) findViewById(R.id.hero_pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new GloryPageListener(this));
        ((PagerSlidingTabStrip) findViewById(R.id.hero_tabs)).setViewPager(pager);
        selectCount = (TextView) findViewById(R.id.select_count);
        loadingView = findViewById(R.id.loading_view);
        findViewById(R.id.btn_next).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.btn_skip).setOnClickListener(new DoneClickListener(this));
        refreshSelectCount(0);
        presenter.loadHeroGroups();
    }

    public static HeroPresenter getPresenter(InterestSplashGloryActivity activity) {
        return activity.presenter;
    }

    public void initData(List<HeroGroup> groups) {
        loadingView.setVisibility(View.GONE);
        adapter.setGroups(groups);
    }

    public void refreshSelectCount(int count) {
        selectCount.setText(getString(R.string.hero_select_count, count));
    }

    public void onFinishSubmit() {
        finish();
    }

    static class DoneClickListener implements View.OnClickListener {
        final InterestSplashGloryActivity activity;

        DoneClickListener(InterestSplashGloryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_skip) {
                activity.presenter.skipSubmit(activity.getPageSource());
                activity.finish();
            } else {
                activity.presenter.submit(activity.getPageSource());
            }
        }
    }
}
