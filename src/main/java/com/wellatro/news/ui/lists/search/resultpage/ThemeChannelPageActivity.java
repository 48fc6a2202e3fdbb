package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.CommonBusinessModule;
import unnamed.NewsListFragment;
import unnamed.ThemeBackgroundLoadListener;
import unnamed.ThemeHeaderBinder;

/**
 * A theme channel's page: a header with the theme's owner over a blurred background, and the
 * theme's news list.
 */
public class ThemeChannelPageActivity extends HipuBaseAppCompatActivity {
    private Channel channel;
    private ImageView blurBackgroundView;
    private YdNetworkImageView ownerAvatarView;
    private TextView ownerNameView;

    public static void launch(Activity activity, Channel channel, int sourceType) {
        if (activity == null || channel == null) {
            return;
        }
        Intent intent = new Intent(activity, ThemeChannelPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_channel_page_activity);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        blurBackgroundView = (ImageView) findViewById(R.id.blur_background);
        ownerAvatarView = (YdNetworkImageView) findViewById(R.id.owner_avatar);
        ownerNameView = (TextView) findViewById(R.id.owner_name);
        ((TextView) findViewById(R.id.txt_title)).setText(channel.name);
        // The channel's image stands in the avatar until the owner's arrives; its blurred copy is the background.
        if (!android.text.TextUtils.isEmpty(channel.image)) {
            ownerAvatarView.setImageUrl(channel.image, 4, false, true, new ThemeBackgroundLoadListener(this));
        }

        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("source_type", getIntent().getIntExtra("source_type", 1));
        args.putString("channelid", channel.channelId);
        args.putString("channelname", channel.name);
        args.putString("channeltype", channel.type);
        args.putString("from_id", channel.fromId);
        args.putString("group_id", CommonBusinessModule.getInstance().currentGroupId);
        args.putString("group_from_id", CommonBusinessModule.getInstance().currentGroupFromId);
        fragment.setArguments(args);
        fragment.setDataListener(new ThemeHeaderBinder(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    public static ImageView getBlurBackgroundView(ThemeChannelPageActivity activity) {
        return activity.blurBackgroundView;
    }

    public static YdNetworkImageView getOwnerAvatarView(ThemeChannelPageActivity activity) {
        return activity.ownerAvatarView;
    }

    public static TextView getOwnerNameView(ThemeChannelPageActivity activity) {
        return activity.ownerNameView;
    }
}
