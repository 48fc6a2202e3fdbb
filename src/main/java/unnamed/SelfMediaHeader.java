/*
 * Builds the header for a self-media channel. createHeaderView inflates the media layout at half
 * the screen width and fills the background, icon, title and summary from the channel.
 * MediaHeaderItemListener later calls applyHeaderColor and loadHeaderBackground to redraw the
 * background once the news list reports the real channel. getShareDialogInfo builds a share popup
 * and starts a background download of the channel icon, and onChannelChanged takes the server's
 * channel id after a booking.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class SelfMediaHeader extends BookableChannelHeader {
    private static String logTag = SelfMediaHeader.class.getSimpleName();
    /**
     * Shared with MediaHeaderItemListener, which writes bgColor and bgImage back into it.
     */
    Channel channel;

    public SelfMediaHeader(ContentListActivity activity, Channel channel) {
        super(activity, HeaderType.SELF_MEDIA);
        this.channel = channel;
    }

    @Override
    protected View createHeaderView() {
        View channelHeader = null;
        // Returns null when either the activity or the channel is missing.
        if (activity != null && channel != null){
            channelHeader = LayoutInflater.from(activity).inflate(R.layout.channel_header_media,
                    null,
                    false);
            //adjust the rotio of header view.
            int screenWidth = ScreenUtils.getScreenWidth();
            // On a 1080-pixel-wide screen, the background becomes 540 pixels tall, and the content
            // area is 540 minus the bottom-bar dimension in pixels.
            int whalf = screenWidth / 2;
            ImageView view = (ImageView) channelHeader.findViewById(R.id.imv_header_bg);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = whalf;
            view.setLayoutParams(layoutParams);

            View view2 = channelHeader.findViewById(R.id.wemedia_header_content);
            ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams2.height = whalf - (int) activity.getResources().getDimension(R.dimen.wemedia_header_bottom_bar);
            view2.setLayoutParams(layoutParams2);


            YdNetworkImageView headerView = (YdNetworkImageView) channelHeader.findViewById(R.id.imv_header_bg);
            // A colour takes precedence over an image; with neither, the background view keeps its
            // layout default.
            if (!TextUtils.isEmpty(channel.bgColor)) {
                applyHeaderColor(channel.bgColor, channelHeader);
                headerView.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(channel.bgImage)) {
                loadHeaderBackground(channel.bgImage, channelHeader, headerView);
            }
            YdNetworkImageView mediaIcon = (YdNetworkImageView)channelHeader.findViewById(R.id.imv_media_icon);
            if (!TextUtils.isEmpty(channel.image)) {
                boolean isGif = !channel.image.startsWith("http://");
                mediaIcon.setImageUrl(channel.image, 2, !isGif);
            } else {
                mediaIcon.setDefaultImageResId(R.drawable.ch_empty);
            }
            TextView titleView = (TextView)channelHeader.findViewById(R.id.txv_header_title);
            titleView.setText(channel.name);
            TextView summaryView = (TextView)channelHeader.findViewById(R.id.txv_header_summary);
            summaryView.setTextSize(FontScale.unscale(12.0f));
            summaryView.setText(channel.summary);
            // Text colours are chosen by the night mode at creation time.
            if (NightModePrefs.getInstance().isNightMode()) {
                titleView.setTextColor(activity.getResources().getColor(com.wellatro.ad.R.color.text_white_nt));
                summaryView.setTextColor(activity.getResources().getColor(com.wellatro.ad.R.color.text_white_nt));
            }else {
                titleView.setTextColor(activity.getResources().getColor(R.color.topbar_text));
                summaryView.setTextColor(activity.getResources().getColor(R.color.topbar_text));
            }
        }
        return channelHeader;
    }

    @Override
    public NewsListView.KeywordChannelNameListener getNewsListCallback() {
        // Each call returns a new listener bound to this header.
        return new MediaHeaderItemListener(this);
    }

    @Override
    protected String getTitle() {
        return channel == null ? "" : channel.name;
    }

    @Override
    protected SharePopup getShareDialogInfo() {
        // Stays null when the activity or channel is missing, and is returned early if URL
        // encoding fails.
        SharePopup sharePopup = null;
        if (activity != null && (activity instanceof ContentListActivity) &&
                this.channel != null) {
            if (!TextUtils.isEmpty(this.channel.image)) { //save image used for share to local
                String imageUrl = this.channel.image;
                // A URL that is not hosted is put after a fixed prefix. A URL beginning with
                // "http" (including https) is URL-encoded whole first; any other string is
                // appended as it is, so "a/b.png" becomes the prefix plus "a/b.png".
                if (!FileUtil.isHostedImageUrl(imageUrl)) {
                    if (imageUrl.startsWith("http")) {
                        try {
                            imageUrl = "http://img.example/image/" + URLEncoder.encode(imageUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            LogHelper.error(logTag, logTag + "getSharePopupWindow():UnsupportedEncodingException");
                            e.printStackTrace();
                            return sharePopup;
                        }
                    } else {
                        imageUrl = "http://img.example/image/" + imageUrl;
                    }
                }

                String localPath = FileUtil.getLocalPath(imageUrl, 3);
                // Each time a popup is built, a new plain thread downloads the icon to the local
                // path FileUtil derives from the final URL.
                new Thread(new SelfMediaImageDownloadTask(this, localPath, imageUrl)).start();
            }

            MultiPlatformShareMessage shareMessage;
            // With a channel id, fromId is overwritten with channelId and the message is built
            // from the whole channel; without one, only the name and type are used.
            if (this.channel != null && !TextUtils.isEmpty(this.channel.channelId)) {
                this.channel.fromId = this.channel.channelId;
                shareMessage = new MultiPlatformShareMessage(this.channel);
            } else {
                shareMessage = new MultiPlatformShareMessage(this.channel.name, this.channel.type);
            }
            sharePopup = new SharePopup(activity, shareMessage, -1,
                    new SelfMediaSharePopupDismissListener(this), null, false, false);
            // startShare is called right away only when the channel has an id.
            if (this.channel != null && !TextUtils.isEmpty(this.channel.channelId)) {
                sharePopup.startShare(1, new MultiPlatformShareMessage(this.channel), true);
            }
        }
        return sharePopup;
    }

    /**
     * Applies the colour to the icon frame and to a colour view sized to half the screen width,
     * then shows that view. If Color.parseColor rejects the string, the exception is caught and
     * bgColor is cleared instead of being thrown.
     */
    void applyHeaderColor(String bgColor, View header) {
        try {
            int color = Color.parseColor(bgColor);
            View mediaIconFrame = header.findViewById(R.id.imv_media_icon_frame);
            if (mediaIconFrame != null) {
                mediaIconFrame.setBackgroundColor(color);
            }

            ImageView headerBgView = (ImageView) header.findViewById(R.id.color_header_bg);
            if (headerBgView != null) {
                ViewGroup.LayoutParams layoutParams = headerBgView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenWidth() / 2;
                headerBgView.setLayoutParams(layoutParams);

                headerBgView.setBackgroundColor(color);
                headerBgView.setVisibility(View.VISIBLE);
            }
        } catch (IllegalArgumentException e) {
            this.channel.bgColor = "";
        }
    }


    /**
     * Makes the icon frame transparent so the image shows through, then loads bgImage into
     * imv_header_bg found under header.
     */
    final void loadHeaderBackground(String bgImage, View header, YdNetworkImageView headerView) {
        View mediaIconFrame = header.findViewById(R.id.imv_media_icon_frame);
        if (mediaIconFrame != null) {
            mediaIconFrame.setBackgroundColor(Color.TRANSPARENT);
        }
        YdNetworkImageView headerBgView = (YdNetworkImageView) header.findViewById(R.id.imv_header_bg);
        if (headerBgView != null) {
            headerBgView.setImageUrl(bgImage, 0, false);
        }
    }

    @Override
    protected Channel getChannel() {
        // Returns a new Channel with only the id and name, so changes a caller makes do not reach
        // this header's channel. It is null when there is no channel.
        Channel clonedChannel;
        if (channel == null) {
            clonedChannel = null;
        } else {
            clonedChannel = new Channel();
            clonedChannel.channelId = channel.channelId;
            clonedChannel.name = channel.name;
        }
        return clonedChannel;
    }

    @Override
    protected void onChannelChanged(Channel newChannel) {
        // A change is applied only when the new channel has a non-empty id; an existing shareId is
        // kept, and a subscribe event is posted with the new id and name.
        if (channel != null && newChannel != null &&
                !TextUtils.isEmpty(newChannel.channelId)) {
            channel.channelId = newChannel.channelId;
            if (channel.shareId == null && newChannel.shareId != null) {
                channel.shareId = newChannel.shareId;
            }
            EventBus.getDefault().
                    post(new ChannelSubscribeEvent(newChannel.channelId, newChannel.name, true));
        }
    }
}
