/*
 * Supplies the rows of a font size picker: four size options followed by a cancel row. Each row
 * inflates the shared check-item layout and gets a label and a preview text size. The row whose
 * position equals the application's stored font size gets the skin's selected check icon.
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
import com.wellatro.news.ui.widgets.listview.FontSizeSelectListView;

public class FontSizeAdapter extends BaseAdapter {
    final FontSizeSelectListView listView;

    public FontSizeAdapter(FontSizeSelectListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // Fixed at five. Positions 0 to 3 are sizes and 4 is cancel, so the stored font size is
        // matched as a row index.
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
        // A new row is inflated on every call; convertView is never reused.
        View convertView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_check_item, parent, false);
        TextView textView = (TextView) convertView1.findViewById(R.id.text1);
        ImageView imageView = (ImageView) convertView1.findViewById(R.id.check);
        switch (position) {
            case 0:
                textView.setText(R.string.font_size_small);
                // The sizes are in sp, the unit TextView.setTextSize(float) uses, so each label
                // previews its own size: 14.4, 16, 20.8 and 24.
                textView.setTextSize(14.4f);
                break;
            case 1:
                textView.setText(R.string.font_size_middle);
                textView.setTextSize(16.0f);
                break;
            case 2:
                textView.setText(R.string.font_size_large);
                textView.setTextSize(20.8f);
                break;
            case 3:
                textView.setText(R.string.font_size_super_large);
                textView.setTextSize(24.0f);
                break;
            case 4:
                // 取消
                textView.setText(com.wellatro.ad.R.string.cancel);
                // The cancel row hides its check mark, though an icon is still assigned below.
                imageView.setVisibility(View.GONE);
                break;
        }
        // Example: a stored font size of 2 gives row 2 (large, 20.8 sp) the selected icon and
        // every other row the plain check drawable.
        if (position == HipuApplication.getInstance().getFontSize()) {
            imageView.setImageResource(SkinManager.getInstance().getSelectedCheckIcon());
        } else {
            imageView.setImageResource(R.drawable.check);
        }
        return convertView1;
    }
}
