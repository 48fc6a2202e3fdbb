/*
 * Lists an album's programmes in a RecyclerView using a caller-chosen row layout. setProgrammes
 * stores the list and refreshes. Each bind fills the title, the pay or listen icon, the publish
 * time and a formatted duration, then attaches an AlbumProgrammeClickListener that opens the
 * paid-FM screen with the album id, title and row position. A null list counts as zero rows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 专辑详情页面 专辑节目adapter
 */

public class AlbumProgrammeAdapter extends RecyclerView.Adapter<AlbumProgrammeViewHolder> {
    /**
     * Row layout inflated for every item; it must contain the ids that AlbumProgrammeViewHolder
     * looks up.
     */
    private final int layoutId;
    private LayoutInflater inflater;
    private List<Album.Programme> programmes;
    /**
     * The album's source and id, as the album page makes this adapter; AlbumProgrammeClickListener
     * reads them when a row is opened.
     */
    final String albumId;
    final String albumTitle;
    Context context;

    public AlbumProgrammeAdapter(Context context, int layoutId, String albumId, String albumTitle) {
        this.layoutId = layoutId;
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public AlbumProgrammeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProgrammeHolder(parent, viewType);
    }

    public void setProgrammes(List<Album.Programme> programmes) {
        this.programmes = programmes;
        this.notifyDataSetChanged();
    }

    public AlbumProgrammeViewHolder createProgrammeHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutId, parent, false);
        return new AlbumProgrammeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumProgrammeViewHolder holder, int position) {
        bindProgrammeHolder(holder, position);
    }

    public void bindProgrammeHolder(AlbumProgrammeViewHolder holder, final int position) {
        Album.Programme programme = programmes.get(position);
        holder.titleText.setText(programme.title);
        // Programmes that are not playable get the pay icon.
        holder.setPayLabel(!programme.playable);

        // 播放量不显示
        holder.playCountText.setText("缺失字段");
        holder.playCountText.setVisibility(View.GONE);

        try {
            // publishTime is parsed as seconds and scaled to milliseconds. A null or non-numeric
            // value throws, and the empty catch leaves the view's previous text, which on a
            // recycled row belongs to another programme.
            long mediaTime = Long.parseLong(programme.publishTime) * 1000;
            holder.updateTimeText.setText(DateUtil.formatRelativeTime(DateUtil.formatDate(mediaTime), context,
                    GlobalDataCache.getInstance().lastRefreshTime));
        } catch (NumberFormatException e) {
        }
        try {
            // Duration in seconds becomes [h:]mm:ss, with the hour part only when it is nonzero.
            // 3725 gives hour 1, min 2, sec 5, so "1:02:05"; 65 gives "01:05". A parse failure
            // leaves lengthText unchanged.
            int length = Integer.parseInt(programme.duration);
            int min = (length % 3600) / 60;
            int sec = length % 60;
            int hour = length / 3600;
            StringBuilder sb = new StringBuilder();
            if (hour > 0) {
                sb.append(hour).append(":");
            }
            if (min < 10) {
                sb.append("0");
            }
            sb.append(min).append(":");
            if (sec < 10) {
                sb.append("0");
            }
            sb.append(sec);
            holder.lengthText.setText(sb.toString());
        } catch (NumberFormatException e) {
        }

        // A fresh listener per bind captures the current position.
        holder.getItemView().setOnClickListener(new AlbumProgrammeClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return programmes == null ? 0 : programmes.size();
    }
}
