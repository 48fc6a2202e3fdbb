package com.wellatro.news.ui.lists.glory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;

import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.GameChannelResultListener;
import unnamed.InterestSplashManager;

/**
 * Offers the game's channel once: booking adds it to the reader's channels and opens it next.
 */
public class GameDialog extends Dialog implements View.OnClickListener {
    public GameDialog(Context context) {
        super(context);
    }

    /** Shows the offer unless it has been shown before. */
    public static void a(Activity activity) {
        if (activity == null || activity.isFinishing() || InterestSplashManager.getInstance().hasShownGameDialog()) {
            return;
        }
        new GameDialog(activity).show();
        InterestSplashManager.getInstance().markGameDialogShown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_dialog);
        findViewById(R.id.game_dialog_book).setOnClickListener(this);
        findViewById(R.id.game_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.game_dialog_book) {
            Channel channel = new Channel();
            channel.name = getContext().getString(R.string.game_channel_name);
            ChannelManager.getInstance().reportChannelAction(channel, "gameDialog", new GameChannelResultListener(this));
        }
        dismiss();
    }
}
