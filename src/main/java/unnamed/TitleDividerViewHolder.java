package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Binds a section header: title text, an icon, the divider colour, and whether a top divider
 * shows.
 */
public class TitleDividerViewHolder extends RecyclerView.ViewHolder {

  public TextView title;
  public ImageView icon;
  public View dividerLine;
  private View topDivider;

  public TitleDividerViewHolder(View view) {
    super(view);
    title = (TextView) view.findViewById(R.id.title);
    icon = (ImageView) view.findViewById(com.wellatro.ad.R.id.icon);
    dividerLine = view.findViewById(R.id.divide_line);
    topDivider = view.findViewById(com.wellatro.ad.R.id.topDivider);
  }

  /**
   * label.size is used as the icon's drawable resource id and label.color as a colour resource id.
   * bold shows the top divider.
   */
  public void bindItem(LabelSpec label) {
    title.setText(label.text);
    icon.setImageResource(label.size);
    dividerLine.setBackgroundColor(dividerLine.getResources().getColor(label.color));
    topDivider.setVisibility(label.bold ? View.VISIBLE : View.GONE);
  }
}
