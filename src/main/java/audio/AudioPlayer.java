/*
 * Wraps one MediaPlayer at a time and treats a null mediaPlayer as nothing loaded, so every
 * control method then does nothing or returns false or 0. play() frees any earlier player,
 * prepares the new file synchronously and stores the player only once it has started. setSpeakerOn
 * changes the device's audio mode through AudioManager, not the player. Callers must call
 * release() when done, because play() frees only the player it replaces.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one audio file on Android's MediaPlayer, out of the speaker or the earpiece.
 */
public final class AudioPlayer {

    public final Context context;
    /**
     * Set only by a successful play() and reset to null by release().
     */
    public MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /** Prepares the file and starts it from the beginning; a failure leaves no player. */
    public boolean play(String path, MediaPlayer.OnCompletionListener onCompletion) {
        // Runs before the new file is tried, so a failed play() also leaves the previous file
        // unloaded.
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Blocks until the file is ready; a bad path or an unreadable format lands in the
            // catch, and the half-built player is freed there.
            player.prepare();
        } catch (Exception e) {
            player.release();
            return false;
        }
        player.setOnCompletionListener(onCompletion);
        player.start();
        this.mediaPlayer = player;
        return true;
    }

    public void pause() {
        if (isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public void resume() {
        if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(position);
        }
    }

    /** Routes the sound to the loudspeaker, or back to the earpiece. */
    public void setSpeakerOn(boolean on) {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // With MODE_IN_COMMUNICATION and the speakerphone off, playback goes to the earpiece;
        // MODE_NORMAL with the speakerphone on sends it to the loudspeaker.
        audioManager.setMode(on ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(on);
    }

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }
}
