/*
 * Keeps the header's arrow state in step with the channel strip by calling
 * CardGroupAppChnsHeaderView.updateArrowState after each scroll.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.CardGroupAppChnsHeaderView;

public class AppChnsScrollListener extends RecyclerView.OnScrollListener {

	final CardGroupAppChnsHeaderView groupAppChnsHeaderView;

	public AppChnsScrollListener(CardGroupAppChnsHeaderView cardGroupAppChnsHeaderView) {
		super();
		this.groupAppChnsHeaderView = cardGroupAppChnsHeaderView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Runs on every scroll callback, whatever dx and dy are, so arrows are refreshed after
		// arrow-driven and finger-driven scrolls alike.
		CardGroupAppChnsHeaderView.updateArrowState(groupAppChnsHeaderView);
	}
}
