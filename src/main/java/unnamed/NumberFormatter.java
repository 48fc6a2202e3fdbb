package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.util.Locale;

/**
 * Counts and comment lines as the comment lists and cards show them.
 */
public class NumberFormatter {

    /** Up to 9999 as is, then in units of ten thousand ("1.2万"); negative counts show as 0. */
    public static String format(int count) {
        if (count < 0) {
            return "0";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }

    /** A parsed comment's like and reply counts, and its replies', are never below 0. */
    public static void formatCounts(Comment comment) {
        if (comment == null) {
            return;
        }
        comment.likeCount = Math.max(0, comment.likeCount);
        comment.replyCount = Math.max(0, comment.replyCount);
        if (comment.replies != null) {
            for (Comment reply : comment.replies) {
                formatCounts(reply);
            }
        }
    }

    /** "nickname: content", the nickname in bold. */
    public static CharSequence formatComment(Comment comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendBold(text, comment.nickname);
        text.append(": ").append(comment.content);
        return text;
    }

    /**
     * A reply under a comment: "nickname: content", or "nickname 回复 other: content" when it
     * answers another reply rather than the comment itself.
     */
    public static CharSequence formatReplyText(Comment reply, Comment comment) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendBold(text, reply.nickname);
        Comment parent = reply.parent;
        if (parent != null && parent != comment && parent != Comment.EMPTY) {
            text.append(" 回复 ");
            appendBold(text, parent.nickname);
        }
        text.append(": ").append(reply.content);
        return text;
    }

    private static void appendBold(SpannableStringBuilder text, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = text.length();
        text.append(name);
        text.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
