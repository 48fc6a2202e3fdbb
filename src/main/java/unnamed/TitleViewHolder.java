package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Binds a header row made of a title text and an icon.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

  public TextView titleText;
  public ImageView titleIcon;

  public TitleViewHolder(View view) {
    super(view);
    titleText = (TextView) view.findViewById(R.id.title_text);
    titleIcon = (ImageView) view.findViewById(R.id.title_icon);
  }

  public void bindItem(StringIntPair pair) {
    titleText.setText(pair.name);
    // pair.count is used as the icon's drawable resource id, not as a count.
    titleIcon.setImageResource(pair.count);
  }
}
