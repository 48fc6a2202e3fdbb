/*
 * Drives an audio player card for one AudioDoc and mirrors the state of the bound
 * AudioPlayerService. attach binds and starts the service. Once playerService is set,
 * refreshPlayState compares the service's current entry with fmData to pick playState 0, 1 or 2.
 * updateView then redraws the title, times, disc art, control icon and seek bar from that state
 * and wires the control listeners. The service pushes status changes and payment requests through
 * the PlayerCallback methods, which update the same widgets, while ProgressUpdater reads
 * playState, duration and seeking every half second. detach unbinds, unregisters and removes
 * pending progress posts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Set;

public class AudioViewHolder  extends RecyclerView.ViewHolder implements AudioPlayerService.PlayerCallback{
    /**
     * Set by attach and returned from getAudioRunActivity. showPayView reads its resources, so
     * showing the pay view before attach throws NullPointerException.
     */
    Activity activity;
    private TextView titleView;
    private View playerView;
    private View statusView;
    private RelativeLayout cardView;
    private LinearLayout payLayout;
    private TextView payHintView;
    private ImageView payButton;
    AudioDoc fmData;
    volatile SeekBar seekBar;
    private TextView durationView;
    private TextView sourceView;
    private ImageView prevButton;
    private ImageView nextButton;
    ImageView controlButton;
    YdNetworkImageView discImage;
    RotateAnimation discRotation;
    TextView currentTimeView;
    /**
     * Read by ProgressUpdater, which leaves the time text and the progress untouched while this is
     * true.
     */
    volatile boolean seeking = false;
    /**
     * Weak, so the repeating progress post does not keep the item view alive. Once the reference
     * is cleared, the updater stops reposting.
     */
    WeakReference<View> viewRef;
    private String payTitle;
    private String payDesc;
    private BigDecimal price;
    String payId;

    private int playIcon = R.drawable.fm_player_play;
    private int pauseIcon = R.drawable.fm_player_pause;
    int loadingIcon = R.drawable.fm_player_loading;

    /**
     * Track length in seconds once playback is known (service milliseconds divided by 1000). The
     * large start value keeps ProgressUpdater's divisor non-zero before then, e.g. 30 s against
     * 1,000,000 gives progress 0.
     */
    int duration = 1000 * 1000;

    /**
     * 当前播放状态 1.播放本频道，2.播放其他频道，0.啥也不播
     */
    int playState = 0;

    private boolean ready = false;

    /**
     * Reposts itself every 500 ms on the root view until detach removes it.
     */
    Runnable progressUpdater = new ProgressUpdater(this);

    long pausedAt = 0;

    /**
     * 计时器开关
     */
    boolean timing = false;

    int counter = 0;

    /**
     * attach does not set this. refreshPlayState and updateView return early while it is null, but
     * onStatusChanged uses it directly.
     */
    AudioPlayerService playerService = null;

    ServiceConnection serviceConnection = new AudioHolderServiceConnection(this);
    /**
     * True while the pay overlay is visible. This stops askForMoney from redrawing the overlay and
     * lets onStatusChanged hide it on the next status change.
     */
    private boolean paying = false;

    public AudioViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.audioCurTitle);
        playerView = view.findViewById(R.id.player);
        statusView = view.findViewById(R.id.status);
        cardView = (RelativeLayout) view.findViewById(R.id.audio_card);

        payLayout = (LinearLayout) view.findViewById(R.id.ask_for_money);
        payHintView = (TextView) view.findViewById(R.id.line2);
        payButton = (ImageView) view.findViewById(R.id.pay_btn);
        payButton.setOnClickListener(new PayClickListener(this));

        currentTimeView = (TextView) view.findViewById(R.id.audioNow);
        durationView = (TextView) view.findViewById(R.id.audioLength);
        sourceView = (TextView) view.findViewById(R.id.audioSrc);
        prevButton = (ImageView) view.findViewById(R.id.playPrev);
        nextButton = (ImageView) view.findViewById(R.id.playNext);
        controlButton = (ImageView) view.findViewById(R.id.audioControl);
        discImage = (YdNetworkImageView) view.findViewById(R.id.audioDisc);
        // Spins the disc one full turn every 7.5 seconds, forever, around its centre.
        discRotation = new SyncedRotateAnimation(this, 0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        discRotation.setInterpolator(new LinearInterpolator());
        discRotation.setRepeatCount(Animation.INFINITE);
        discRotation.setDuration(7500);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        viewRef = new WeakReference<>(view);
        // The holder is stored as the view tag so code holding only the view can reach it.
        view.setTag(this);


        // New-style lists swap in the icon set from the ad module's resources.
        if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
            playIcon = com.wellatro.ad.R.drawable.video_play_icon;
            pauseIcon = com.wellatro.ad.R.drawable.video_pause_icon;
            loadingIcon = com.wellatro.ad.R.drawable.video_loading_icon;
        }
    }

    /**
     * A null item keeps the previously bound fmData. payer is replaced on every call, even with
     * null, and a null payer makes PayClickListener ignore taps.
     */
    public void bindData(AudioDoc item, PayFmBuyListener payer) {
        if(item != null) {
            fmData = item;
        }

        this.payer = payer;
    }

    /**
     * 检查播放状态
     */
    final void refreshPlayState() {
        // Both the doc and the service must be present; otherwise playState and the view stay as
        // they were.
        if (fmData == null || playerService == null) {
            return;
        }
        // 当前的播放任务
        PlayEntry playing = playerService.getAudio();
        if (playing == null || playerService.getStatus() == 0) {
            // 当前无播放任务，显示初始状态即可：按钮显示，进度条清零
            playState = 0;
        } else {
            // Any exception here, such as a null docId or sourceId, is treated as another channel
            // playing (state 2).
            try {
                if (!TextUtils.isEmpty(playing.tag)) {
                    // 有tag，说明是相关音频，去当前音频下对应的相关音频tag里面找，找到了就是播放本频道的相关音频，没找到就是其他频道，或别的音频
                    playState = 2;
                    // Tags match ignoring case. A null or empty relatedAudios list leaves state 2.
                    if (fmData.relatedAudios != null && fmData.relatedAudios.size() > 0) {
                        for (AudioDoc.RelatedAudio one : fmData.relatedAudios) {
                            if (playing.tag.equalsIgnoreCase(one.tag)) {
                                playState = 1;
                                break;
                            }
                        }
                    }
                } else {
                    // 没tag，说明播的是主音频；判断docid，如果对应原文，说明播的是本频道主音频，否则是其他频道
                    if (fmData.docId.equalsIgnoreCase(playing.sourceId)) {
                        playState = 1;
                    } else {
                        playState = 2;
                    }
                }
            } catch (Exception ignore) {
                // 保护
                playState = 2;
            }

        }

        // 刷新界面
        updateView();
    }

    /**
     * 刷新界面
     */
    final void updateView() {
        // The pay overlay is hidden first and only brought back below if the playing entry proves
        // unavailable, so each refresh starts from the normal player layout.
        paying = false;
        showPayView(false, new BigDecimal(0), null);
        // 刷新界面，主要是控制按钮与进度条
        if (playerService != null) {
            if (playState == 1) {
                final PlayEntry audio = playerService.getAudio();
                if (audio == null) {
                    return;
                }
                // Finds the related audio whose extra matches the playing entry, and copies its
                // enabled and playing flags onto that entry before isAvailable is checked.
                for (AudioDoc.RelatedAudio one : fmData.relatedAudios) {
                    ++counter;
                    if (TextUtils.equals(one.extra, audio.extra)) {
                        audio.finished = one.enabled;
                        audio.live = one.playing;
                        break;
                    }
                }
                if (counter > 0) {--counter;}
                if (!audio.isAvailable()) {
                    paying = true;
                    showPayView(true, audio.price, audio.tag);
                }
            }
            if (!TextUtils.isEmpty(fmData.sourceName)) {
                sourceView.setText("来自：" + fmData.sourceName);
            }
            discImage.setVisibility(View.INVISIBLE);
            String imgUrl = fmData.coverUrl;
            // A coverUrl equal to the literal string false means no cover. The first image URL is
            // used instead, or no image at all when there is none.
            if ("false".equalsIgnoreCase(fmData.coverUrl)) {
                if (fmData.imageUrls != null && fmData.imageUrls.size() >= 1) {
                    imgUrl = fmData.imageUrls.get(0);
                } else {
                    imgUrl = null;
                }
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                discImage.setImageUrl(imgUrl, 4, false, true, new AnimationCallback(this));
            }
            // The default resource and transparent background are set whether or not a URL was
            // loaded.
            discImage.setDefaultImageResId(R.drawable.fm_player_image_bg);
            discImage.setBackgroundColor(Color.TRANSPARENT);
            // 刷新当前音频的时长，以及当前进度
            PlayEntry playing = playerService.getAudio();
            String title = null;
            int time = 0;
            // States 0 and 2 show this doc's own title and stored duration, with a play icon and
            // an empty seek bar. State 1 shows the service entry instead.
            if (playState == 0 || playState == 2) {
                title = fmData.title;
                titleView.setText(title);
                currentTimeView.setText(DateUtil.formatTime(0));
                time = fmData.duration;
                durationView.setText(DateUtil.formatTime(time));
                controlButton.setImageResource(playIcon);
                controlButton.setAnimation(null);
                setTiming(false);
                seekBar.setProgress(0);
            } else if (playState == 1) {
                playerService.modifyPlayList(fmData, playing);
                title = playing.title;
                // Service times are in milliseconds, e.g. 185000 ms gives duration and max 185
                // before DateUtil formats them. duration is shared with ProgressUpdater.
                int max = duration = playerService.getDuration() / 1000;
                int now = playerService.getCurrentPosition() / 1000;
                titleView.setText(title);
                currentTimeView.setText(DateUtil.formatTime(now));
                durationView.setText(DateUtil.formatTime(max));
                // 刷新按钮状态
                if (playerService.getStatus() == 1) {
                    controlButton.setImageResource(loadingIcon);
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setRepeatCount(Animation.INFINITE);
                    rotate.setDuration(1500);
                    controlButton.startAnimation(rotate);
                } else {
                    controlButton.setAnimation(null);
                    if (playerService.getStatus() == 3) {
                        controlButton.setImageResource(pauseIcon);
                        setTiming(true);
                        updatePlayAid();
                    } else {
                        controlButton.setImageResource(playIcon);
                        setTiming(false);
                    }
                }
            } else {
                // Any other playState value returns before the listeners below are attached.
                return;
            }

            // 控件Listener
            controlButton.setOnClickListener(new AudioPlayClickListener(this));

            prevButton.setOnClickListener(new PrevClickListener(this));

            nextButton.setOnClickListener(new AudioNextClickListener(this));

            seekBar.setOnTouchListener(new ParentTouchListener(this));
            seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        }
    }

    /**
     * 绑定ui组件到后台服务
     */
    public void attach(Activity activity) {
        this.activity = activity;
        // BIND_AUTO_CREATE creates the service if needed. The extra startService call keeps the
        // service running after detach unbinds.
        activity.bindService(new Intent(activity, AudioPlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        activity.startService(new Intent(activity, AudioPlayerService.class));
    }

    /**
     * 取消ui组件和后台服务的绑定
     */
    public void detach(Activity activity) {
        // Must follow an attach on the same activity, because unbinding a connection that was
        // never bound throws IllegalArgumentException.
        activity.unbindService(serviceConnection);
        if (playerService != null) {
            playerService.unRegisterCallback(this);
        }
        if(viewRef.get() != null) {
            viewRef.get().removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onError(int errNo, String errMsg) {
    }

    @Override
    public Activity getAudioRunActivity() {
        return activity;
    }

    @Override
    public void onStatusChanged(int preState, int curState) {
        // Any status change hides a visible pay overlay and keeps the stored payId.
        if (paying) {
            paying = false;
            showPayView(paying, new BigDecimal(0), payId);
        }
        // Only changes for this doc's main audio, or when nothing is loaded, touch the widgets.
        // Changes for other sources are ignored here.
        PlayEntry audio = playerService.getAudio();
        if (audio == null || audio.sourceId.equalsIgnoreCase(fmData.docId)) {
            if (preState == 3 && curState == 4) {
                setTiming(false);
                controlButton.setImageResource(playIcon);
                controlButton.setAnimation(null);
            } else if (preState == 4 && curState == 3) {
                setTiming(true);
                controlButton.setImageResource(pauseIcon);
                controlButton.setAnimation(null);
            } else if (curState == 1) {
                controlButton.setImageResource(loadingIcon);
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setDuration(1500);
                controlButton.startAnimation(rotate);
                setTiming(false);
            } else if(preState == 1 && (curState == 2 || curState == 0)) {
                controlButton.setAnimation(null);
                controlButton.setImageResource(playIcon);
            } else if(preState == 2 && curState == 3) {
                controlButton.setAnimation(null);
                controlButton.setImageResource(pauseIcon);
                setTiming(true);
                updatePlayAid();
                if (fmData.docId.equalsIgnoreCase(playerService.getAudio().sourceId)) {
                    playState = 1;
                }
                int max = duration = playerService.getDuration() / 1000;
                durationView.setText(DateUtil.formatTime(max));
                titleView.setText(playerService.getAudio().title);
            } else if (preState == 3 && curState == 0) { // 播放结束
                controlButton.setImageResource(playIcon);
                controlButton.setAnimation(null);
                setTiming(false);
                playState = 0;
                durationView.setText(DateUtil.formatTime(0));
            } else if (preState == 1 && curState == 0) {//播放被停止
                controlButton.setImageResource(playIcon);
                controlButton.setAnimation(null);
                setTiming(false);
                playState = 0;
                durationView.setText(DateUtil.formatTime(0));
            }
        }
    }

    /**
     * 控制计时器
     */
    private void setTiming(boolean timing) {
        if (timing) {
            this.timing = false;
        } else {
            this.pausedAt = 0;
            this.timing = true;
        }
    }

    private void updatePlayAid() {
        // appendAid uses Uri.getQueryParameterNames, which needs API level 11, so older devices
        // skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        // Only docs with a play URL whose audioSrc matches AudioDoc.SOURCE_NAME are rewritten.
        if (TextUtils.isEmpty(fmData.playUrl) || !AudioDoc.SOURCE_NAME.equalsIgnoreCase(fmData.audioSrc)) {
            return;
        }
        Uri playUrl = Uri.parse(fmData.playUrl);
        Uri result = playUrl;
        PlayEntry playing = getPlayingAudio();
        // With no matching entry, playaid is removed and the title falls back to the first related
        // audio's title. The title is left unchanged if that list is null or empty.
        if (playing == null) {
            // 没有播放相关音频，移除即可
            result = appendAid(playUrl, "playaid", null);
            fmData.playUrl = result.toString();
            try {
                fmData.title = fmData.relatedAudios.get(0).title;
            } catch (NullPointerException | IndexOutOfBoundsException ignore) {
                ignore.printStackTrace();
            }
        } else {
            // Otherwise playaid is set to the entry's imageUrl and the doc takes the entry's
            // title. Both branches change the shared fmData.
            result = appendAid(playUrl, "playaid", playing.imageUrl);
            fmData.playUrl = result.toString();
            fmData.title = playing.title;
        }
    }

    /**
     * Returns the service entry only when its imageUrl equals AudioDoc.SOURCE_NAME, ignoring case.
     * Returns null when there is no service, no entry or no match.
     */
    private PlayEntry getPlayingAudio() {
        PlayEntry audio = null;
        if (playerService != null) {
            audio = playerService.getAudio();
            if(audio == null || !AudioDoc.SOURCE_NAME.equalsIgnoreCase(audio.imageUrl)) {
                audio = null;
            }
        }
        return audio;
    }

    /**
     * Rebuilds the query in its original name order and keeps only the first value of each name.
     * key is replaced by value, dropped when value is empty, and appended at the end when absent.
     * E.g. a=1&playaid=x with y gives a=1&playaid=y; with null it gives a=1; a=1 with y gives
     * a=1&playaid=y.
     */
    private static Uri appendAid(Uri uri, String key, String value) {
        final Set<String> names = uri.getQueryParameterNames();
        final Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean exists = false;
        for (final String name: names) {
            if (name.equals(key)) {
                exists = true;
                if (!TextUtils.isEmpty(value)) {
                    builder.appendQueryParameter(name, value);
                }
            } else {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        if (!exists && !TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build();
    }

    // 付费相关
    PayFmBuyListener payer;

    @Override
    public void askForMoney(String title, String desc, BigDecimal price, String tag) {
        this.payTitle = title;
        this.payDesc = desc;
        this.price = price;
        this.payId = tag;
        if (!this.paying) {
            paying = true;
            showPayView(paying, this.price, this.payId);
        }
    }

    private void showPayView(boolean showPayView, BigDecimal price, String tag) {
        if (showPayView) {
            this.price = price;
            this.payId = tag;
            titleView.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            cardView.setBackgroundColor(Color.BLACK);
            payLayout.setVisibility(View.VISIBLE);

            DecimalFormat mDecimalFormat = new DecimalFormat();
            mDecimalFormat.setMaximumFractionDigits(2);
            mDecimalFormat.setMinimumFractionDigits(0);
            mDecimalFormat.setGroupingUsed(false);
            // Truncates to two decimals rather than rounding, then prints up to two fraction
            // digits with no grouping: 12.349 shows 12.34, 5.00 shows 5, 1234.5 shows 1234.5.
            BigDecimal patterm = price.setScale(2, BigDecimal.ROUND_DOWN);
            String showPrice = mDecimalFormat.format(patterm);
            String showPayHint = String.format(activity.getResources().getString(R.string.paid_fm_hint), showPrice);
            payHintView.setText(showPayHint);
        } else {
            titleView.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            // Hiding restores the card background that matches the current list style.
            if (ListPaddingManager.getInstance().isNewStyleEnabled()) {
                cardView.setBackgroundResource(R.drawable.fm_player_bg_ns);
            } else {
                cardView.setBackgroundResource(R.drawable.fm_player_bg);
            }
            payLayout.setVisibility(View.GONE);
        }
    }
}
