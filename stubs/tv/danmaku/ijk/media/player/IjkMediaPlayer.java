/*
 * Stand-in for ijkplayer, which no registry serves. Playback is handed on to the platform's
 * android.media.MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

/** The native ijk decoder is not here; this one plays through the platform player. */
public class IjkMediaPlayer extends AndroidMediaPlayer {
}
