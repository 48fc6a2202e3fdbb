package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiServerRule;

/**
 * Liking a comment on its detail page counts the like at once, and the page opened again (a new
 * load from the server) shows the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentLikeTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** The detail list's row that shows the text. */
    static View rowOf(CommentDetailActivity detail, String text) throws InterruptedException {
        View view = CommentDetailTest.waitFor(detail, R.id.comment_replies, text);
        assertTrue(text, view != null);
        View list = detail.findViewById(R.id.comment_replies);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String likes(View row) {
        return ((TextView) row.findViewById(R.id.likeCount)).getText().toString();
    }

    @Test
    public void likedCommentCountsTheLikeAndKeepsIt() throws Exception {
        String text = "Finally! I missed that walk.";
        CommentDetailActivity detail = CommentDetailTest.openDetail("d101", text);
        CommentDetailTest.waitFor(detail, R.id.comment_replies, "Same here.");
        View row = rowOf(detail, text);
        assertEquals("3", likes(row));
        row.findViewById(R.id.like2).performClick();
        assertEquals("4", likes(rowOf(detail, text)));

        CommentDetailActivity again = CommentDetailTest.openDetail("d101", text);
        CommentDetailTest.waitFor(again, R.id.comment_replies, "Same here.");
        assertEquals("4", likes(rowOf(again, text)));
    }
}
