package com.wellatro.news.extensions.audio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.AudioDoc;
import unnamed.AudioPlaylist;
import unnamed.NightModeUtil;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {
    private static final String URL = "http://localhost/audio/one.mp3";
    private final StringBuilder heard = new StringBuilder();
    private AudioPlayerService service;
    private Activity activity;

    @Before
    public void setUp() {
        NightModeUtil.setAppContext(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = Robolectric.buildService(AudioPlayerService.class).create().get();
        service.registerCallback(new AudioPlayerService.PlayerCallback() {
            @Override
            public void onStatusChanged(int oldStatus, int newStatus) {
                heard.append(oldStatus).append(">").append(newStatus).append(' ');
            }

            @Override
            public void onError(int code, String message) {
                heard.append("error ");
            }

            @Override
            public void askForMoney(String title, String desc, BigDecimal price, String tag) {
                heard.append("pay:").append(title).append(' ');
            }

            @Override
            public Activity getAudioRunActivity() {
                return activity;
            }
        });
    }

    private AudioPlaylist playlist(boolean enabled) {
        AudioDoc doc = new AudioDoc();
        doc.docId = "doc1";
        doc.title = "Morning news";
        AudioDoc.RelatedAudio audio = new AudioDoc.RelatedAudio("Episode 1", URL, 0, "ifeng", "a1");
        audio.enabled = enabled;
        doc.relatedAudios.add(audio);
        doc.audioCount = 1;
        ArrayList<AudioDoc> docs = new ArrayList<>();
        docs.add(doc);
        return new AudioPlaylist(docs, 0);
    }

    @Test
    public void playsAnArticlesAudioAndPausesIt() {
        HipuApplication.getInstance().mListenAudioEvenNoWifi = true;
        service.setPlayList(playlist(true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, service.getStatus());
        assertTrue(AudioPlayerService.isPlayAudio());
        assertEquals(URL, service.getAudio().url);
        assertTrue(service.mMediaPlayer.isPlaying());
        assertFalse(service.playNext());

        service.pause();
        assertEquals(4, service.getStatus());
        service.stop(true);
        assertFalse(AudioPlayerService.isPlayAudio());
        assertEquals("0>1 1>2 2>3 3>4 4>0 ", heard.toString());
    }

    @Test
    public void offWifiAsksFirstAndUnpaidAudioAsksForMoney() {
        HipuApplication.getInstance().mListenAudioEvenNoWifi = false;
        service.setPlayList(playlist(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service.mMediaPlayer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, service.getStatus());
        assertTrue(HipuApplication.getInstance().mListenAudioEvenNoWifi);

        heard.setLength(0);
        service.setPlayList(playlist(false));
        assertNull(service.mMediaPlayer);
        assertEquals("3>1 1>0 pay:Episode 1 ", heard.toString());
    }
}
