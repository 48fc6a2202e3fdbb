package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class AudioPlayClickListener implements View.OnClickListener {
  final AudioViewHolder owner;

    AudioPlayClickListener(AudioViewHolder owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // States 0 and 2 both give the service a one-item playlist of fmData at index 0; any other
      // state pauses or resumes.
      if (owner.playState == 0) {
        ArrayList<AudioDoc> playlist = new ArrayList<AudioDoc>();
        playlist.add(owner.fmData);
        AudioPlaylist list = new AudioPlaylist(playlist, 0);
        // Show the loading icon before the playlist is handed over.
        owner.controlButton.setImageResource(owner.loadingIcon);
        owner.playerService.setPlayList(list);
        EventReporter.report(101, 34, 114, (String) null);
        AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "playInPlayerCase0");
        // Status 0 keeps playState 0; any other status makes it 1.
        if (owner.playerService.getStatus() == 0) {
          owner.playState = 0;
        } else {
          owner.playState = 1;
        }
        owner.updateView();
      } else if (owner.playState == 2) {
        // State 2 stops the current playback first, then loads the playlist as state 0 does.
        owner.playerService.stop(true);
        ArrayList<AudioDoc> playlist = new ArrayList<AudioDoc>();
        playlist.add(owner.fmData);
        AudioPlaylist list = new AudioPlaylist(playlist, 0);
        owner.playerService.setPlayList(list);
        EventReporter.report(101, 34, 114, (String) null);
        AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "playInPlayerCase2");
        if (owner.playerService.getStatus() == 0) {
          owner.playState = 0;
        } else {
          owner.playState = 1;
        }
        owner.updateView();
      } else {
        // Status 3 pauses; any other status resumes, unless there is no media player yet.
        if (owner.playerService.getStatus() == 3) {
          owner.playerService.pause();
          EventReporter.report(102, 34, 114, (String) null);
          AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "playInPlayerCase1Pause");
        } else {
          // With no player, load the playlist at position counter and return early, skipping
          // reports; the trace exit must still run before returning.
          if (owner.playerService.mMediaPlayer == null) {// player not created yet
            ArrayList<AudioDoc> playlist = new ArrayList<AudioDoc>();
            playlist.add(owner.fmData);
            AudioPlaylist list = new AudioPlaylist(playlist, owner.counter);
            owner.playerService.setPlayList(list);
            NBSEventTraceEngine.onClickEventExit();
            return;
          } else {
            owner.playerService.resume();
            EventReporter.report(103, 34, 114, (String) null);
            AnalyticsHelper.trackCategoryEvent(null, "audioPlayer", "playInPlayerCase1Resume");
          }
        }
      }
      // Every path must call onClickEventExit to pair with the enter call.
      NBSEventTraceEngine.onClickEventExit();
    }
  }
