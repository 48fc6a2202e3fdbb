/*
 * Shows a keyword-matched blossom ad as a view over an activity's window and prefetches blossom
 * images through the small download queue. The static flowerView and flowerShowing hold the single
 * visible flower. showFlower sets them, and hideFlower, also called by FlowerCloseListener, clears
 * them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.ui.blossoms.FlowerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlossomAdManager {

	static FlowerView flowerView;
	static boolean flowerShowing;
	static ArrayList<String> pendingUrls = new ArrayList<String>();

	/**
	 * Does nothing while a flower is showing or the activity is finishing; when no blossom matches
	 * the keyword, flowerView stays null and nothing is shown.
	 */
	public static void showFlower(Activity activity, String word) {
		if (activity.isFinishing() || flowerShowing) {
			return;
		}
		flowerView = null;
		BlossomAd blossom = BlossomDbOps.findBlossomByKeyword(word);
		if (blossom != null) {
			flowerView = new FlowerView(activity, blossom,
					new FlowerCloseListener(activity));
			ViewGroup decorView = (ViewGroup) activity.getWindow()
					.getDecorView();
			decorView.addView(flowerView);
			AdActionHelper.reportShow(blossom);
			recordShown(blossom);
			flowerShowing = true;
			AdImpressionGate.getInstance().setShowBlossomThisTime();
			PopupTips.getInstance().markFollowTipShown();
		}
	}

	private static void recordShown(BlossomAd blossom) {
		if (blossom == null) {
			return;
		}
		BlossomDbOps.touchBlossomConfig(blossom);
	}

	public static void hideFlowerFromContext(Context context) {
		if (context instanceof Activity) {
			hideFlower((Activity) context);
		}
	}

	/**
	 * The view is removed only from a live activity, but the showing flag and the impression gate
	 * are reset in every case.
	 */
	public static void hideFlower(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			if (flowerView != null && flowerShowing) {
				flowerView.setVisibility(View.GONE);
				ViewGroup decorView = (ViewGroup) activity.getWindow()
						.getDecorView();
				decorView.removeView(flowerView);
			}
		}
		flowerShowing = false;
		AdImpressionGate.getInstance().hideBlossomThisTime();

	}

	/**
	 * A null list changes nothing, and an empty list drops all stored blossom data. Otherwise
	 * outdated data is deleted and each blossom is saved. A null blossom, or one without image
	 * URLs, ends the whole loop, while an exception skips to the next blossom.
	 */
	public static void prefetchImages(List<BlossomAd> blossoms) {
		pendingUrls.clear();
		if (blossoms == null || blossoms.size() <= 0) {
			if(blossoms != null && blossoms.size() == 0)
				BlossomDbOps.dropAllBlossomData();
			return;
		}
		BlossomDbOps.deleteOutdatedBlossomData();
		for (BlossomAd blossom : blossoms) {
			if (blossom == null) {
				return;
			}
			try {
				BlossomDbOps.saveBlossomConfig(blossom);
				String[] urls = blossom.imageUrls;

				if (urls == null || urls.length == 0) {
					return;
				}
				for (String url : urls) {
					if (TextUtils.isEmpty(url)) {
						continue;
					}
					AdResourceDownloadManager.getInstance().enqueueSmall(url, buildImagePath(url, "blossom"),
							new BlossomDownloadCallback());				}
			} catch (Exception e) {
				continue;
			}
		}

	}

	/**
	 * Builds imageRootDir/dirName/fileName and creates the folder one level deep; a failed mkdir
	 * is logged and the path is still returned. An empty url gives null.
	 */
	public static String buildImagePath(String url, String dirName) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String imageName = FileUtil.getFileName(url, 0);
		String dirPath = FileUtil.getImageRootDir() + "/" + dirName;
		File cacheFolder = new File(dirPath);
		boolean success = true;
		if (!cacheFolder.exists() && !cacheFolder.mkdir()) {
			success = false;
		}

		if (!success) {
			LogHelper.logInfo("AdvertisementLog",
					"Create splash image temp folder failed.");
		}

		return dirPath + "/" + imageName;
	}
}
