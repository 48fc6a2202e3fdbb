/*
 * Declares the two roles of the interest-picking screens: a model holding per-position selection
 * state and a view that shows items and selection changes.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface AnswerContract {
    interface SplashModel{

        void setItemSelected(int position, boolean selected);
        int getItemCount();
        ItemInfo getItem(int position);

        boolean isMultiSelect();

    }

    interface SplashView{

        void setData(List<ItemInfo> data);

        void updateItemSelected(View view, boolean selected);

    }

}
