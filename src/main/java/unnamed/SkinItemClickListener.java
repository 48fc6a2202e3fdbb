/*
 * Handles a tap on a skin row. It first updates the auto-skin and night-mode preferences. If the
 * tapped skin differs from the one current when the row was bound, it switches to it, refreshes
 * the list, posts a change event and shows a toast. It then reports the choice. Trace enter and
 * exit calls bracket the whole handler.
 */
package unnamed;

import android.content.ContentValues;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
class SkinItemClickListener implements View.OnClickListener {
    /**
     * Captured when the row was bound, not read at click time.
     */
    final SkinType currentSkin;
    final SkinType clickedSkin;
    final SkinAdapter adapter;

    SkinItemClickListener(SkinAdapter skinAdapter, SkinType currentSkin, SkinType clickedSkin) {
        this.adapter = skinAdapter;
        this.currentSkin = currentSkin;
        this.clickedSkin = clickedSkin;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (SkinManager.getInstance().isAutoSkinActive()) {
            // A manual choice during an active festival window blocks refreshAutoSkin from forcing
            // the festival skin again until the window ends.
            AppPreferences.getInstance().setAllowSetSpecialSkinAsync(false);
        }
        String skinId = currentSkin.getId();
        // persistSkinId records this id only when night mode is on and the id is special.
        SkinManager.getInstance().persistSkinId(skinId);
        if (SkinManager.getInstance().isSpecialSkin(clickedSkin.getId())) {
            SkinManager.getInstance().setNightMode(true);
        }
        if (clickedSkin.getId().equalsIgnoreCase(currentSkin.getId())) {
            // Tapping the already selected row only logs; the reporting below still runs.
            LogHelper.logError("SkinLoaderAdapter2", "click already selected position");
        } else {
            // 执行皮肤切换
            SkinManager.getInstance().applySkin(clickedSkin);
            // Rebinds all rows so the check mark and each listener's captured current skin follow
            // the new skin.
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new NightModeChangedEvent());
            ToastUtil.show(adapter.context.getString(R.string.change_skin_success), true);
        }
        String clickedSkinId = clickedSkin.getId();
        final ContentValues values = new ContentValues();
        values.put("skinid", clickedSkinId);
        new ActionReporter.ActionBuilder(ActionMethod.A_ChooseSkin).putAllContext(values).send();
        AnalyticsHelper.trackEventWithSource(adapter.context, "ManualChangedSkinId", clickedSkinId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
