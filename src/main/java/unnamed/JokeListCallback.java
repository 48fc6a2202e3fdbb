package unnamed;

import java.util.List;

/**
 * Callback for the joke list.
 */
public interface JokeListCallback {
	/**
	 * when the data is loaded.
	 */
	void onLoaded(List<UserState> list, boolean isFromLastId);

	/**
	 * When there is no more data to show.
	 */
	void onNoData(boolean isFromLastId);

	/**
	 * When error occurs.
	 */
	void onError(boolean isFromLastId);

	/**
	 * When the data loading is cancelled.
	 */
	void onCancel(boolean isFromLastId);
}
