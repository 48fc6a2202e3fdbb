package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row of a list item that shows nothing, such as a placeholder.
 */
public class BaseItemHolder extends RecyclerView.ViewHolder {
    public BaseItemHolder(Context context) {
        super(new View(context));
    }
}
