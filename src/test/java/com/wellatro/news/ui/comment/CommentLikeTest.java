package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.JokeCardView;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.ApiServerRule;
import unnamed.CardItem;
import unnamed.Joke;

/**
 * Liking a comment on its detail page counts the like at once, and the page opened again (a new
 * load from the server) shows the new count. A like on the comment page shows on the joke cards
 * whose top comment it is, and on no other. A like on a picture joke card's top comment reaches the
 * server.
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

    /** A joke card of the list, bound with the comment as its top comment. */
    private static JokeCardView jokeCard(Activity host, String commentId) throws Exception {
        Joke joke = Joke.fromJson(new JSONObject("{\"docid\":\"d301\",\"ctype\":\"joke\",\"summary\":\"s\","
                + "\"amazing_comments\":[{\"comment_id\":\"" + commentId + "\",\"comment\":\"top\",\"like\":3}]}"));
        JokeCardView card = new JokeCardView(host);
        card.setItemData(null, new CardItem(CardItem.CardType.JOKE, joke), 1, false, 0);
        return card;
    }

    @Test
    public void likedCommentChangesOnlyTheJokeCardsShowingIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JokeCardView shown = jokeCard(host, "c1");
        JokeCardView other = jokeCard(host, "c9");
        CommentActivity.launchActivity(host, "d101");
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View row = CommentDetailTest.waitFor(page, R.id.comment_list, "Finally! I missed that walk.");
        while (row.findViewById(R.id.like2) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.like2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(shown);
        EventBus.getDefault().unregister(other);
        assertEquals("4", ((TextView) shown.findViewById(R.id.top_comment_thumb_up)).getText().toString());
        assertEquals("3", ((TextView) other.findViewById(R.id.top_comment_thumb_up)).getText().toString());
    }

    @Test
    public void likeOnAPictureJokeCardsTopCommentCountsOnTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Joke joke = Joke.fromJson(new JSONObject("{\"docid\":\"d101\",\"ctype\":\"joke\",\"dtype\":11,\"summary\":\"s\","
                + "\"image\":\"p.png\",\"image_urls\":[\"p.png\"],\"img_scores\":{\"p.png\":{\"w\":40,\"h\":30}},"
                + "\"amazing_comments\":[{\"comment_id\":\"c1\",\"comment\":\"top\",\"like\":3}]}"));
        JokePictureCardView card = new JokePictureCardView(host);
        card.setItemData(null, new CardItem(CardItem.CardType.JOKE_WITH_PIC, joke), 1, false, 0);
        EventBus.getDefault().unregister(card);
        card.findViewById(R.id.top_comment_thumb_up).performClick();

        String text = "Finally! I missed that walk.";
        CommentDetailActivity detail = CommentDetailTest.openDetail("d101", text);
        CommentDetailTest.waitFor(detail, R.id.comment_replies, "Same here.");
        assertEquals("4", likes(rowOf(detail, text)));
    }
}
