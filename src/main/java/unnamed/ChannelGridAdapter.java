/*
 * Adapts one channel group's list to a draggable grid. reloadChannels fills it from
 * ChannelManager's filtered channels and counts the pinned ones at the front, and getView draws
 * each cell with its text colour, close button and red dot. Removal plays a zoom_out animation,
 * after which removeChannel drops the item and records a successor if the item was the selected
 * one. The constructor registers the adapter as a group-list listener so that changes reload it
 * while groupId is non-empty, and unregisterCallback removes that registration.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelGridAdapter extends BaseArrayAdapter<Channel> implements ChannelManager.GroupListChangeListener {

    /**
     * Views of one cell, kept as the cell's tag; itemView is set to the cell on every getView.
     */
    public static class ViewHolder {
        public TextView nameView;
        public View closeButton;
        public View itemView;
        public View redDot;
    }

    public interface OnChannelRemoveListener {
        void onChannelRemove(Channel channel, int position);
    }

    private LayoutInflater inflater = null;
    private OnChannelRemoveListener removeListener = null;
    DynamicGridView gridView = null;
    /**
     * Read once in the constructor, so the colours and drawables this adapter picks follow the
     * mode at creation time.
     */
    private boolean nightMode = false;
    /**
     * Compared with each channel's id in applyTextColor; only the matching cell gets
     * selectedTextColor.
     */
    private String selectedChannelId = null;
    /**
     * Set together with nextSelectedChannelId when the selected channel is removed; insertItem
     * clears it if that channel is inserted again.
     */
    private boolean selectedChannelRemoved = false;
    private String nextSelectedChannelId = null;
    private int selectedTextColor = -1;
    private int normalTextColor = -1;
    /**
     * Count of channels at the front that addChannel inserts behind; recomputed by each
     * reloadChannels.
     */
    private int pinnedCount;
    private String groupId;
    private String groupFromId;

    public ChannelGridAdapter(DynamicGridView gridView, int layout,
                              String groupId, String groupFromId) {
        super(gridView.getContext(), layout);
        inflater = LayoutInflater.from(gridView.getContext());
        this.gridView = gridView;
        nightMode = NightModePrefs.getInstance().isNightMode();
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        selectedTextColor = this.gridView.getResources().getColor(SkinManager.getInstance().getPrimaryColor());
        if (nightMode)
            normalTextColor = this.gridView.getResources().getColor(R.color.content_text_nt);
        else
            normalTextColor = this.gridView.getResources().getColor(R.color.content_text);
        ChannelManager.getInstance().addGroupListListener(this);
    }

    public void setSelectedChannelId(String channelId) {
        selectedChannelId = channelId;
    }

    /**
     * Only unmovable items are highlighted, and only when isHightlight is true; every other cell
     * gets the plain style. getChildAt returns null for an index with no child, and applyItemStyle
     * skips null.
     */
    public void updateItemsHighlight(boolean isHightlight) {
        for (int i = 0; i < items.size(); i++) {
            if (!isMovable(i) && isHightlight) {
                applyItemStyle(gridView.getChildAt(i), true);
            } else {
                applyItemStyle(gridView.getChildAt(i), false);
            }
        }
    }

    /**
     * Chooses one of four backgrounds from night mode and highlight.
     */
    private void applyItemStyle(View view, boolean isHighlight) {
        if (view != null) {
            Resources res = gridView.getResources();
            ViewHolder holder = (ViewHolder) view.getTag();
            if (nightMode) {
                if (isHighlight) {
                    holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.search_tag_bg_nt);
                } else {
                    holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.selector_chn_btn_nt);
                }
            } else {
                if (isHighlight) {
                    holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.search_tag_bg);
                } else {
                    holder.itemView.setBackgroundResource(com.wellatro.news.R.drawable.selector_chn_btn);
                }
            }
            // Text is recoloured only when its colour differs from selectedTextColor, so the
            // selected channel keeps the skin colour in both styles.
            if (holder.nameView.getTextColors().getDefaultColor() != selectedTextColor) {
                if (nightMode) {
                    if (isHighlight) {
                        holder.nameView.setTextColor(res.getColor(R.color.content_other_text_nt));
                    } else {
                        holder.nameView.setTextColor(res.getColor(R.color.content_text_nt));
                    }
                } else {
                    if (isHighlight) {
                        holder.nameView.setTextColor(res.getColor(R.color.content_other_text));
                    } else {
                        holder.nameView.setTextColor(res.getColor(R.color.content_text));
                    }
                }
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //cache item layout to speed up rendering
            holder = new ViewHolder();
            convertView = inflater.inflate(com.wellatro.news.R.layout.channel_item, parent, false);
            holder.closeButton = convertView.findViewById(com.wellatro.news.R.id.closeBtn);
            bindCloseClick(holder.closeButton);
            holder.redDot = convertView.findViewById(com.wellatro.news.R.id.redDot);
            holder.nameView = (TextView) convertView.findViewById(com.wellatro.news.R.id.channelName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The close button is requested visible only while gridView.b() is true;
        // updateCloseVisibility still hides it for channels that can't be deleted.
        if (gridView.b()) {
            updateCloseVisibility(position, holder, View.VISIBLE);
        } else {
            updateCloseVisibility(position, holder, View.GONE);
        }
        Channel channel = items.get(position);
        if (channel != null) {
            float textSize = FontScale.unscale(14.0f);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            holder.nameView.setText(channel.name);
        }
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Cells are reused, so the close button's tags are rewritten on each bind to point at the
        // current channel and cell.
        holder.closeButton.setTag(com.wellatro.news.R.id.channelName, channel);
        holder.closeButton.setTag(com.wellatro.news.R.id.channel_item, convertView);
        holder.closeButton.setTag(Boolean.FALSE);
        holder.itemView = convertView;
        applyTextColor(channel, holder, convertView);
        // Cells that are both removable and movable are not restyled here; the rest get
        // applyItemStyle, highlighted while gridView.b() is true.
        if (!(isRemovable(position) && isMovable(position))) {
            applyItemStyle(convertView, gridView.b());
        }
        return convertView;
    }

    private void bindCloseClick(View view) {
        view.setOnClickListener(new ChannelToggleClickListener(this));
    }

    /**
     * The position is read from the grid before the zoom_out animation starts and is handed, with
     * the channel and view, to ChannelAnimationEndListener.
     */
    void animateRemove(final Channel channel, final View parent, final View view) {
        // remove item after animation
        final int position = gridView.getPositionForView(parent);
        Animation out = AnimationUtils.loadAnimation(view.getContext(), R.anim.zoom_out);
        out.setAnimationListener(new ChannelAnimationEndListener(this, channel, position, view));
        parent.startAnimation(out);
    }

    /**
     * If the removed channel was selected, the channel that slides into its position becomes
     * nextSelectedChannelId, or the last one when it was at the end: removing index 4 of 5 leaves
     * indexes 0 to 3, so 4 clamps to 3. The remove listener gets the old position before the grid
     * is refreshed.
     */
    void removeChannel(Channel channel, int position, View view) {
        removeItem(channel);
        if (!TextUtils.isEmpty(channel.channelId)
            && channel.channelId.equals(selectedChannelId)) {
            //更新当前选中的channel
            int selectPosition = position;
            if (selectPosition >= getCount()) {
                selectPosition = getCount() - 1;
            }
            selectedChannelRemoved = true;
            nextSelectedChannelId = getItem(selectPosition).channelId;
        }
        if (removeListener != null) {
            removeListener.onChannelRemove(channel, position);
        }
        view.setTag(Boolean.FALSE);
        notifyDataSetChanged();
    }

    /**
     * Only the cell whose channelId equals selectedChannelId gets the skin's primary colour; all
     * others get the night- or day-mode normal colour.
     */
    private void applyTextColor(Channel channel, final ViewHolder holder,
                                View view) {
        if (selectedChannelId.equals(channel.channelId)) {
            holder.nameView.setTextColor(selectedTextColor);
        } else {
            holder.nameView.setTextColor(normalTextColor);
        }
    }

    /**
     * Channels that can't be deleted never show the close button, and show the red dot when new
     * only while gridView.b() is false. For deletable new channels the red dot takes the opposite
     * of the close button: GONE or INVISIBLE gives a VISIBLE dot, and VISIBLE gives GONE.
     */
    public void updateCloseVisibility(int position, ViewHolder holder, int visibility) {
        Channel ch = getItem(position);
        if (!isRemovable(position)) {
            holder.closeButton.setVisibility(View.GONE);
            if (ch != null && HipuApplication.getInstance().isChannelNew(ch.channelId) && !gridView.b()) {
                holder.redDot.setVisibility(View.VISIBLE);
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
        } else {
            int newDotVisibility;
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                newDotVisibility = View.VISIBLE;
            } else {
                newDotVisibility = View.GONE;
            }
            holder.closeButton.setVisibility(visibility);
            if (ch != null && HipuApplication.getInstance().isChannelNew(ch.channelId)) {
                holder.redDot.setVisibility(newDotVisibility);
            }
        }
    }

    /**
     * Both methods index items directly, so the position must lie in 0 to size - 1; isMovable also
     * answers false for -1.
     */
    public boolean isRemovable(int position) {
        return items.get(position).isDeletable();
    }

    public boolean isMovable(int position) {
        return position != -1 && items.get(position).isMovable();
    }

    /**
     * Inserts behind the pinned block: with pinnedCount 1 the new channel becomes item 1, right
     * after the first channel.
     */
    public void addChannel(Channel channel) {
        insertItem(pinnedCount, channel);
    }

    public void setRemoveListener(OnChannelRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public void onGroupListChanged() {
        if (!TextUtils.isEmpty(groupId)) {
            reloadChannels();
        }
    }

    /**
     * Empties the list and pinnedCount before asking the manager for the filtered channels; a null
     * result leaves the adapter empty without calling notifyDataSetChanged here.
     */
    public void reloadChannels() {
        clear();
        pinnedCount = 0;
        List<Channel> channels = ChannelManager.getInstance().getFilteredChannels(groupId);
        if (channels != null) {
            // For groupFromId g181 every unmovable channel counts as pinned, so three unmovable
            // channels out of ten give pinnedCount 3; any other group pins just its first channel,
            // after resetFlagsKeepSuper is called on it.
            if (TextUtils.equals(groupFromId, "g181")) {
                for (int i = 0; i < channels.size(); i ++)
                    if (!channels.get(i).isMovable()) pinnedCount ++;
            } else {
                if (channels.size() > 0) {
                    channels.get(0).resetFlagsKeepSuper();
                    pinnedCount ++;
                }
            }
            addItems(channels);
            notifyDataSetChanged();
        }
    }

    /**
     * Putting the selected channel back clears selectedChannelRemoved before the base class stores
     * it.
     */
    @Override
    public void insertItem(int idx, Channel channel) {
        if (!TextUtils.isEmpty(channel.channelId)
                && channel.channelId.equals(selectedChannelId)) {
            selectedChannelRemoved = false;
        }
        super.insertItem(idx, channel);
    }

    /**
     * Removes the listener added in the constructor; after this, group-list changes no longer
     * reload the adapter.
     */
    public void unregisterCallback() {
        ChannelManager.getInstance().removeGroupListListener(this);
    }
}
