/*
 * A header that shows only a title.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class TitleOnlyViewHolder extends TitleDividerViewHolder {

  public TitleOnlyViewHolder(View view) {
    super(view);
    // The title is looked up again with the same id the parent uses.
    title = (TextView) view.findViewById(R.id.title);
  }

  @Override
  public void bindItem(LabelSpec label) {
    title.setText(label.text);
    title.setBackgroundResource(label.size);
  }
}
