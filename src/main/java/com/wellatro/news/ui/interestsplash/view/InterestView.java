package com.wellatro.news.ui.interestsplash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import unnamed.AnswerContract;
import unnamed.ItemInfo;

/**
 * The interests to choose from, three to a row; a tap selects or clears one, and the host hears
 * whether any is selected.
 */
public class InterestView extends GridView implements AdapterView.OnItemClickListener {
    private AnswerContract.SplashModel model;
    private AnswerContract.SplashView host;

    public InterestView(Context context) {
        this(context, null);
    }

    public InterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
    }

    public void bindPresenter(AnswerContract.SplashModel model, AnswerContract.SplashView host) {
        this.model = model;
        this.host = host;
        setAdapter(new InterestAdapter(model));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemInfo item = model.getItem(position);
        if (item != null) {
            model.setItemSelected(position, !item.isSelected());
            view.setSelected(item.isSelected());
            host.updateItemSelected(view, model.isMultiSelect());
        }
    }

    static class InterestAdapter extends BaseAdapter {
        final AnswerContract.SplashModel model;

        InterestAdapter(AnswerContract.SplashModel model) {
            this.model = model;
        }

        @Override
        public int getCount() {
            return model.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return model.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            ItemInfo item = model.getItem(position);
            view.setText(item.getSummary());
            view.setSelected(item.isSelected());
            return view;
        }
    }
}
