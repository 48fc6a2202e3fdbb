/*
 * Shows one comment in a profile feed: the comment text, the quoted reply or root comment, the
 * article it was made on, a footer and a like/comment bar. initViews wires the views once from the
 * constructor, and bindData fills them for each item and decides which parts are visible and
 * clickable. onClick routes taps to the CommentActionHelper using the bound item, and onAttached
 * and onDetached tie the footer's event bus registration to attachment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class CommentViewHolder extends FeedItemViewHolder<CommentActionHelper, CommentItem> implements View.OnClickListener {

    private YdNetworkImageView newsCover;
    private TextView newsTitle;
    private TextView commentContent;
    private TextView replyContent;

    private ProfileViewHolder footer;
    private LikeCommentBar likeBar;

    public CommentViewHolder(CommentActionHelper handler, ViewGroup parent) {
        super(handler, R.layout.profile_feed_item_comment, parent);
        initViews();
    }

    @Override
    public void bindData(CommentItem item) {
        super.bindData(item);
        footer.bindNewsItem(item);
        likeBar.bindComment(item);
        commentContent.setText(item.content);
        replyContent.setText(item.replyContent);

        NewsItem3 newsItem = item.docInfo;
        if (newsItem != null) {
            String title;
            // The cover starts hidden and only the last branch loads and shows it. A joke without
            // a cover gets a fixed prefix before its title, and an untitled picture gets a fixed
            // caption.
            newsCover.setVisibility(View.GONE);
            if ("joke".equals(newsItem.type) && TextUtils.isEmpty(newsItem.coverUrl)) {
                title = "段子|" + newsItem.title;
            } else if ("picture".equals(newsItem.type) && TextUtils.isEmpty(newsItem.title)) {
                title = "示例精选美女图";
            } else {
                title = newsItem.title;
                newsCover.setImageUrl(newsItem.coverUrl, 3, false);// 新闻封面图片
                newsCover.setVisibility(View.VISIBLE);
            }
            newsTitle.setText(title);
        }

        // No root comment id means the comment is not a reply, so the quote line is hidden; the
        // text set above stays in it but is not shown.
        if (TextUtils.isEmpty(item.rootCommentId)) {
            replyContent.setVisibility(View.GONE);
        } else {
            replyContent.setVisibility(View.VISIBLE);
            // A reply comment shows the root_comment_delete string in place of any quoted text.
            if (item.isReplyComment()) {
                replyContent.setText(itemView.getResources().getString(R.string.root_comment_delete));
            } else {
                String replyStr;
                Comment reply = item.replyInfo, root = item.commentInfo;
                // Quotes the reply target first, falls back to the root comment, and uses
                // root_comment_delete when both are null; for example, replyInfo null with
                // commentInfo set gives the root's "nickname: content".
                if (reply != null) {// maybe reply is null
                    replyStr = reply.nickname + ": " + reply.content;
                } else if (root != null) {// maybe root is null
                    replyStr = root.nickname + ": " + root.content;
                } else {
                    replyStr = replyContent.getContext().getResources().getString(R.string.root_comment_delete);
                }

                replyContent.setText(replyStr);
            }
        }

        // Listeners are removed for reply comments and set again otherwise, because a reused
        // holder would keep the previous item's choice.
        if (item.isReplyComment()) {
            replyContent.setOnClickListener(null);
            commentContent.setOnClickListener(null);
        } else {
            replyContent.setOnClickListener(this);
            commentContent.setOnClickListener(this);
        }
    }

    private void initViews() {
        footer = new ProfileViewHolder(itemView, handler);
        likeBar = new LikeCommentBar(itemView, handler);

        commentContent = (TextView) findView(R.id.comment_content);
        commentContent.setTextSize(FontScale.unscale(16));
        commentContent.setOnClickListener(this);

        replyContent = (TextView) findView(R.id.reply_content);
        replyContent.setTextSize(FontScale.unscale(15));
        replyContent.setOnClickListener(this);

        findView(R.id.article_entrance).setOnClickListener(this);

        newsTitle = (TextView) findView(R.id.news_title);
        newsTitle.setTextSize(FontScale.unscale(15));

        newsCover = (YdNetworkImageView) findView(R.id.news_cover);//新闻封面图片
        newsCover.setDisposeImageOnDetach(false);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Text taps open the comment or reply detail. The article entrance does nothing when
        // docInfo is null, opens a topic page for type "theme", and opens the news page otherwise.
        if (v.getId() == R.id.comment_content) {
            handler.openCommentDetail(v.getContext(), data);
        } else if (v.getId() == R.id.reply_content) {
            handler.openCommentReplyDetail(v.getContext(), data);
        } else if (v.getId() == R.id.article_entrance && data.docInfo != null) {
            if ("theme".equals(data.docInfo.type)) {
                handler.openTopicWeb(v.getContext(), data.docInfo.topicId, data.docInfo.docId);
            } else {
                handler.openNews(v.getContext(), data.docInfo.docId);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onAttached() {
        if (footer != null) {
            footer.registerEventBus();
        }
    }

    @Override
    public void onDetached() {
        if (footer != null) {
            footer.unregisterEventBus();
        }
    }
}
