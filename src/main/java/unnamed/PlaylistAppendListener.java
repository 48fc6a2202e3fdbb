/*
 * Appends a loaded batch of related audios to the playlist's current parts, which lengthens the
 * list that hasNext checks against.
 */
package unnamed;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import java.util.List;

public class PlaylistAppendListener implements ListLoader.ListCallback {
    final AudioPlayerService service;
    final AudioPlaylist playlist;

    public PlaylistAppendListener(AudioPlayerService audioPlayerService, AudioPlaylist audioPlaylist) {
        this.service = audioPlayerService;
        this.playlist = audioPlaylist;
    }

    @Override // unnamed.ListLoader.ListCallback
    public void onLoaded(List<AudioDoc.RelatedAudio> list) {
        // Null or empty results leave the playlist unchanged.
        if (list != null && list.size() != 0) {
            this.playlist.getCurrentParts().addAll(list);
        }
    }
}
