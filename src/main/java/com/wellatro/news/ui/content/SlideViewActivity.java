package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem;
import unnamed.Card;
import unnamed.NewsItem2;
import unnamed.ProfileImageUtils;
import unnamed.SlideCloseClick;
import unnamed.SlideDismissListener;
import unnamed.SlideLongClick;
import unnamed.SlidePageChangeListener;
import unnamed.SlideResultClick;
import unnamed.SlideSaveClick;
import unnamed.ToastUtil;

/**
 * Shows pictures full screen, one a page: the pictures of a card (an article's image list, or
 * the one picture given) or a list of URLs from a web page. A tap closes it and hands back the
 * picture's index as "key_slide_index"; a long press offers to save the picture.
 */
public class SlideViewActivity extends HipuBaseAppCompatActivity {
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private TextView indexView;
    private View backgroundView;
    private View maskView;
    private PopupWindow savePopup;
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private int currentPosition;
    private int cardPosition;
    private int page;
    private boolean transitionDone;
    private String transitionKey;

    public static void launchActivity(Context context, String url, Card card, int index, int size) {
        context.startActivity(getLaunchIntent(context, url, card, index, size, null));
    }

    public static void launchActivity(Context context, String url, Card card, int index, int size, int page) {
        context.startActivity(getLaunchIntent(context, url, card, index, size, null, page));
    }

    public static Intent getLaunchIntent(Context context, String url, Card card, int index, int size, Bundle extra) {
        return getLaunchIntent(context, url, card, index, size, extra, Page.PageNewsActivity);
    }

    public static Intent getLaunchIntent(Context context, String url, Card card, int index, int size, Bundle extra,
                                         int page) {
        ArrayList<String> urls = new ArrayList<>();
        if (card instanceof ArticleItem && ((ArticleItem) card).imageList != null) {
            urls.addAll(((ArticleItem) card).imageList);
        }
        if (urls.isEmpty() || index >= urls.size() || !TextUtils.equals(urls.get(index), url)) {
            urls.clear();
            urls.add(url);
            index = 0;
        }
        Intent intent = new Intent(context, SlideViewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        intent.putExtra("page", page);
        if (card instanceof NewsItem2) {
            intent.putExtra("docid", ((NewsItem2) card).docId);
        }
        if (extra != null) {
            intent.putExtras(extra);
        }
        return intent;
    }

    public static void launchActivityFromTopic(Activity activity, String imagePositions, ArrayList<String> urls,
                                               int currentIndex, int totalCount, Bundle extra) {
        Intent intent = new Intent(activity, SlideViewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", currentIndex);
        intent.putExtra("image_positions", imagePositions);
        if (extra != null) {
            intent.putExtras(extra);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_view_activity);
        Intent intent = getIntent();
        List<String> urls = intent.getStringArrayListExtra("urls");
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        page = intent.getIntExtra("page", Page.PageNewsActivity);
        transitionKey = intent.getStringExtra("docid");
        backgroundView = findViewById(R.id.slideBackground);
        maskView = findViewById(R.id.slideMask);
        indexView = (TextView) findViewById(R.id.slideIndex);
        pager = (ViewPager) findViewById(R.id.slidePager);
        pagerAdapter = new ImagePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new SlidePageChangeListener(this));
        int index = Math.max(0, Math.min(intent.getIntExtra("index", 0), imageUrls.size() - 1));
        pager.setCurrentItem(index, false);
        currentPosition = index;
        indexView.setText(String.format("%d/%d", index + 1, imageUrls.size()));
    }

    @Override
    public int getPageEnumId() {
        return page;
    }

    /** Copies the shown picture into the Pictures folder. */
    public void onSave(View view) {
        SampleSlideViewItem item = (SampleSlideViewItem) pager.findViewWithTag(currentPosition);
        String path = item == null ? null : item.getFilePath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.show(R.string.slide_save_failed, false);
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(dir, new File(path).getName());
        try {
            dir.mkdirs();
            ProfileImageUtils.copyFile(path, target.getPath());
            MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, null);
            ToastUtil.show(R.string.slide_save_done, false);
        } catch (IOException e) {
            ToastUtil.show(R.string.slide_save_failed, false);
        }
    }

    public static void showSavePopup(SlideViewActivity activity, View anchor) {
        if (activity.savePopup == null) {
            View content = activity.getLayoutInflater().inflate(R.layout.slide_save_popup, null);
            content.findViewById(R.id.slideSave).setOnClickListener(new SlideSaveClick(activity));
            content.findViewById(R.id.slideCancel).setOnClickListener(new SlideCloseClick(activity));
            activity.savePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            activity.savePopup.setOnDismissListener(new SlideDismissListener(activity));
        }
        activity.maskView.setVisibility(View.VISIBLE);
        activity.savePopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public static PopupWindow getSavePopup(SlideViewActivity activity) {
        return activity.savePopup;
    }

    public static View getMaskView(SlideViewActivity activity) {
        return activity.maskView;
    }

    public static View getBackgroundView(SlideViewActivity activity) {
        return activity.backgroundView;
    }

    public static TextView getIndexView(SlideViewActivity activity) {
        return activity.indexView;
    }

    public static int getImageCount(SlideViewActivity activity) {
        return activity.imageUrls.size();
    }

    public static PagerAdapter getPagerAdapter(SlideViewActivity activity) {
        return activity.pagerAdapter;
    }

    public static int getSlideIndex(SlideViewActivity activity) {
        return activity.currentPosition;
    }

    public static void setCurrentPosition(SlideViewActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static int getCardPosition(SlideViewActivity activity) {
        return activity.cardPosition;
    }

    /** Starts the picture that became visible; a gif plays. */
    public static void onImageSelected(SlideViewActivity activity, int position) {
        SampleSlideViewItem item = (SampleSlideViewItem) activity.pager.findViewWithTag(position);
        if (item != null) {
            item.play();
        }
    }

    public static String getTransitionKey(SlideViewActivity activity) {
        return activity.transitionKey;
    }

    public static void setTransitionDone(SlideViewActivity activity, boolean done) {
        activity.transitionDone = done;
    }

    /** One page a picture; a URL ending in ".gif" plays as a gif. */
    public static class ImagePagerAdapter extends PagerAdapter {
        public final SlideViewActivity activity;

        public ImagePagerAdapter(SlideViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = activity.imageUrls.get(position);
            boolean gif = url != null && url.toLowerCase().endsWith(".gif");
            SampleSlideViewItem item = new SampleSlideViewItem(activity, gif ? 2 : 1);
            if (gif) {
                item.setGifUrl(url);
            } else {
                item.setImageUrl(url);
            }
            item.setTag(position);
            item.setImageOnClickListener(new SlideResultClick(this));
            item.setImageOnLongClickListener(new SlideLongClick(this));
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** The pages of a list of cards, one card's picture a page. */
    public static class CardPagerAdapter extends ImagePagerAdapter {
        private final List<NewsItem2> cards;

        public CardPagerAdapter(SlideViewActivity activity, List<NewsItem2> cards) {
            super(activity);
            this.cards = cards;
        }

        public NewsItem2 getCard(int position) {
            return cards.get(position);
        }
    }
}
