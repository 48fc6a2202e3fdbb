/*
 * RecyclerView adapter that lists glory levels, with each row showing rank, word and image.
 * Selection is kept in the shared GloryLevelSelector, not in the adapter. A row shows its selected
 * mark when its rank equals the selector's level rank. Tapping a row's image stores that level in
 * the selector and redraws every row, so the mark moves. The list starts empty until setLevels
 * fills it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.GloryLevel;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

public class GloryLevelAdapter extends RecyclerView.Adapter {
    /**
     * Shared selection holder; it is read on every bind and written only when the image of a
     * different level is tapped.
     */
    private final GloryLevelSelector selector;
    /**
     * Adapter-owned copy of the levels; a position indexes straight into it.
     */
    private final List<GloryLevel> levels = new ArrayList<>();
    private final LayoutInflater inflater;

    public GloryLevelAdapter(Context ctx, GloryLevelSelector selector) {
        this.selector = selector;
        this.inflater = LayoutInflater.from(ctx);
    }

    /**
     * Replaces instead of appending; null or an empty list leaves the adapter empty, and the full
     * notify rebinds every row in either case.
     */
    public void setLevels(List<GloryLevel> levels) {
        this.levels.clear();
        if (levels != null && !levels.isEmpty()) {
            this.levels.addAll(levels);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLevelHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLevelHolder((GloryLevelHolder) holder, position);
    }

    public GloryLevelHolder createLevelHolder(ViewGroup parent, int viewType) {
        return new GloryLevelHolder(inflater.inflate(R.layout.item_glory_level, parent, false));
    }

    public void bindLevelHolder(GloryLevelHolder holder, int position) {
        holder.bind(getLevel(position));
    }

    @Override
    public int getItemCount() {
        return this.levels.size();
    }

    /**
     * Position must lie in 0 to size-1, or List.get throws IndexOutOfBoundsException.
     */
    private GloryLevel getLevel(int position) {
        return this.levels.get(position);
    }

    @NBSInstrumented
    class GloryLevelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final YdNetworkImageView image;
        private final TextView rankText;
        private final TextView wordText;
        private final View selectedView;

        /**
         * Only the image gets a click listener, so taps elsewhere in the row do nothing.
         */
        GloryLevelHolder(View itemView) {
            super(itemView);
            // The image id comes from com.wellatro.ad.R, and onClick switches on that same id, so
            // both must name the same resource.
            this.image = ((YdNetworkImageView) itemView.findViewById(com.wellatro.ad.R.id.image));
            this.rankText = ((TextView) itemView.findViewById(R.id.name));
            this.wordText = ((TextView) itemView.findViewById(R.id.desc));
            this.selectedView = itemView.findViewById(R.id.selected);
            this.image.setOnClickListener(this);
        }

        void bind(GloryLevel level) {
            this.rankText.setText(level.getRank());
            this.wordText.setText(level.getWord());
            this.image.setImageUrl(level.getImg(), 0, false);
            // The level is kept on the image view so onClick can tell which level was tapped
            // without knowing its position.
            this.image.setTag(level);
            GloryLevel selected = selector.getSelectedLevel();
            // Levels are matched by rank text, not by object identity, so a reloaded copy of the
            // selected level still shows as selected.
            if (selected != null && selected.getRank().equals(level.getRank())) {
                this.selectedView.setVisibility(View.VISIBLE);
            } else {
                this.selectedView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            switch (view.getId()) {
                case com.wellatro.ad.R.id.image:
                    GloryLevel level = (GloryLevel) view.getTag();
                    GloryLevel selected = selector.getSelectedLevel();
                    // Tapping the rank that is already selected changes nothing and skips the
                    // redraw. Otherwise the whole list is redrawn, because the previously selected
                    // row, wherever it is, must hide its mark.
                    if (selected == null || !selected.getRank().equals(level.getRank())) {
                        selector.setSelectedLevel(level);
                        GloryLevelAdapter.this.notifyDataSetChanged();
                    }
                    break;
            }

            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
