package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.GloryLevel;

import java.util.List;

import unnamed.GloryLevelAdapter;
import unnamed.GloryLevelSelector;
import unnamed.ToastUtil;

/**
 * The game reader picks their glory rank; picking one submits it.
 */
public class InterestSplashGloryLevelActivity extends BaseInterestSplashActivity {
    private GloryLevelSelector selector;
    private GloryLevelAdapter adapter;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_splash_glory_level_activity);
        selector = new GloryLevelSelector(this);
        adapter = new GloryLevelAdapter(this, selector);
        RecyclerView list = (RecyclerView) findViewById(R.id.level_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadingView = findViewById(R.id.loading_view);
        findViewById(R.id.btn_skip).setOnClickListener(new SkipClickListener(this));
        selector.loadLevels();
    }

    public void initData(List<GloryLevel> levels) {
        loadingView.setVisibility(View.GONE);
        adapter.setLevels(levels);
    }

    /**
     * A level was picked.
     */
    public void submit() {
        loadingView.setVisibility(View.VISIBLE);
        selector.submitLevel(getPageSource());
    }

    public void onFinishSubmit(boolean success) {
        loadingView.setVisibility(View.GONE);
        if (!success) {
            ToastUtil.show(R.string.operation_fail, false);
        }
        finish();
    }

    static class SkipClickListener implements View.OnClickListener {
        final InterestSplashGloryLevelActivity activity;

        SkipClickListener(InterestSplashGloryLevelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.selector.skip(activity.getPageSource());
            activity.finish();
        }
    }
}
