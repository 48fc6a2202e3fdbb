/*
 * View holder for a choosable category row. The constructor finds the name TextView and attaches a
 * CategoryClickListener pointing back at this holder. bindItem stores the name and position, and
 * setChecked records the selection and restyles the label. The click listener reads listener,
 * selected and position directly from these package-visible fields, so bindItem must run before
 * the first click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class CategoryViewHolder extends BaseChooseViewHolder<WeMediaCategoryItem> {
    private TextView categoryName;
    private Context context;
    /**
     * Set once in the constructor; receives every toggle from CategoryClickListener.
     */
    BaseChooseFragment.BaseChooseAdapter.SelectionListener listener;
    /**
     * Current checked state. A click sends its negation, so tapping a selected row asks for it to
     * be deselected.
     */
    boolean selected;
    int position;

    public CategoryViewHolder(View itemView, BaseChooseFragment.BaseChooseAdapter.SelectionListener listener) {
        super(itemView);

        context = itemView.getContext();
        this.listener = listener;

        categoryName = (TextView) itemView.findViewById(R.id.category_name);
        itemView.setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public void bindItem(WeMediaCategoryItem item, boolean selected, int position) {
        categoryName.setText(item.getName());

        this.position = position;
        setChecked(selected);
    }

    @Override
    public void setChecked(boolean checked) {
        this.selected = checked;

        context.getResources();
        // Unchecked rows read the night-mode flag on every call, so rebinding after a mode switch
        // picks the matching colour and background. Checked rows use the skin's tertiary
        // background and a single selected colour whatever the mode.
        if (!checked) {
            if (NightModePrefs.getInstance().isNightMode()) {
                categoryName.setTextColor(itemView.getResources().getColor(R.color.yidianhao_category_name_nt));
                categoryName.setBackgroundResource(R.drawable.category_item_unselected_bg_nt);
            } else {
                categoryName.setTextColor(itemView.getResources().getColor(R.color.yidianhao_category_name));
                categoryName.setBackgroundResource(R.drawable.category_item_unselected_bg);
            }
        } else {
            categoryName.setBackgroundResource(SkinManager.getInstance().getTertiaryBackground());
            categoryName.setTextColor(itemView.getResources().getColor(R.color.yidianhao_category_name_selected));
        }
    }
}
