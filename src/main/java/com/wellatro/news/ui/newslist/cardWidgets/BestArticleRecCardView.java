/*
 * Shows a recommendation card: a reason title over a horizontal RecyclerView of recommended
 * documents. setItemData builds the views lazily on first use and fills the adapter. When the card
 * is not highlighted, it hides the list and posts a BestArticleRecTask for 100 ms later. The
 * handler that holds that task is cleared when the view is detached. Touch interception is tuned
 * so horizontal swipes stay with the list, and ExpandHelper grows a view open from a height of 1
 * px.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BestArticleRecTask;
import unnamed.HeightAnimation;
import unnamed.BestArticleItemListener;
import unnamed.NewsItem2;
import unnamed.RecommendCard;
import unnamed.WeMediaAdapter;

/**
 * 最佳推荐理由
 */
public class BestArticleRecCardView extends LinearLayout {

    private boolean expanded = false;
    private boolean initialized = false;

    private Context context;
    /**
     * Created with the view, so it posts to the looper of the thread that built the view.
     */
    private final Handler handler = new Handler();
    private TextView titleView;
    private RecyclerView cardList;
    private WeMediaAdapter adapter;

    /**
     * Static accessor that lets code outside the class reach the private card list.
     */
    public static RecyclerView getCardList(BestArticleRecCardView view) {
        return view.cardList;
    }

    public BestArticleRecCardView(Context context) {
        super(context);
        init(context);
    }

    public BestArticleRecCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BestArticleRecCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Scaled touch slop from ViewConfiguration; only vertical movement is compared with it.
     */
    private int touchSlop;

    /**
     * Decides whether the parent may intercept the touch events, so that a horizontal
     * move over the card list stays with the list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();

        if (parent != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downY = ev.getY();
                    downX = ev.getX();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    boolean isMovedX = false;
                    boolean isMovedY = false;

                    // Any horizontal movement counts, while vertical movement must exceed the
                    // slop. For example, with a slop of 8, dx 10 and dy 30 let the parent
                    // intercept (10 < 15 and dy > dx), but dx 20 and dy 30 keep it blocked (20 >=
                    // 15).
                    int dx = (int) Math.abs(ev.getX() - downX);
                    if (dx > 0) {
                        isMovedX = true;
                    }

                    int dy = (int) Math.abs(ev.getY() - downY);
                    if (dy > touchSlop) {
                        isMovedY = true;
                    }

                    if (isMovedX) {
                        if (!isMovedY || dx >= dy * 0.5) {
                            // move X, and not move Y, disable the parent's touch interception
                            //  or move X, and move Y, and ratio_x / ratio_y >= 0.5
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            // move X, and move Y, and ratio_x / ratio_y < 0.5
                            if (dy > dx) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    else if (isMovedY) {
                        // not move X, and move Y
                        parent.requestDisallowInterceptTouchEvent(false);
                    } else
                        // not move X, not move Y
                    {
                        // A move event with no change in position keeps the parent from
                        // intercepting.
                        if (dy == 0 && dx == 0) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                }
            }
        }

        // The result always comes from LinearLayout. This method only changes whether the parent
        // may intercept.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any BestArticleRecTask still pending from setItemData, so it cannot run after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Inflates the card layout into this view; the child views are looked up later, in
        // initViews.
        LayoutInflater.from(context).inflate(R.layout.card_best_article_recommend, this);
    }

    public void setItemData(NewsItem2 item) {
        // Items that are not RecommendCard are ignored, and the view keeps whatever it showed
        // before.
        if (item != null && item instanceof RecommendCard) {
            initViews();
            // An empty reason leaves the previous title text in place.
            if (!TextUtils.isEmpty(((RecommendCard) item).recommendedReason)) {
                titleView.setText(((RecommendCard) item).recommendedReason);
            }

            List<RecommendCard.RecommendItem> result = new ArrayList<>();
            // A leading item built with 0 takes adapter position 0, so the documents begin at
            // position 1.
            result.add(new RecommendCard.RecommendItem(0));
            List<RecommendCard.RecommendItem> docs = ((RecommendCard) item).getDocuments();
            // Copies the card's sourceTag onto each document object in place before handing them
            // to the adapter.
            for (RecommendCard.RecommendItem i : docs) {
                i.sourceTag = item.sourceTag;
            }
            result.addAll(docs);

            adapter.setData(result);
            // Returns to the start because the same view can be rebound to another card.
            cardList.scrollToPosition(0);

            // A non-highlighted card starts with the list hidden, and the posted task runs 100 ms
            // later. A highlighted card shows the list right away.
            if (!((RecommendCard) item).highlighted) {
                cardList.setVisibility(View.GONE);
                handler.postDelayed(new BestArticleRecTask(this, item), 100);
            } else {
                cardList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        // The views and adapter are created only once; later binds reuse the same adapter.
        if (!initialized) {
            initialized = true;
            titleView = (TextView) findViewById(R.id.card_title);
            cardList = (RecyclerView) findViewById(R.id.card_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            cardList.setLayoutManager(layoutManager);
            cardList.setFocusable(false);
            adapter = new WeMediaAdapter(getContext(), new BestArticleItemListener(this));
            cardList.setAdapter(adapter);
        }
    }

    public static class ExpandHelper {

        /**
         * Measures the view's full height, shrinks it to 1 px, makes it visible, and then animates
         * the height back up. The duration is the height in dp read as milliseconds. For example,
         * 300 px at density 2 takes 150 ms.
         */
        public static void expand(View targetView) {

            targetView.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            final int originHeight = targetView.getMeasuredHeight();

            targetView.getLayoutParams().height = 1;
            targetView.setVisibility(View.VISIBLE);

            Animation animation = new HeightAnimation(targetView, originHeight);

            int duration = (int) (originHeight / targetView.getContext().getResources().getDisplayMetrics().density);
            // use 1dp per ms to expand
            animation.setDuration(duration);
            targetView.startAnimation(animation);
        }
    }

    private float downX;
    private float downY;
}
