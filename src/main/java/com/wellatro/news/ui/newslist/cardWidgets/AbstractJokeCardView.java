/*
 * Shared base for joke cards that binds the summary with a hot or recommend flag, the author row,
 * keyword tags and the top comment with its like count. Subclasses look up their views through the
 * find methods and then call the bind methods; each guards with checkNonNull, so a layout without
 * a section skips it. setItemData subscribes the card to EventBus and onDetachedFromWindow
 * unsubscribes it and disposes the requesters; the follow and comment-like events then update the
 * matching follow button or thumb. A follow click sends a guest to login; for other accounts it
 * calls loadFollowStatus, which the requesting flag can hold back.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.ugc.view.impl.UGCActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Account2;
import unnamed.CardActionHelper;
import unnamed.CardActionListener;
import unnamed.CardItem;
import unnamed.ChannelUtil;
import unnamed.ClickUtils;
import unnamed.NewsItem2;
import unnamed.Comment;
import unnamed.CommentLikeEvent;
import unnamed.DataSource;
import unnamed.FollowRepositoryFactory;
import unnamed.FollowingObserver;
import unnamed.FontScale;
import unnamed.FriendCheckLoader;
import unnamed.FriendListLoader;
import unnamed.GlobalDataCache;
import unnamed.ItemActionClickListener;
import unnamed.Joke;
import unnamed.JokeCardClickListener;
import unnamed.JokeCardExpandListener;
import unnamed.LoginPosition;
import unnamed.NewsListHost;
import unnamed.NumberFormatter;
import unnamed.ProcessingObserver;
import unnamed.JokeFollowLoginCallback;
import unnamed.SkinManager;
import unnamed.TitledFlagEvent;
import unnamed.ToggleClickListener;
import unnamed.ActionReporter;
import unnamed.UserState;

@NBSInstrumented
public abstract class AbstractJokeCardView<T extends Joke>
        extends ShortArticleCardView {
    protected RelativeLayout topCommentLayout;
    protected TextView topCommentText;
    protected ImageView topCommentTag;
    protected TextView topCommentThumbUp;
    public Comment topComment;

    protected YdRelativeLayout summaryLayout;
    protected ExpandableTextView summaryView;
    protected ViewGroup tagContainer;
    protected LayoutInflater inflater;
    protected ImageView hotFlagView;

    protected YdRoundedImageView avatarView;
    protected TextView userNameView;
    protected TextView contentView;
    protected LinearLayout ugcLayout;
    public ImageView selectImageView;
    private YdTextView followButton;
    private FriendListLoader profileRequester;
    private FriendCheckLoader followRequester;
    /**
     * loadFollowStatus sends nothing while this is true; setItemData clears it on every rebind,
     * and getRequesting exposes it to the callback objects.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);

    public T card = null;
    protected int pendingIndex = 0;
    /** Picture sizes the subclasses choose for the author row and the summary. */
    protected int ugcImageSize;
    protected int summaryImageSize;

    /**
     * These static helpers let the separate listener and observer classes reach private state and
     * methods of a given card.
     */
    public static AtomicBoolean getRequesting(AbstractJokeCardView view) {
        return view.requesting;
    }

    public static void performFollowClick(AbstractJokeCardView view, UserState ugc) {
        view.onFollowClicked(ugc);
    }

    public static void performLoadFollowStatus(AbstractJokeCardView view, UserState ugc) {
        view.loadFollowStatus(ugc);
    }

    /**
     * Only this constructor creates the requesters; views built by the other two get them on their
     * first setItemData.
     */
    public AbstractJokeCardView(String scenario, Context context) {
        super(scenario, context);
        this.context = context;
        initRequesters();
    }

    public AbstractJokeCardView(String scenario, Context context, AttributeSet attrs) {
        super(scenario, context, attrs);
        this.context = context;
    }

    public AbstractJokeCardView(String scenario, Context context, AttributeSet attrs,
                                int defStyle) {
        super(scenario, context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void setItemData(NewsListHost newsList, CardItem item, int index,
                            boolean hideDivider, int convertType) {
        // The cast is unchecked: at runtime only the Joke bound is enforced, so content of another
        // type fails here with ClassCastException.
        card = (T) item.content;
        // Each bind creates fresh requesters; onDetachedFromWindow disposes whichever pair is
        // current at that time.
        initRequesters();
        requesting.set(false);

        // Registering twice makes EventBus throw, so recycled views register only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The base class binds last, so card, requesters and the subscription are already in place
        // when it runs.
        super.setItemData(newsList, item, index, hideDivider, convertType);
    }

    /** Subclasses inflate and find their header views here; the base has none of its own. */
    protected void bindHeaderViews() {
    }

    private void initRequesters() {
        profileRequester = FollowRepositoryFactory.createFollowUseCase();
        followRequester = FollowRepositoryFactory.createFollowingCountUseCase();
    }

    /**
     * Binds a joke outside a list: list context, wrapper and divider hiding are cleared, the
     * source comes from the card, and contentHelper and sourceType must already be set through
     * setDataSource. No requesters are created on this path.
     */
    public void setItemDataWithJokeCard(T card, int index) {
        this.listContext = null;
        this.index = index;
        this.hideDivider = false;
        this.itemWrapper = null;
        this.card = card;
        this.item = card;
        this.source = this.card.source;
        CardActionHelper.setTempDataSource(this.contentHelper, sourceType);
        initViews();
        refresh();
    }

    @Override
    protected void updateFontSize() {
        super.updateFontSize();
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A summary click on a hidden card is swallowed; summary, summary layout or top comment
        // clicks apply the joke state, and anything else goes to the base class.
        if (card.getHidden() && view.getId() == R.id.summary) {

        } else if (view.getId() == R.id.summary_layout
                || view.getId() == R.id.summary || view.getId() == R.id.top_comment_dialog) {
            this.applyJokeState(false);
        } else {
            super.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing stops events from reaching a detached view; both requesters are disposed
        // so their pending work ends with the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (profileRequester != null) {
            profileRequester.dispose();
        }
        if (followRequester != null) {
            followRequester.dispose();
        }
    }

    /**
     * Stores the data source and type that setItemDataWithJokeCard hands to CardActionHelper.
     */
    public void setDataSource(DataSource contentHelper, int sourceType) {
        this.contentHelper = contentHelper;
        this.sourceType = sourceType;
    }

    /**
     * Runs the shared card action for the Joke content type; forceShow is passed through
     * unchanged.
     */
    public void applyJokeState(boolean forceShow) {
        performAction(NewsItem2.ContentType.Joke, forceShow);
    }

    protected void findUgcViews() {
        if (checkNonNull(ugcLayout)) {
            avatarView = (YdRoundedImageView) ugcLayout.findViewById(R.id.ugc_round_view);
            userNameView = (TextView) ugcLayout.findViewById(R.id.ugc_user_name);
            contentView = (TextView) ugcLayout.findViewById(R.id.ugc_text);
            selectImageView = (ImageView) ugcLayout.findViewById(R.id.ugc_img_select);
            followButton = (YdTextView) ugcLayout.findViewById(R.id.user_follow);
        }
    }

    protected void findSummaryViews() {
        if (checkNonNull(summaryLayout)) {
            // These views are looked up from the whole card, not from summaryLayout; the summary
            // gets the expand listener and the layout gets this class as click listener.
            summaryView = (ExpandableTextView) findViewById(R.id.summary);
            summaryView.setExtListener(summaryListener);
            hotFlagView = (ImageView) findViewById(R.id.hotFlag);
            summaryLayout.setOnClickListener(this);
        }
    }

    protected void findTopCommentViews(OnClickListener thumbUpListener) {
        if (checkNonNull(topCommentLayout)) {
            topCommentText = (TextView) findViewById(R.id.top_comment_text);
            topCommentTag = (ImageView) findViewById(R.id.top_comment_tag);
            topCommentThumbUp = (TextView) findViewById(R.id.top_comment_thumb_up);
            topCommentLayout.setOnClickListener(this);
            topCommentThumbUp.setOnClickListener(thumbUpListener);
        }
    }

    protected void bindContent() {
        if (checkNonNull(hotFlagView, summaryView, card)) {
            // Bit 2 is tested before bit 4, so tagFlags 6 shows the hot icon; with neither bit the
            // flag is hidden.
            if ((card.tagFlags & 2) == 2) {
                hotFlagView.setImageResource(R.drawable.joke_tag_hot);
                hotFlagView.setVisibility(View.VISIBLE);
            } else if ((card.tagFlags & 4) == 4) {
                hotFlagView.setImageResource(R.drawable.tag_recommend_small);
                hotFlagView.setVisibility(View.VISIBLE);
            } else {
                hotFlagView.setVisibility(View.GONE);
            }

            // Already visited documents get the read colour through setTitleColor.
            boolean bRead = GlobalDataCache.getInstance().isVisited(card.docId);

            String summary = card.summary;

            // Only one trailing newline is removed, e.g. "a\n\n" becomes "a\n"; summary must be
            // non-null.
            int len = summary.length();
            if (len > 0 && summary.charAt(len - 1) == '\n') {
                summary = summary.substring(0, len - 1);
            }

            // only reset the summary when it changed
            if (!TextUtils.equals(summaryView.getText().toString(), summary)) {
                summaryView.setText(summary, true);
                summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.unscale(HipuApplication.getInstance().getListTextSize()));
            }

            setTitleColor(summaryView, bRead);
        }

    }

    protected void bindUgcUser() {
        if (checkNonNull(ugcLayout, avatarView, contentView, userNameView, card)) {
            // Only UserState cards show the author row; any other joke hides it.
            if (card instanceof UserState) {
                final UserState ugc = (UserState) card;
                ugcLayout.setVisibility(View.VISIBLE);
                avatarView.setOval(true);
                // A missing author gives a null image URL and a null name rather than failing.
                avatarView.setImageUrl(ugc.author == null ? null : ugc.author.profileUrl, 0, false, true);
                avatarView.setOnClickListener(new JokeCardClickListener(this, ugc));

                // The text view next to the name shows the formatted post time, not the joke
                // content.
                contentView.setText(ClickUtils.formatTime(card.date, context, 0));
                userNameView.setText(ugc.author == null ? null : ugc.author.nickname);
                userNameView.setOnClickListener(new CardActionListener(this, ugc));


                // Inside UGCActivity the selection checkbox replaces the follow button; it is
                // shown only for hidden cards and reflects their favorite state.
                if (context instanceof UGCActivity) {
                    if (selectImageView != null) {
                        selectImageView.setOnClickListener(new ToggleClickListener(this));
                        if (this.card.getHidden()) {
                            selectImageView.setVisibility(View.VISIBLE);
                            setSelectImage(selectImageView, this.card.getFavorite());
                        } else {
                            selectImageView.setVisibility(View.GONE);
                        }
                    }

                    if (followButton != null) {
                        followButton.setVisibility(View.GONE);
                    }
                } else {
                    if (selectImageView != null) {
                        selectImageView.setVisibility(View.GONE);
                    }

                    if (followButton != null) {
                        // Hidden when the author is unknown, no account is present, or the
                        // author's userToken equals the account's utk. Otherwise the button is shown
                        // and its follow state is fetched.
                        if (ugc.author == null || TextUtils.isEmpty(ugc.author.userToken)
                                || GlobalDataCache.getInstance().getAccount() == null
                                || ugc.author.userToken.equals(GlobalDataCache.getInstance().getAccount().utk)
                        ) {
                            followButton.setVisibility(View.GONE);
                        } else {
                            followButton.setVisibility(View.VISIBLE);
                            // The button is shown first and its current follow state is requested;
                            // ProcessingObserver receives the answer.
                            followRequester.execute(FriendCheckLoader.Params.of(ugc.author.userToken),
                                    new ProcessingObserver(this));
                            followButton.setOnClickListener(new ItemActionClickListener(this, ugc));
                        }
                    }
                }
            } else {
                ugcLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectImage(ImageView selectImageView, boolean selected) {
        if (checkNonNull(selectImageView)) {
            // Selected uses the skin's check icon, unselected the fixed check drawable.
            selectImageView.setImageDrawable(getResources().getDrawable(selected ? SkinManager.getInstance().getSelectedCheckIcon() : R.drawable.check));
        }
    }

    private void onFollowClicked(final UserState ugc) {
        Activity activity = null;
        // A context that is not an Activity cannot start login, so the click is ignored.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null) {
            JokeFollowLoginCallback listener = new JokeFollowLoginCallback(this, ugc);

            Account2 account = GlobalDataCache.getInstance().getAccount();
            // Guests go to light login with a callback bound to this card and author; the account
            // is assumed non-null here.
            if (account.isGuest()) {
                LightLoginActivity.launchActivityWithListener(activity, listener, -1, LoginPosition.USER_PROFILE);
            } else {
                loadFollowStatus(ugc);
            }
        }
    }

    private void loadFollowStatus(final UserState ugc) {
        // Each request also sends a FOLLOW_FRIENDS report with the card's impression id, so the
        // report count follows the request count.
        if (!requesting.get()) {
            profileRequester.execute(FriendListLoader.Params.of(ugc.author.userToken), new FollowingObserver(this, ugc));
            new ActionReporter.ActionBuilder(ActionMethod.FOLLOW_FRIENDS)
                    .setPage(Page.NavibarHomeActivity)
                    .setCard(Card.joke)
                    .setImpressionId(card.impressionId).send();
        }
    }

    protected void setFollowButtonState(TextView followButton, boolean follow) {
        if (checkNonNull(followButton)) {
            // A followed author gets a disabled button so it cannot be tapped again; the
            // unfollowed style is enabled and uses the skin's secondary shape.
            if (follow) {
                followButton.setText(getResources().getString(R.string.followed));
                followButton.setTextColor(getResources().getColor(R.color.subscribed_text_color));
                followButton.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
                followButton.setEnabled(false);
            } else {
                followButton.setText(getResources().getString(R.string.un_follow));
                followButton.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
                followButton.setBackgroundResource(SkinManager.getInstance().getSecondaryShape());
                followButton.setEnabled(true);
            }
        }
    }

    /**
     * Tag views are reused in order and inflated only when there are more tags than children;
     * surplus children are hidden. With 3 children and 2 tags, children 0 and 1 are reused,
     * current ends at 2 and child 2 is hidden.
     */
    protected void bindTags(OnClickListener onClickListener) {
        if (checkNonNull(tagContainer, card)) {
            final List<String> tags = card.keywords;

            int len = tags == null ? 0 : tags.size();
            if (len > 0) {
                int current = 0;

                for (int i = 0; i < len; ++i) {
                    TextView tv;

                    if (i < tagContainer.getChildCount()) {
                        tv = (TextView) tagContainer.getChildAt(current);
                        tv.setVisibility(View.VISIBLE);
                        current++;
                    } else {
                        if (inflater == null) {
                            inflater = LayoutInflater.from(getContext());
                        }

                        tv = (TextView) inflater.inflate(
                                R.layout.card_joke_tag_item, tagContainer, false);
                        // Only newly inflated tags receive the listener; reused views keep the one
                        // given when they were inflated.
                        tv.setOnClickListener(onClickListener);
                        tagContainer.addView(tv);
                    }

                    tv.setText(tags.get(i));
                }

                int total = tagContainer.getChildCount();

                // More children than tags means leftovers from an earlier bind, hidden from index
                // current on.
                if (tags.size() < total) {
                    for (int i = current; i < total; ++i) {
                        ((TextView) tagContainer.getChildAt(i)).setVisibility(View.GONE);
                    }
                }

                tagContainer.setVisibility(View.VISIBLE);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        }
    }


    protected void bindTopComment() {
        if (checkNonNull(topCommentText, topCommentLayout, card)) {
            List<Comment> comments = card.comments;
            if (comments != null && comments.size() > 0) {
                // Only the first comment is shown; a null or empty one hides the block and clears
                // topComment, so like events stop matching it.
                final Comment comment = comments.get(0);
                if (comment != null && !TextUtils.isEmpty(comment.content)) {
                    this.topComment = comment;
                    topCommentLayout.setVisibility(View.VISIBLE);
                    topCommentText.setText(NumberFormatter.formatComment(comment));
                    // The liked state is looked up by the card's docId together with the comment
                    // id.
                    setTopCommentThumbUp(ChannelUtil.isLiked(card.docId, comment.id), comment.likeCount);
                } else {
                    this.topComment = null;
                    topCommentLayout.setVisibility(GONE);
                }
            } else {
                this.topComment = null;
                topCommentLayout.setVisibility(GONE);
            }

        }
    }

    public void setTopCommentThumbUp(boolean isLiked, int likeCount) {
        if (checkNonNull(topCommentThumbUp)) {
            // Liked counts use the highlighted thumb and others the plain one; each drawable is
            // passed twice.
            CardActionHelper.setCountWithDrawable(topCommentThumbUp, isLiked, likeCount,
                    R.drawable.joke_thumb_up_small_hl, R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small, R.drawable.joke_thumb_up_small);
        }
    }

    /**
     * False for a null array or any null element; true when called with no arguments.
     */
    private boolean checkNonNull(Object... args) {
        if (args == null) {
            return false;
        }
        for (Object obj : args) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Created with the card and attached to the summary view in findSummaryViews.
     */
    protected ExpandableTextView.ExpandActionListener summaryListener = new JokeCardExpandListener(this);

    /**
     * Matches the event's title against this card's author userToken. Priority 100 delivers it before
     * lower-priority main-thread subscribers.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitledFlagEvent event) {
        // A match sets the follow button to event.checked, so every registered card by that author
        // changes together.
        if (event != null && card != null && card.author != null
                && TextUtils.equals(event.title, card.author.userToken)) {
            setFollowButtonState(followButton, event.checked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        // Only the card currently showing that comment updates its thumb and count.
        if (event != null && topComment != null && TextUtils.equals(topComment.id, event.commentId)) {
            setTopCommentThumbUp(event.isAction, event.likeCount);
        }
    }
}
