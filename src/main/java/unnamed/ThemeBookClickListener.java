/*
 * Routes a row's book-button taps to the presenter. It passes the adapter's tab type (0 for hot, 1
 * for my) and the row position, which the presenter uses to index hotThemes or myThemes.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;

class ThemeBookClickListener implements YdProgressButton.ProgressButtonListener {
    final ThemeListAdapter adapter;
    final int position;
    ThemeBookClickListener(ThemeListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onSelectedClick(View v) {
        //unsubscribe the channel
        adapter.presenter.onMyBookClick(adapter.type, position);
    }

    @Override
    public void onUnselectedClick(View v) {
        //subscribe the channel
        adapter.presenter.onHotBookClick(adapter.type, position);
    }
}
