package com.wellatro.ad.ui.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.AdActionListener;
import unnamed.AdItem;
import unnamed.AdPictureGalleryPageListener;
import unnamed.CardItem;

@RunWith(RobolectricTestRunner.class)
public class AdFeedCardTest {

    static class ListHost implements AdActionListener {
        @Override
        public void onItemExposed(int position, long time) {
        }

        @Override
        public void onItemClicked(View v, AdItem cardItem) {
        }

        @Override
        public boolean isAdVisible() {
            return true;
        }

        @Override
        public boolean isAdDismissed() {
            return true;
        }
    }

    private static <T extends View> T bind(int layout, String adJson) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBaseCardView card = (AdBaseCardView) LayoutInflater.from(activity).inflate(layout, null, false);
        card.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdItem ad = AdItem.fromJson(new JSONObject(adJson));
        card.setItemData(new ListHost(), 0, new CardItem(CardItem.CardType.fromAdStyle(ad.getStyle()), ad), true, true);
        @SuppressWarnings("unchecked")
        T t = (T) card;
        return t;
    }

    @Test
    public void bannerCardTurnsPastEitherEndToTheRealPage() throws Exception {
        AdCardTemplate19 card = bind(R.layout.ad_news_list_template_19,
                "{\"aid\":5,\"template\":19,\"image_urls\":[\"\",\"\",\"\"],"
                        + "\"titles\":[\"A\",\"B\",\"C\"],\"links\":[\"la\",\"lb\",\"lc\"]}");
        ViewPager pager = (ViewPager) card.findViewById(R.id.ad_image_pager);
        TextView title = (TextView) card.findViewById(R.id.ad_title);
        assertEquals(5, pager.getAdapter().getCount());

        card.onPageSelected(0);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("C", title.getText().toString());

        card.onPageSelected(4);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("A", title.getText().toString());
        assertEquals("la", AdCardTemplate19.getCurrentLink(card));
    }

    @Test
    public void recycledBannerCardShowsTheNewAdsPages() throws Exception {
        AdCardTemplate19 card = bind(R.layout.ad_news_list_template_19,
                "{\"aid\":5,\"template\":19,\"image_urls\":[\"\",\"\",\"\"],"
                        + "\"titles\":[\"A\",\"B\",\"C\"],\"links\":[\"la\",\"lb\",\"lc\"]}");
        ((Activity) card.getContext()).setContentView(card);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AdItem ad = AdItem.fromJson(new JSONObject("{\"aid\":7,\"template\":19,\"image_urls\":[\"\",\"\"],"
                + "\"titles\":[\"D\",\"E\"],\"links\":[\"ld\",\"le\"]}"));
        card.setItemData(new ListHost(), 0, new CardItem(CardItem.CardType.fromAdStyle(ad.getStyle()), ad), true, true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) card.findViewById(R.id.ad_image_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void callCardFallsBackToTheDefaultCallText() throws Exception {
        AdCardTemplate46 card = bind(R.layout.ad_news_list_template_46,
                "{\"aid\":6,\"template\":46,\"call_source\":\"Shop\"}");
        TextView call = (TextView) card.findViewById(R.id.call);
        assertEquals(card.getResources().getString(R.string.ad_call), call.getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.call_source).getVisibility());
    }

    @Test
    public void galleryAdOpensItsPicturesWithThePageNumber() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem ad = AdItem.fromJson(new JSONObject("{\"aid\":9,\"template\":43,\"image_urls\":[\"\",\"\",\"\"]}"));
        AdPictureGalleryActivity.launchActivity(list, ad);
        AdPictureGalleryActivity gallery = Robolectric.buildActivity(AdPictureGalleryActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TextView pageNumber = (TextView) gallery.findViewById(R.id.page_number);
        assertEquals("1/3", pageNumber.getText().toString());

        new AdPictureGalleryPageListener(gallery).onPageSelected(0, 2);
        assertEquals("3/3", pageNumber.getText().toString());
        assertEquals(3, AdPictureGalleryActivity.getLoadedCount(gallery));
    }
}
