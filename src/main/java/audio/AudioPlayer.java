package audio;

import android.media.MediaPlayer;

/**
 * Plays one audio file on Android's MediaPlayer.
 */
public final class AudioPlayer {
    public MediaPlayer mediaPlayer;

    /** Prepares the file and starts it; a failure leaves no player and returns false. */
    public boolean play(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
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

    public boolean isPlaying() {
        return this.mediaPlayer != null && this.mediaPlayer.isPlaying();
    }

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }
}
