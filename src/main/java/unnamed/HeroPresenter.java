/*
 * Drives the hero pick page: it loads cached hero groups and records which heroes are picked and
 * at which step. On submit it turns the picks into an answer JSON, a refresh message, a log entry
 * and a channel action. Submit and skip share buildAnswerJson and logHeroChoice, but only a submit
 * with picks stores the refresh message and sends the heroes as channels. The activity hears back
 * through onFinishSubmit, either directly or through PresenterCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.data.Hero;
import com.wellatro.news.data.HeroGroup;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.interestsplash.InterestSplashGloryActivity;
import com.wellatro.news.ui.interestsplash.splashapi.SplashInterestLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class HeroPresenter {
    final List<HeroGroup> heroGroups = new ArrayList<>();
    /**
     * Keeps pick order; each hero maps to the step value at the moment it was picked.
     */
    private final Map<Hero, Integer> selectedHeroes = new LinkedHashMap<>();
    private final String answerKey = "interest_answer";
    final InterestSplashGloryActivity activity;
    /**
     * Starts at 0 and only grows through nextStep, which tags later picks.
     */
    private int step;

    public HeroPresenter(InterestSplashGloryActivity activity) {
        this.activity = activity;
        // 进入页面上报
        new ActionReporter.ActionBuilder(ActionMethod.A_ViewGlory).send();
    }

    public void loadHeroGroups() {
        Observable.create(new HeroGroupsFetcher(this))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HeroGroupsConsumer(this));
    }

    public void toggleHero(Hero hero) {
        if (isSelected(hero)) {
            selectedHeroes.remove(hero);
        } else {
            // For example, a hero picked after two nextStep calls is stored with 2; picking it
            // again removes it.
            selectedHeroes.put(hero, step);
        }
        activity.refreshSelectCount(selectedHeroes.size());
    }

    public boolean isSelected(Hero hero) {
        return selectedHeroes.containsKey(hero);
    }

    public void nextStep() {
        ++step;
    }

    private JSONObject buildAnswerJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<Hero, Integer> entry : selectedHeroes.entrySet()) {
                // Keyed by hero fromId, for example {"X":0,"Y":2}; two heroes sharing a fromId
                // leave a single key. A failing put ends the loop but keeps the entries already
                // added.
                json.put(entry.getKey().getFromId(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public void submit(long pageLoadDuration) {
        if (selectedHeroes.isEmpty()) {
            // With no picks there is no refresh message, log or channel action.
            activity.onFinishSubmit();
        } else {
            JSONObject json = buildAnswerJson();
            JSONObject root = new JSONObject();
            // Nests the picks under "interest_answer", for example {"interest_answer":{"X":0}}.
            JsonUtils.putSafely(root, answerKey, json);
            String refresh = !(root instanceof JSONObject)? root.toString() :  NBSJSONObjectInstrumentation.toString(root);
            InterestSplashManager.getInstance().setRefreshMessage(refresh);
            flushSplashLog();
            // The log gets the inner JSON, without the wrapping key.
            logHeroChoice(pageLoadDuration, String.valueOf(1), !(json instanceof JSONObject)? json.toString() :  NBSJSONObjectInstrumentation.toString(json));
            submitWemedia();
        }
    }

    private void submitWemedia() {
        String channelGroupId = null;
        if (!TextUtils.isEmpty(channelGroupId)) {

        } else {
            channelGroupId = "g181";
        }
        List<Channel> selectedChannels = new ArrayList<>(selectedHeroes.size());
        for (Hero hero : selectedHeroes.keySet()) {
            // Each hero becomes a channel whose fromId and channelId are both the hero's fromId.
            Channel channel = new Channel();
            channel.name = hero.getName();
            channel.fromId = hero.getFromId();
            channel.channelId = hero.getFromId();
            selectedChannels.add(channel);
        }
        // The group's visible count is passed as the limit of the action.
        int max = ChannelManager.getInstance().getVisibleCount(channelGroupId);
        ChannelManager.getInstance().sendChannelAction(channelGroupId, "wemediaEntrance", max,
                new PresenterCallback(this), 1, 0,
                selectedChannels.toArray(new Channel[selectedChannels.size()]));
    }

    static class PresenterCallback implements ChannelManager.ActionCallback {
        /**
         * A weak reference lets the presenter and its activity be collected while the action is
         * pending; a cleared reference or a finishing activity skips the notification.
         */
        private final WeakReference<HeroPresenter> presenterRef;

        PresenterCallback(HeroPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onAction(int result, Channel channel) {
            HeroPresenter p = presenterRef.get();
            if (p != null && !p.activity.isFinishing()) {
                p.activity.onFinishSubmit();
            }
        }
    }

    public void skipSubmit(long pageLoadDuration) {
        flushSplashLog();
        JSONObject json = buildAnswerJson();
        // Type 2 when heroes were picked but skipped, 3 when none were; a skip still marks the
        // interest selected but stores no refresh message.
        logHeroChoice(pageLoadDuration, String.valueOf(selectedHeroes.isEmpty() ? 3 : 2), !(json instanceof JSONObject)? json.toString() :  NBSJSONObjectInstrumentation.toString(json));
    }

    private void flushSplashLog() {
        InterestSplashManager.getInstance().markInterestSelected();
    }

    private static void logHeroChoice(long pageLoadDuration, String chooseType, String json) {
        SplashInterestLog log = SplashInterestLog.getDefault();
        SplashInterestLog.Log curLog = log.getLog();
        curLog.setPageLoadDuration(pageLoadDuration);
        curLog.setInterestChooseType(chooseType);
        curLog.setSubType("InterestChoose");
        curLog.setInterestQuestion("Glory");
        curLog.setGloryHeroAnswer(json);
        new SplashInterestLogRequest(log).execute();
    }
}
