/*
 * Keeps the bookshelf's book ids in one preference string, each id followed by a comma, as in
 * "12,345,". Each check prefixes the stored string with ",", so ids match only whole: ",12,345,"
 * holds ",345," but not ",34,".
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class DownloadUuidStore {
	
	public static void addUuid(String uid) {
		UserPreferences prefs = UserPreferences.getInstance();
		String book_ids = prefs.getNovelBookshelf();
		// An id already present is left alone; otherwise it is added with its trailing comma.
		prefs.setNovelBookshelf(!("," + book_ids).contains("," + uid + ",") ? book_ids + uid + "," : book_ids);
	}
	
	public static void removeUuids(List<BookShelfItem> uids) {
		UserPreferences prefs = UserPreferences.getInstance();
		String uuids = prefs.getNovelBookshelf();
		for (BookShelfItem uuid : uids) {
			if ((!TextUtils.isEmpty(uuid.bookId)) && ("," + uuids).contains("," + uuid.bookId + ",")) {
				// Removing "12" from "12,345," gives ",345," after the swap and "345," after
				// substring(1).
				uuids = ("," + uuids).replace("," + uuid.bookId + ",", ",").substring(1);
				LogHelper.logError(DownloadUuidStore.class.getSimpleName(), "current uuids = " + uuids);
			}
		}
		prefs.setNovelBookshelf(uuids);
	}
	
	public static boolean containsUuid(String uid) {
		UserPreferences prefs = UserPreferences.getInstance();
		return ("," + prefs.getNovelBookshelf()).contains("," + uid + ",");
	}
	
	/**
	 * Rewrites the whole string from the list, skipping the add entry and empty ids, then marks
	 * the sync state.
	 */
	public static void saveUuids(List<BookShelfItem> uuids) {
		StringBuilder sb = new StringBuilder();
		for (BookShelfItem uuid : uuids) {
			if (!uuid.isAddItem && (!TextUtils.isEmpty(uuid.bookId))) {
				sb.append(uuid.bookId).append(",");
			}
		}
		String uuids_all = sb.toString();
		LogHelper.logError(DownloadUuidStore.class.getSimpleName(), "current uuids = " + uuids_all);
		UserPreferences prefs = UserPreferences.getInstance();
		prefs.setNovelBookshelf(uuids_all);
		prefs.markNovelSync();
	}
	
	public static boolean hasUuids() {
		// Reports the stored sync flag; it does not look at the id string.
		return UserPreferences.getInstance().isNovelSyncFlag();
	}
}
