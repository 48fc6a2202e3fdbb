/*
 * Shows a list of skins in a RecyclerView, one row per SkinType in the list given to the
 * constructor. Each row shows the skin's name and preview image and marks the skin SkinManager
 * currently holds. It also attaches a SkinItemClickListener to the check area. After a switch,
 * that listener calls notifyDataSetChanged, so every row is rebound against the new current skin.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class SkinAdapter extends RecyclerItemAdapter {
    /**
     * Row source: getItemCount and bindSkinViewHolder both read it, so adapter positions index
     * straight into this list.
     */
    List<SkinType> skins;

    public SkinAdapter(Context context, int layoutResId, List items) {
        super(context, layoutResId);
        this.skins = items;
    }

    /**
     * Looks up the row's views once at creation, so each bind only sets content.
     */
    public static class SkinViewHolder extends ListItemViewHolder {
        public TextView skinNameView = null;
        public ImageView checkView = null;
        public YdNetworkImageView skinImageView = null;
        public View checkLayout = null;

        public SkinViewHolder(View itemView) {
            super(itemView);
            skinNameView = (TextView) findView(R.id.skin_name);
            checkView = (ImageView) findView(R.id.skin_check_image);
            skinImageView = (YdNetworkImageView) findView(R.id.skin_image);
            checkLayout = findView(R.id.check_layout);
            skinImageView.setDisposeImageOnDetach(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSkinViewHolder(parent, viewType);
    }

    public SkinViewHolder createSkinViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutResId, parent, false);
        return new SkinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SkinViewHolder instances.
        bindSkinViewHolder((SkinViewHolder) holder, position);
    }

    public void bindSkinViewHolder(SkinViewHolder skinViewHolder, int position) {
        SkinType skin = skins.get(position);
        // Read again on every bind, so rebinding after a switch moves the mark to the new skin.
        SkinType currentSkin = SkinManager.getInstance().getCurrentSkinType();
        skinViewHolder.skinNameView.setText(skin.getDisplayName());
        skinViewHolder.skinImageView.setImageUrl(SkinManager.getInstance().getSkinImageUrl(skin.getId()), 0, true);
        // Ids are compared ignoring case; the matching row gets the selected icon and every other
        // row the plain check.
        if (skin.getId().equalsIgnoreCase(currentSkin.getId())) {
            //同一个
            skinViewHolder.checkView.setImageResource(R.drawable.circular_background_selected_icon_red);
        } else {
            skinViewHolder.checkView.setImageResource(R.drawable.check);
        }
        // A new listener per bind captures the current skin as of this bind. A successful switch
        // triggers a full rebind, which refreshes that captured value before the next click.
        skinViewHolder.checkLayout.setOnClickListener(new SkinItemClickListener(this, currentSkin, skin));
    }

    @Override
    public int getItemCount() {
        return skins.size();
    }
}
