package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ImageCellViewHolder extends RecyclerView.ViewHolder {
}
