package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.ArticleItem;

/** A picture tapped in an article opens the gallery on that picture, which pages to the others. */
@RunWith(RobolectricTestRunner.class)
public class SlideViewActivityTest {

    @Test
    public void galleryShowsTheArticlesPicturesAndPagesBetweenThem() {
        ArticleItem article = new ArticleItem();
        article.docId = "d7";
        article.imageList.addAll(Arrays.asList("http://localhost/a.jpg", "http://localhost/b.jpg",
                "http://localhost/c.jpg"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SlideViewActivity.launchActivity(host, "http://localhost/b.jpg", article, 1, 3);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SlideViewActivity gallery = Robolectric.buildActivity(SlideViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) gallery.findViewById(R.id.slidePager);
        TextView index = (TextView) gallery.findViewById(R.id.slideIndex);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", index.getText().toString());
    }
}
