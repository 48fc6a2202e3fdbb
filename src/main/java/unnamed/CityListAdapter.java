package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Cursor adapter for a city picker. It inflates a day or night row layout and, on each bind, reads
 * a city from the cursor and styles the row by kind. Rows whose city reports isCurrent are 35dp
 * tall with no top divider, the "other" text color and 5dp padding. All other rows are 40dp with
 * the divider, the "other" color when that city's local channel is subscribed and the main color
 * otherwise, and 17dp padding.
 */
public class CityListAdapter extends CursorAdapter {

    public CityListAdapter(final Context context, final Cursor cursor) {
        // autoRequery is off, and registering the provider routes the adapter's filtering to the
        // city query.
        super(context, cursor, false);
        setFilterQueryProvider(new CityFilterQueryProvider(this));
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is chosen only when a row is created, so rows recycled after a night-mode
        // change keep the layout they were inflated with.
        if (NightModePrefs.getInstance().isNightMode()) {
            itemView = inflater.inflate(R.layout.city_list_item_night, parent, false);
        } else {
            itemView = inflater.inflate(R.layout.city_list_item, parent, false);
        }
        return itemView;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // When readCity returns null, the row is left exactly as its recycled view was last bound.
        Tab city = CityDbHelper.readCity(cursor);
        if (city != null) {
            View divider = view.findViewById(R.id.divider_top);
            TextView cityName = ((TextView) view.findViewById(R.id.txv_city_name));
            // Density converts dp to pixels; at density 2.0 the 35dp row is 70px and 17dp padding
            // is 34px.
            float scale = ScreenUtils.getDensity();
            if (city.isCurrent()) {
                // Height, divider, color and padding are all set on every bind because rows are
                // recycled between the two kinds. A reused current-city row would otherwise keep
                // its 35dp height.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (scale * 35);
                view.setLayoutParams(params);
                divider.setVisibility(View.GONE);
                cityName.setText(city.currentId);
                if (NightModePrefs.getInstance().isNightMode()) {
                    cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
                } else {
                    cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
                }
                cityName.setPadding((int) (scale * 5), 0, 0, 0);
            } else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (scale * 40);
                view.setLayoutParams(params);
                divider.setVisibility(View.VISIBLE);
                cityName.setText(city.currentId);
                // A throwaway local channel, named by currentId with fromId from title, exists
                // only to ask the manager whether it is subscribed.
                Channel localChannel = new Channel();
                localChannel.name = city.currentId;
                localChannel.fromId = city.title;
                localChannel.type = "local";
                boolean isNight = NightModePrefs.getInstance().isNightMode();
                // Subscribed cities get the same color as the current-city row.
                if (ChannelManager.getInstance().isChannelSubscribed(localChannel)) {
                    if (isNight) {
                        cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
                    } else {
                        cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
                    }
                } else if (isNight) {
                    cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text_nt));
                } else {
                    cityName.setTextColor(context.getResources().getColor(com.wellatro.ad.R.color.content_text));
                }
                cityName.setPadding((int) (scale * 17), 0, 0, 0);
            }
        }
    }
}
