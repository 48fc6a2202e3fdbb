/*
 * Feeds a list with one text row per category name and highlights the row at selectedIndex. Rows
 * are recycled through a CategoryViewHolder kept in each view's tag, so getView inflates only when
 * the list gives it no old view. setSelectedIndex only stores the index; the highlight moves when
 * getView runs again for the affected rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Starts at 0, so the first category is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = 0;

    private LayoutInflater inflater;
    private List<String> categories;
    private Context context;

    public CategoryAdapter(Context context, List<String> data) {
        inflater = LayoutInflater.from(context);
        categories = data;
        this.context = context;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class CategoryViewHolder {
        TextView label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_group_category_item, parent, false);

            holder = new CategoryViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        holder.label.setText(categories.get(position));
        // Unselected rows get their background cleared explicitly, because a recycled view may
        // still carry the highlight from the row it showed before.
        if(position == selectedIndex) {
            holder.label.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_group_categroy_bg));
        } else {
            holder.label.setBackgroundDrawable(null);
        }
        holder.label.setTextSize(FontScale.unscale(14));
        return convertView;
    }
}
