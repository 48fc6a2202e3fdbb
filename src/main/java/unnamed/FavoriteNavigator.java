/*
 * Static navigation helpers for favorites. addFragment commits a fragment into a container;
 * openFavorite sends a HuaciItem to the context-menu favorite screen and any other item to
 * NewsActivity with its doc id and favorite id; openContextMenuNews opens NewsActivity for a
 * HuaciItem with optional jump data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.wellatro.news.favorite.perspectives.contextMenuFavorite.ContextMenuFavoriteActivity;
import com.wellatro.news.ui.content.NewsActivity;

public class FavoriteNavigator {
    public static String sourceTag;

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment);
        // commit is asynchronous, so the fragment is attached later, not when this returns.
        fragmentTransaction.commit();
    }

    public static void openFavorite(NewsItem4 newsItem, Activity activity) {
        if (newsItem instanceof HuaciItem) {
            ContextMenuFavoriteActivity.launch(activity, (HuaciItem) newsItem);
        } else {
            // The launch is skipped when the activity is null or already finishing.
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, NewsActivity.class);
                intent.putExtra("docid", newsItem.docId);
                intent.putExtra("source_type", 10);
                intent.putExtra("favorite_id", newsItem.uid);
                activity.startActivity(intent);
            }
        }
    }

    public static void openContextMenuNews(HuaciItem item, Activity activity) {

        if (item != null && activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("docid", item.docId);
            String jumpJson = item.getStartContainerJson();
            // The jump extra is added only for non-empty JSON, so the receiver sees it absent
            // rather than empty.
            if (!TextUtils.isEmpty(jumpJson)) {
                intent.putExtra("cmf_jump_info", jumpJson);
            }
            activity.startActivity(intent);
        }
    }
}
