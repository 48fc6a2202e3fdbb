/*
 * Binds one related-audio row and highlights its title while the player's current entry has this
 * row's url. The holder registers itself as a player callback: directly on the service when the
 * host already has one, otherwise through the host. Status changes recolor the title and, for the
 * current audio, run the pending action given at bind time. Clicks go to
 * RelatedAudioClickListener, which reads the fields that bindAudio sets.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.nightmode.widget.YdImageView;

import java.math.BigDecimal;

public class RelatedAudioViewHolder extends RecyclerView.ViewHolder implements AudioPlayerService.PlayerCallback {
    TextView titleView;
    private YdImageView payIcon;
    private YdImageView tryIcon;
    Activity activity;
    AudioPlayerHost hostProvider;
    public int viewType = 101;
    AudioDoc audioItem;
    AudioDoc.RelatedAudio playInfo;

    /**
     * Runs only while this row's audio is current: once at bind, then on status 3, or on status 4
     * with event 0. It is not cleared after running, so it can run more than once.
     */
    Runnable pendingAction = null;
    private View.OnClickListener clickListener = new RelatedAudioClickListener(this);

    public interface AudioPlayerHost {
        void registerPlayerCallback(AudioPlayerService.PlayerCallback callback);

        AudioPlayerService getPlayerService();
    }

    public RelatedAudioViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_title);
        tryIcon = (YdImageView) itemView.findViewById(R.id.try_icon);
        payIcon = (YdImageView) itemView.findViewById(R.id.pay_icon);

        itemView.findViewById(R.id.relatedNews).setOnClickListener(clickListener);
    }

    @Override
    public void onStatusChanged(int event, int status) {
        boolean isCurrentAudio = isCurrentAudio();

        if (isCurrentAudio && pendingAction != null && status == 3) {
            pendingAction.run();
        } else if (isCurrentAudio && pendingAction != null
                && status == 4
                && event == 0) {
            pendingAction.run();
        }

        // Rows whose audio is not current always pass 0, which restores the normal title color.
        updateTitleColor(isCurrentAudio ? status : 0);
    }

    @Override
    public void onError(int errorCode, String reason) {
    }

    @Override
    public void askForMoney(String audioId, String reason, BigDecimal price, String button) {
    }

    /**
     * Returns the activity from the last bind, or null before any bind.
     */
    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    public void bindAudio(Activity activity, AudioDoc.RelatedAudio related,
                          AudioDoc audioDoc,
                          AudioPlayerHost hostProvider, boolean isLast,
                          Runnable pendingAction) {
        this.activity = activity;
        this.playInfo = related;

        titleView.setText(related.title);

        if (TextUtils.isEmpty(related.tag)) {
            payIcon.setVisibility(View.GONE);
            tryIcon.setVisibility(View.GONE);
        } else {
            // With a tag, exactly one icon shows: the try icon when enabled, otherwise the pay
            // icon.
            payIcon.setVisibility(related.enabled ? View.GONE : View.VISIBLE);
            tryIcon.setVisibility(related.enabled ? View.VISIBLE : View.GONE);
        }

        this.hostProvider = hostProvider;
        this.audioItem = audioDoc;
        this.pendingAction = pendingAction;

        // If the host has no service yet, registration goes through the host. The title then keeps
        // its existing color until a status change arrives.
        if (hostProvider.getPlayerService() != null) {
            hostProvider.getPlayerService().registerCallback(this);
            int status = hostProvider.getPlayerService().getStatus();
            updateTitleColor(status == 0
                            || !isCurrentAudio() ? 0 : status
            );
            if (isCurrentAudio() && this.pendingAction != null) {
                this.pendingAction.run();
            }
        } else {
            hostProvider.registerPlayerCallback(this);
        }
    }

    /**
     * The row is current when the player's entry has a non-empty url equal, ignoring case, to this
     * row's url. A missing host, service, entry or bound info gives false.
     */
    private boolean isCurrentAudio() {
        if (hostProvider == null) {
            return false;
        }

        AudioPlayerService playerService = hostProvider.getPlayerService();
        if (playerService == null) {
            return false;
        }

        PlayEntry entry = playerService.getAudio();
        return entry != null && !TextUtils.isEmpty(entry.url)
                && playInfo != null
                && entry.url.equalsIgnoreCase(playInfo.url);
    }

    /**
     * Any non-zero status uses blue_first. Otherwise the color is title_text, or title_text_nt in
     * night mode.
     */
    private void updateTitleColor(int status) {

        int colorId = com.wellatro.ad.R.color.title_text;

        if ((NightModePrefs.getInstance().isNightMode())) {
            colorId = com.wellatro.ad.R.color.title_text_nt;
        }

        if (status != 0) {
            colorId = com.wellatro.ad.R.color.blue_first;
        }

        if (titleView != null) {
            titleView.setTextColor(HipuApplication.getInstanceApplication().getResources().getColor(colorId));
        }
    }
}
