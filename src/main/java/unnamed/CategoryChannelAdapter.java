/*
 * Supplies the rows of a category list whose items, selected position, icon and text sizes and
 * screen density all live in the owning CategoryChannelListActivity and are read through its
 * static accessors on every call. getView inflates a day or night row, fills its image and name
 * from the CategoryItem at that position, and enlarges and highlights the row at the selected
 * position. Each finished row carries its item as the plain view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

public class CategoryChannelAdapter extends BaseAdapter
{

    /**
     * All list state is read through this activity each time; the adapter keeps no copy of it.
     */
    final CategoryChannelListActivity activity;

    public CategoryChannelAdapter(CategoryChannelListActivity categorychannellistactivity)
    {
        super();
        activity = categorychannellistactivity;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return CategoryChannelListActivity.getCategoryItems(activity) != null ? CategoryChannelListActivity.getCategoryItems(activity).size() : 0;
    }

    @Override
    public Object getItem(int i)
    {
        // Returns null both for a null list and for an index at or past the list size.
        return CategoryChannelListActivity.getCategoryItems(activity) == null || i >= CategoryChannelListActivity.getCategoryItems(activity).size() ? null : CategoryChannelListActivity.getCategoryItems(activity).get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused only when it lacks the selected marker; otherwise a new row is
        // inflated. Night mode is consulted only at inflation, so a reused row keeps the layout it
        // was first built with.
        if (view == null || view.getTag(R.id.title) != null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
            if (NightModePrefs.getInstance().isNightMode())
            {
                view = layoutinflater.inflate(R.layout.category_item_night, viewgroup, false);
            } else
            {
                view = layoutinflater.inflate(R.layout.category_item, viewgroup, false);
            }
        }
        // Unlike getItem, this reads the list with no null or range check, so it relies on the
        // position being below getCount.
        CategoryItem item = CategoryChannelListActivity.getCategoryItems(activity).get(i);
        YdNetworkImageView ydnetworkimageview = (YdNetworkImageView)view.findViewById(R.id.img);
        TextView textview = (TextView)view.findViewById(R.id.title);
        // the selected category gets a larger icon and a highlighted title
        if (i == CategoryChannelListActivity.getSelectedPosition(activity))
        {
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)ydnetworkimageview.getLayoutParams();
            // Example: a selected icon size of 40 and density 2.0 give an 80-pixel square icon,
            // and the top margin becomes 20 × 2.0 = 40 pixels.
            layoutparams.width = (int)(CategoryChannelListActivity.getSelectedIconSize(activity) * CategoryChannelListActivity.getDensity(activity));
            layoutparams.height = layoutparams.width;
            layoutparams.setMargins(0, (int)(CategoryChannelListActivity.getDensity(activity) * 20F), 0, 0);
            ydnetworkimageview.setLayoutParams(layoutparams);
            // a row styled as selected is not reused; a fresh one is inflated instead
            view.setTag(R.id.title, Boolean.TRUE);
            if (NightModePrefs.getInstance().isNightMode())
            {
                textview.setTextColor(activity.getResources().getColor(com.wellatro.ad.R.color.title_text_nt));
            } else
            {
                textview.setTextColor(activity.getResources().getColor(com.wellatro.ad.R.color.title_text));
            }
            textview.setTextSize(CategoryChannelListActivity.getSelectedTextSize(activity));
        }
        // Image and name are set on every row, selected or not, and the plain tag is replaced by
        // the item each time.
        ydnetworkimageview.setImageUrl(item.image, 3, true);
        textview.setText(item.name);
        view.setTag(item);
        return view;
    }
}
