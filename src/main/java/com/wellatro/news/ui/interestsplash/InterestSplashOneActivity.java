package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.AnswerContract;
import unnamed.InterestItemClickListener;
import unnamed.InterestTopicSource;
import unnamed.ItemInfo;

/**
 * First interest screen: the reader taps the topics they like, then goes on.
 */
public class InterestSplashOneActivity extends BaseInterestSplashActivity implements AnswerContract.SplashView {
    private InterestTopicSource presenter;
    private ImageView nextButton;
    private ViewGroup topicsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_splash_one_activity);
        topicsView = (ViewGroup) findViewById(R.id.topics);
        nextButton = (ImageView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this));
        presenter = new InterestTopicSource(this);
        presenter.setItems(null);
    }

    public static InterestTopicSource getPresenter(InterestSplashOneActivity activity) {
        return activity.presenter;
    }

    public static ImageView getNextButton(InterestSplashOneActivity activity) {
        return activity.nextButton;
    }

    @Override
    public void setData(List<ItemInfo> data) {
        topicsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < data.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.interest_splash_item, topicsView, false);
            item.setText(data.get(i).getSummary());
            item.setTag(i);
            item.setOnClickListener(new InterestItemClickListener(this, item));
            topicsView.addView(item);
        }
    }

    @Override
    public void updateItemSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    static class NextClickListener implements View.OnClickListener {
        final InterestSplashOneActivity activity;

        NextClickListener(InterestSplashOneActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.presenter.submitAnswers(activity.getPageSource(), activity.getString(R.string.splash_string_title));
            activity.finish();
        }
    }
}
