package com.wellatro.news.ui.interestsplash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerContract;
import unnamed.CareerAnswerSource;
import unnamed.ContinueClickListener;
import unnamed.ItemInfo;
import unnamed.ResetClickListener;
import unnamed.ThreeItemClickListener;

/**
 * Third interest screen: the reader picks one role; continue submits it, skip submits none.
 */
public class InterestSplashThreeActivity extends BaseInterestSplashActivity implements AnswerContract.SplashView {
    private CareerAnswerSource presenter;
    private ViewGroup itemsView;
    private View continueButton;
    public final List<ItemHolder> holders = new ArrayList<>();

    /**
     * One role row and its place in the list.
     */
    public static class ItemHolder {
        public final InterestSplashThreeActivity outer;
        public final int position;
        final TextView view;

        ItemHolder(InterestSplashThreeActivity outer, int position, TextView view) {
            this.outer = outer;
            this.position = position;
            this.view = view;
        }

        public void showSelected() {
            view.setSelected(true);
        }

        public void showUnselected() {
            view.setSelected(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interest_splash_two_activity);
        itemsView = (ViewGroup) findViewById(R.id.topics);
        continueButton = findViewById(R.id.btn_next);
        continueButton.setOnClickListener(new ContinueClickListener(this));
        findViewById(R.id.btn_skip).setOnClickListener(new ResetClickListener(this));
        presenter = new CareerAnswerSource(this);
        presenter.setItems(null);
    }

    public static CareerAnswerSource getPresenter(InterestSplashThreeActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setData(List<ItemInfo> data) {
        itemsView.removeAllViews();
        holders.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < data.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.interest_splash_item, itemsView, false);
            item.setText(data.get(i).getSummary());
            ItemHolder holder = new ItemHolder(this, i, item);
            holders.add(holder);
            item.setOnClickListener(new ThreeItemClickListener(holder, this));
            itemsView.addView(item);
        }
        updateItemSelected(null, false);
    }

    /**
     * The continue button is enabled while a role is picked.
     */
    @Override
    public void updateItemSelected(View view, boolean anySelected) {
        continueButton.setEnabled(anySelected);
    }
}
