/*
 * Base row holder for message-center entries: the constructor finds and wires the shared views
 * once, and bindData fills date, header, avatar, content and reply area in a fixed order.
 * Subclasses supply the header, content and reply steps, reading the inherited data field. The
 * reply area is one FrameLayout holding at most one child, a text view or an image view,
 * remembered through a view tag so recycled rows reuse it. Title, avatar and whole-row taps are
 * routed to an ItemActionListener by the click listener classes.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public abstract class BaseMessageViewHolder<T extends MessageItem> extends
  FeedItemViewHolder<BaseMessageViewHolder.ItemActionListener, T> {


  protected YdTextView titleText;
  protected YdTextView actionText;
  protected YdTextView moreText;
  protected FrameLayout container;
  protected YdRoundedImageView avatarView;
  protected YdTextView contentText;
  private YdTextView dateText;
  protected Resources resources;

  /**
   * Guards initViews so the view lookups and listener wiring happen only once per holder.
   */
  private boolean initialized;

  public BaseMessageViewHolder(ItemActionListener listener, int layout, ViewGroup parent) {
    // Every message row inflates the same shared item layout.
    super(listener, R.layout.message_center_msg_item, parent);
    initViews();
  }

  /**
   * Looks up the views shared by all message rows and installs the default title, avatar and row
   * click listeners, which subclasses may replace after this constructor returns.
   */
  private void initViews() {
    if (!initialized) {
      container = (FrameLayout) findView(R.id.reply_container);
      dateText = (YdTextView) findView(R.id.msg_date);
      contentText = (YdTextView) findView(R.id.msg_content);
      actionText = (YdTextView) findView(R.id.do_what);
      titleText = (YdTextView) findView(R.id.msg_title);
      titleText.setOnClickListener(new MessageTitleClickListener(this));
      avatarView = (YdRoundedImageView) findView(R.id.profile_icon);
      avatarView.setOnClickListener(new MessageAvatarClickListener(this));
      resources = rootView.getResources();
      moreText = (YdTextView) findView(R.id.more_people);
      rootView.setOnClickListener(new RootClickListener(this));
      initialized = true;
    }
  }

  @Override
  public void bindData(T data) {
    // Null data leaves the row as it was; otherwise the date is formatted relative to the cached
    // last refresh time before the subclass hooks run.
    if (data != null) {
      super.bindData(data);
      dateText.setText(DateUtil
        .formatDate(data.timestamp, rootView.getContext(),
          GlobalDataCache.getInstance().lastRefreshTime));
      bindHeader();
      bindAvatar();
      bindContent();
      bindReply();
    }
  }

  /**
   * Chooses the night or day reply color when it is called, so a reused reply text view keeps the
   * color picked when it was created.
   */
  private int getTextColor() {
    if (NightModePrefs.getInstance().isNightMode()) {
      return resources.getColor(R.color.msg_normal_nt);
    } else {
      return resources.getColor(R.color.msg_normal);
    }
  }

  protected abstract void bindHeader();

  protected abstract void bindContent();

  protected abstract void bindReply();

  /**
   * Shows the sender avatar when an image URL is present and hides it otherwise, so a recycled row
   * never keeps an old picture.
   */
  protected void bindAvatar() {
    if (!TextUtils.isEmpty(data.imageUrl)) {
      avatarView.setVisibility(View.VISIBLE);
      avatarView.setImageUrl(data.imageUrl, 8, true, true);
    } else {
      avatarView.setVisibility(View.GONE);
    }
  }

  /**
   * Inputs of 8 or more characters become their first 8 plus "...": "Alexandria" gives
   * "Alexandr...", and an exact 8-character name also gains the dots; null, empty and shorter text
   * come back unchanged.
   */
  protected String shortenText(String input) {
    if (!TextUtils.isEmpty(input) && input.length() >= 8) {
      return input.substring(0, 8) + "...";
    }
    return input;
  }

  /**
   * Returns the container's single text child, creating it on first use; a cached image child is
   * removed first so the container never holds both kinds.
   */
  protected YdTextView getReplyTextView() {
    container.setVisibility(View.VISIBLE);
    // reuse the cached reply view when it already has the right type
    if (container.getTag(R.id.message_center_reply_item) != null) {
      View item = (View) container.getTag(R.id.message_center_reply_item);
      if (item instanceof YdTextView) {
        return (YdTextView) item;
      } else {
        container.removeView(item); // cleanup
      }
    }
    // Fixed width from resources with wrapping height; the text is capped at 4 lines and ends in
    // an ellipsis.
    int width = (int) resources.getDimension(R.dimen.message_center_reply_txt_width);
    YdTextView tv = new YdTextView(rootView.getContext());

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    tv.setLayoutParams(params);
    tv.setMaxLines(4);
    tv.setEllipsize(TextUtils.TruncateAt.END);
    // getDimension already yields pixels, so the size is set in PX to avoid scaling it a second
    // time.
    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
      resources.getDimension(R.dimen.message_center_reply_txt));
    tv.setTextColor(getTextColor());
    container.addView(tv);
    // The tag is what lets the next bind of this recycled row find and reuse this view.
    container.setTag(R.id.message_center_reply_item, tv);
    return tv;
  }

  /**
   * Same reuse scheme as the text view: a cached image child is returned, a text child is removed,
   * and a new square FIT_XY image is built and tagged.
   */
  protected YdNetworkImageView getReplyImageView() {
    container.setVisibility(View.VISIBLE);
    if (container.getTag(R.id.message_center_reply_item) != null) {
      View item = (View) container.getTag(R.id.message_center_reply_item);
      if (item instanceof YdNetworkImageView) {
        return (YdNetworkImageView) item;
      } else {
        container.removeView(item);
      }
    }
    int imageSize = (int) resources.getDimension(R.dimen.message_center_reply_image);
    YdNetworkImageView ydImage = new YdNetworkImageView(rootView.getContext());
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageSize, imageSize);
    ydImage.setLayoutParams(params);
    ydImage.setCustomizedImageSize(imageSize, imageSize);
    ydImage.setScaleType(ImageView.ScaleType.FIT_XY);

    container.addView(ydImage);
    container.setTag(R.id.message_center_reply_item, ydImage);
    return ydImage;
  }


  /**
   * Every callback receives the row's adapter position, which the receiver range-checks before
   * reading the item.
   */
  public interface ItemActionListener {

    public void onTitleClick(int position);

    public void onMoreClick(int position);

    public void onActionClick(int position);
  }
}
