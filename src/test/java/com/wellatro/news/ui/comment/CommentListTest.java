package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellatro.news.R;

import com.wellatro.news.AppStarter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ApiServerRule;

/** An article's comment page, opened as the article opens it, lists the article's comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void commentPageListsTheArticlesComments() throws Exception {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.launchActivity(article, "d101");
        Intent intent = shadowOf(article).getNextStartedActivity();
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        List<String> texts = AppStarter.texts(page);
        for (int i = 0; i < 300 && !texts.contains("The new surface is great for bikes."); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // The screen is short: lay the list out tall enough to show every row, as scrolling would.
            View list = page.findViewById(R.id.comment_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10000);
            texts = AppStarter.texts(page);
        }
        assertTrue(texts.toString(), texts.contains("Finally! I missed that walk."));
        assertTrue(texts.toString(), texts.contains("The new surface is great for bikes."));
    }
}
