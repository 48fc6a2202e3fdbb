/*
 * Supplies the rows of an image loading mode picker: four modes followed by a cancel row. Each row
 * inflates the shared check-item layout and sets its label. The row whose position equals the
 * application's mLoadingImage value shows the skin's selected check icon.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;

public class ImageLoadModeAdapter extends BaseAdapter {
    final ImageLoadSelectListView listView;

    public ImageLoadModeAdapter(ImageLoadSelectListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // Five rows. Positions 0 to 3 are modes whose index is compared with mLoadingImage, and 4
        // is cancel.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and ignores convertView.
        View convertView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_check_item, parent, false);
        TextView textView = (TextView) convertView1.findViewById(R.id.text1);
        ImageView imageView = (ImageView) convertView1.findViewById(R.id.check);
        switch (position) {
            case 0:
                // 总是加载图片
                textView.setText(R.string.load_image_always);
                break;
            case 1:
                // 智能加载
                textView.setText(R.string.load_image_smart);
                break;
            case 2:
                // 不加载图片
                textView.setText(R.string.load_no_image);
                break;
            case 3:
                // 仅在WIFI下加载
                textView.setText(R.string.load_image_wifi);
                break;
            case 4:
                // The cancel row hides its check image. The selected check logic below still sets
                // an icon on it.
                imageView.setVisibility(View.GONE);
                // 取消
                textView.setText(com.wellatro.ad.R.string.cancel);
                break;
        }
        // Example: mLoadingImage 3 marks the WIFI-only row as selected, and the other rows get the
        // plain check drawable.
        if (position == HipuApplication.getInstance().mLoadingImage) {
            imageView.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            imageView.setImageResource(R.drawable.check);
        }
        return convertView1;
    }
}
