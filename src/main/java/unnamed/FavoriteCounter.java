/*
 * Holds the number of visible favorites as an observable model and notifies bound views when the
 * count changes.
 */
package unnamed;

import android.content.Context;

/**
 * 数量显示器，根据类型/标签过滤后的数量实时计算结果。
 */
public class FavoriteCounter extends BaseModel {
	private int count = 0;
	private Context context;
	private FavoritesPresenterImpl presenter;

	public boolean isEmpty() {
		return count == 0;
	}

	public FavoriteCounter(Context context, FavoritesPresenterImpl presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	public void setCount(int count) {
		// Negative counts are ignored, which keeps the old value and sends no notification.
		if (count >= 0) {
			this.count = count;
			notifyPropertyChanged(11);
		}
	}
}
