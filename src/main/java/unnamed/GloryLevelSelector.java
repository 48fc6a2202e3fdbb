/*
 * Loads rank levels, tracks the chosen one and submits it. loadLevels reads a cached list on an io
 * thread, and GloryLevelsConsumer on the main thread falls back to a server request when that list
 * is empty. Either source ends in onLevelsLoaded, which fills the list and hands it to the
 * activity. submitLevel stores the rank as the refresh message, logs it and sends
 * GloryLevelSubmitTask.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.GloryLevel;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryLevelActivity;
import com.wellatro.news.ui.interestsplash.splashapi.SplashInterestLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏段位选择页面的逻辑
 */
public class GloryLevelSelector {
    private GloryLevel selectedLevel;
    /**
     * Levels are appended and never cleared, so a second load adds its levels again.
     */
    private final List<GloryLevel> levels = new ArrayList<>();
    final InterestSplashGloryLevelActivity activity;

    public GloryLevelSelector(InterestSplashGloryLevelActivity activity) {
        this.activity = activity;
    }

    public GloryLevel getSelectedLevel() {
        return selectedLevel;
    }

    public void setSelectedLevel(GloryLevel selectedLevel) {
        this.selectedLevel = selectedLevel;
        // Choosing a level starts the activity's submit at once.
        activity.submit();
    }

    public void loadLevels() {
        Observable.create(new GloryLevelsFetcher(this))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new GloryLevelsConsumer(this));
    }

    final void requestLevelsFromServer() {
        new GloryLevelsLoadTask(new GloryLevelsRequestCallback(this)).execute();
    }

    void onLevelsLoaded(List<GloryLevel> real) {
        levels.addAll(real);
        // A rank passed in the intent preselects the matching level; if none matches, the
        // selection stays as it was.
        String extraRank = activity.getIntent().getStringExtra("extra_info");
        if (!TextUtils.isEmpty(extraRank)) {
            for (GloryLevel level : levels) {
                if (level.getRank().equals(extraRank)) {
                    selectedLevel = level;
                    break;
                }
            }
        }
        activity.initData(levels);
    }

    public void skip(long pageLoadDuration) {
        // Skipping logs type 3 with an empty rank and submits nothing.
        logLevel(pageLoadDuration, String.valueOf(3), "");
    }

    public void submitLevel(long pageLoadDuration) {
        // A level must already be selected, since its rank is read here.
        InterestSplashManager.getInstance().setRefreshMessage(selectedLevel.getRank());
        logLevel(pageLoadDuration, String.valueOf(1), selectedLevel.getRank());
        requestSubmit();
    }

    private void requestSubmit() {
        GloryLevelSubmitTask task = new GloryLevelSubmitTask(new GloryLevelSubmitCallback(this));
        task.setGloryLevel(selectedLevel);
        task.execute();
    }

    private static void logLevel(long pageLoadDuration,String chooseType, String rank) {
        // The fields set here overwrite the current entry of the shared default log before it is
        // sent.
        SplashInterestLog log = SplashInterestLog.getDefault();
        SplashInterestLog.Log curLog = log.getLog();
        curLog.setPageLoadDuration(pageLoadDuration);
        curLog.setInterestChooseType(chooseType);
        curLog.setSubType("InterestChoose");
        curLog.setInterestQuestion("GamePlayerRank");
        curLog.setGloryLevelAnswer(rank);
        new SplashInterestLogRequest(log).execute();
    }
}
