/*
 * Shows a notification row. bindData fills the content from the title with a colored tail, sets
 * the time from the timestamp relative to the cached last refresh time, and loads the icon from
 * the image URL. Views are looked up once in bindViews, which the constructor calls before any
 * binding. A click on the content reaches the callback through NoticeClickListener.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class NoticeViewHolder extends FeedItemViewHolder<NoticeViewHolder.NoticeItemCallback, FollowMessage> {

    public interface NoticeItemCallback {
        void onNoticeClick(int position);
    }
    private YdTextView contentView;
    private TextView timeView;
    private YdRoundedImageView iconView;
    public NoticeViewHolder(NoticeItemCallback callback, ViewGroup parent) {
        super(callback, R.layout.message_center_notice_item, parent);
        bindViews();
    }

    @Override
    public void bindData(FollowMessage data) {
        super.bindData(data);
        // The span below assumes the formatted content has at least two characters.
        String content = String.format(contentView.getContext().getResources().getString(R.string.notification_show_detail), data.title);
        SpannableString spannableString = new SpannableString(content);
        // Highlight the trailing two characters of the text
        ForegroundColorSpan fColor = new ForegroundColorSpan(contentView.getContext().getResources().getColor(R.color.show_ntf_detail));
        // For a 10-character content the span covers indices 8 to 10. INCLUSIVE_EXCLUSIVE makes
        // text inserted at the span's start take the color, while text inserted at its end does
        // not.
        spannableString.setSpan(fColor, content.length() - 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        timeView.setText(DateUtil.formatDate(data.timestamp, rootView.getContext(), GlobalDataCache.getInstance().lastRefreshTime));
        // With no image URL, the icon is neither loaded nor changed.
        if (!TextUtils.isEmpty(this.data.imageUrl)) {
            iconView.setImageUrl(this.data.imageUrl, 8, true, true);
        }
    }

    /**
     * Guards bindViews so the lookups and the listener setup run only once per holder.
     */
    private boolean bound = false;
    private void bindViews() {
        if (!bound) {
            bound = true;
            contentView = (YdTextView) findView(R.id.notification_content);
            contentView.setOnClickListener(new NoticeClickListener(this));
            iconView = (YdRoundedImageView) findView(R.id.ntf_icon);
            // The time view's id comes from a different R class than the other two ids.
            timeView = (TextView) findView(com.wellatro.ad.R.id.time);
        }
    }
}
