package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/**
 * Tapping a comment that has replies on an article's comment page opens its detail page, which
 * shows the comment on top with its replies below.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Waits for a TextView with the text in the list, laid out tall enough to show every row. */
    public static TextView waitFor(Activity page, int listId, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            View list = page.findViewById(listId);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10000);
            TextView found = find(list, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the article's comment page and taps the comment's text, as a reader does. */
    public static CommentDetailActivity openDetail(String docId, String commentText) throws InterruptedException {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        CommentActivity.launchActivity(article, docId);
        Intent intent = shadowOf(article).getNextStartedActivity();
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        TextView comment = waitFor(page, R.id.comment_list, commentText);
        assertTrue(AppStarter.texts(page).toString(), comment != null);
        comment.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
    }

    @Test
    public void tappedCommentOpensItsDetailWithItsReplies() throws Exception {
        CommentDetailActivity detail = openDetail("d101", "Finally! I missed that walk.");
        assertTrue(AppStarter.texts(detail).toString(),
                waitFor(detail, R.id.comment_replies, "Same here.") != null);
        assertTrue(waitFor(detail, R.id.comment_replies, "Finally! I missed that walk.") != null);
    }
}
