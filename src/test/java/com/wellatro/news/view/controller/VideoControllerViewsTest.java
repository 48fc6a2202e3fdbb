package com.wellatro.news.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellatro.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkMonitor;
import unnamed.ScreenUtils;
import unnamed.VideoInfoImpl;
import unnamed.VideoItem;
import unnamed.VideoPlayerCallbackHost;

/**
 * The controller views laid over a playing video: the double-tap seek, the progress bar and the
 * quality menu, each reporting to the presenter the way the player joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoControllerViewsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();
    private NetworkMonitor presenter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenUtils.init();
        presenter = (NetworkMonitor) Proxy.newProxyInstance(NetworkMonitor.class.getClassLoader(),
                new Class<?>[]{VideoPlayerCallbackHost.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args != null && args.length == 1 ? "(" + args[0] + ")" : ""));
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return Boolean.FALSE;
                    }
                    return type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null;
                });
    }

    private static MotionEvent tapAt(float x) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0);
    }

    @Test
    public void doubleTapSeeksBackOnTheLeftAndForwardOnTheRightOnceTheVideoPlays() {
        DoubleClickForwardControllerView view = new DoubleClickForwardControllerView(activity);
        view.setPresenter(presenter);
        int width = ScreenUtils.getScreenWidth();

        view.onDoubleTap(tapAt(1));
        assertEquals(new ArrayList<String>(), calls);

        view.onPlayStart(new VideoInfoImpl());
        view.onDoubleTap(tapAt(1));
        view.onDoubleTap(tapAt(width - 1));
        view.onStop(new VideoInfoImpl());
        view.onDoubleTap(tapAt(1));

        assertEquals(java.util.Arrays.asList("setBufferProgress(10)", "seekTo(10)"), calls);
    }

    @Test
    public void progressFillsBothBarsPerMilleAndShowsTheTimes() {
        SimpleVideoControllerView view = new SimpleVideoControllerView(activity);
        view.setPresenter(presenter);

        view.onProgress(30, 120, 45);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.controller_progress);
        assertEquals(250, seekBar.getProgress());
        assertEquals(450, seekBar.getSecondaryProgress());
        assertEquals("00:30", ((TextView) view.findViewById(R.id.time_current)).getText().toString());
        assertEquals("02:00", ((TextView) view.findViewById(R.id.time_total)).getText().toString());

        view.onProgress(30, 0, 0);
        assertEquals(0, seekBar.getProgress());
    }

    @Test
    public void choosingAQualityTellsThePresenterOnceAndClosesTheMenus() {
        SimpleVideoControllerView view = new SimpleVideoControllerView(activity);
        view.setPresenter(presenter);
        view.onFetching(new VideoInfoImpl());
        calls.clear();

        view.findViewById(R.id.quality_high).performClick();
        view.findViewById(R.id.quality_high).performClick();

        assertEquals(java.util.Arrays.asList("setSystemUi(2)", "lockScreen"), calls);
        assertEquals(activity.getString(R.string.video_quality_high),
                ((TextView) view.findViewById(R.id.quality)).getText().toString());
    }

    @Test
    public void aSecondPlaylistReplacesTheRecommendedVideos() {
        VideoContinuousControllerView view = new VideoContinuousControllerView(activity);
        List<VideoItem> first = new ArrayList<>();
        first.add(new VideoInfoImpl());
        List<VideoItem> second = new ArrayList<>(first);
        second.add(new VideoInfoImpl());
        second.add(new VideoInfoImpl());

        view.setPlaylist(first);
        view.setPlaylist(second);

        assertEquals(4, view.recommendList.getAdapter().getItemCount());
    }

    @Test
    public void theCountdownToTheNextVideoFollowsTheLatestSmallWindowFlag() {
        VideoContinuousControllerView view = new VideoContinuousControllerView(activity);
        view.setPresenter(presenter);
        List<VideoItem> next = new ArrayList<>();
        next.add(new VideoInfoImpl());

        view.updateState(true, false, true, next, null);
        view.onItemPlay(next.get(0));
        view.updateState(false, false, true, next, null);
        Animation countdown = view.loadingView.getAnimation();
        countdown.getTransformation(0, new Transformation());
        countdown.getTransformation(5000, new Transformation());

        assertTrue(calls.contains("playAutoNext"));
    }
}
