package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.StockInfoRequest;
import unnamed.ThirdPartyInfoAddClickListener;
import unnamed.ThirdPartyInfoBackClickListener;
import unnamed.ThirdPartyInfoLoadCallback;

/**
 * A stock's page from a third party: it asks the server for the stock ("stock_code",
 * "stock_market", "stock_type"), then shows its name and page, with a button that adds the stock
 * to the user's stocks.
 */
public class StockThirdPartyInfoActivity extends HipuBaseAppCompatActivity {
    private View loadingView;
    private TextView titleView;
    private YdProgressButton addButton;
    private YdWebViewFragment contentView;
    private Channel channel;

    public static void launchActivity(Context context, String stockCode, String stockMarket, String stockType) {
        Intent intent = new Intent(context, StockThirdPartyInfoActivity.class);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("stock_market", stockMarket);
        intent.putExtra("stock_type", stockType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_third_party_info_activity);
        loadingView = findViewById(R.id.stockLoading);
        titleView = (TextView) findViewById(R.id.stockTitle);
        addButton = (YdProgressButton) findViewById(R.id.stockAdd);
        addButton.setOnButtonClickListener(new ThirdPartyInfoAddClickListener(this));
        findViewById(R.id.stockBack).setOnClickListener(new ThirdPartyInfoBackClickListener(this));
        contentView = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.stockContent);
        if (contentView == null) {
            contentView = new YdWebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", "");
            contentView.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.stockContent, contentView).commitNow();
        }
        Intent intent = getIntent();
        new StockInfoRequest(new ThirdPartyInfoLoadCallback(this), intent.getStringExtra("stock_code"),
                intent.getStringExtra("stock_market"), intent.getStringExtra("stock_type")).dispatch();
    }

    public static View getLoadingView(StockThirdPartyInfoActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTitleView(StockThirdPartyInfoActivity activity) {
        return activity.titleView;
    }

    public static YdProgressButton getAddButton(StockThirdPartyInfoActivity activity) {
        return activity.addButton;
    }

    public static YdWebViewFragment getContentView(StockThirdPartyInfoActivity activity) {
        return activity.contentView;
    }

    public static Channel getChannel(StockThirdPartyInfoActivity activity) {
        return activity.channel;
    }

    public static void setStockInfo(StockThirdPartyInfoActivity activity, Channel channel) {
        activity.channel = channel;
    }

    /** The add button shows whether the stock is among the user's stocks already. */
    public static void updateViews(StockThirdPartyInfoActivity activity) {
        activity.addButton.setVisibility(View.VISIBLE);
        activity.addButton.setSelected(ChannelManager.getInstance().isChannelSubscribed(activity.channel));
    }
}
