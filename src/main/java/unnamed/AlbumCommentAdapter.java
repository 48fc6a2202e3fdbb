/*
 * Feeds an album page's comment list into a RecyclerView. setComments stores the list and
 * refreshes; onCreateViewHolder inflates the comment row into an AlbumCommentViewHolder;
 * onBindViewHolder fills the row at that position with name, relative time, text and a round
 * avatar. A null list counts as zero rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.List;

/**
 * 专辑详情页面 评论列表
 */

public class AlbumCommentAdapter extends RecyclerView.Adapter<AlbumCommentViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setComments runs, and getItemCount reads null as zero rows, so the adapter can be
     * attached before any data arrives.
     */
    private List<Comment> comments;

    public AlbumCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AlbumCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    public AlbumCommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_album_detail_comment, parent, false);
        return new AlbumCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumCommentViewHolder holder, int position) {
        bindCommentHolder(holder, position);
    }

    public void bindCommentHolder(AlbumCommentViewHolder holder, int position) {
        Comment comment = comments.get(position);

        // The action buttons are hidden on every bind, so a recycled row never shows them.
        holder.actionPad.setVisibility(View.GONE);

        // 优先显示媒体名称
        String nickname = TextUtils.isEmpty(comment.mediaName) ? comment.nickname : comment.mediaName;
        // mediaName wins when it is non-empty, else nickname is used. If both are empty, a single
        // space is set, so the name view never keeps a previous row's text.
        if ((nickname != null) && (!nickname.isEmpty())) {
            nickname = StringUtil.truncate(nickname, 20, true);
            holder.nameText.setText(nickname);
        } else {
            holder.nameText.setText(" ");
        }

        // The cached last refresh time is passed along with the creation time as the reference for
        // the relative time text.
        holder.timeText.setText(DateUtil.formatRelativeTime(comment.createdAt,
                context, GlobalDataCache.getInstance().lastRefreshTime));

        holder.contentText.setText(comment.content);
        holder.avatarImage.setImageUrl(comment.profileIcon, 4, true);
        holder.avatarImage.setOval(true);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
