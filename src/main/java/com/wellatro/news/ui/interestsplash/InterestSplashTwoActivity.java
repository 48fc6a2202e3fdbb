package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.AnswerContract;
import unnamed.CareerAnswerSource;
import unnamed.ItemInfo;
import unnamed.TwoNextClickListener;

/**
 * Second interest screen: the reader picks what they do, then goes on.
 */
public class InterestSplashTwoActivity extends BaseInterestSplashActivity implements AnswerContract.SplashView {
    private CareerAnswerSource presenter;
    private ViewGroup itemsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_splash_two_activity);
        itemsView = (ViewGroup) findViewById(R.id.topics);
        findViewById(R.id.btn_next).setOnClickListener(new TwoNextClickListener(this));
        presenter = new CareerAnswerSource(this);
        presenter.setItems(null);
    }

    public static CareerAnswerSource getPresenter(InterestSplashTwoActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setData(List<ItemInfo> data) {
        itemsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = (TextView) inflater.inflate(R.layout.interest_splash_item, itemsView, false);
            item.setText(data.get(i).getSummary());
            item.setOnClickListener(new ItemClickListener(this, position));
            itemsView.addView(item);
        }
    }

    @Override
    public void updateItemSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    static class ItemClickListener implements View.OnClickListener {
        final InterestSplashTwoActivity activity;
        final int position;

        ItemClickListener(InterestSplashTwoActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            boolean selected = !activity.presenter.getItem(position).isSelected();
            activity.presenter.setItemSelected(position, selected);
            activity.updateItemSelected(v, selected);
        }
    }
}
