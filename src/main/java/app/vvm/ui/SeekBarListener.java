/*
 * Acts on progress changes only when the user made them (the third argument); programmatic updates
 * are ignored apart from a debug log in the fragment branch. For the recorder, a user seek moves
 * the AudioPlayer and then either pauses playback again or moves the equalizer updater to the
 * matching band. For the fragment, a user seek stores the progress, seeks the player and tells the
 * fragment when playback is paused. Touch start and stop are forwarded only to the fragment.
 */
package app.vvm.ui;

import android.widget.SeekBar;

import app.util.VvmUtils;
import audio.AudioPlayer;

/**
 * Code 0 drives a AudioRecorderActivity target; every other code drives a PlayerFragment target.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int action;
    public final Object target;

    public SeekBarListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                if (z) {
                    AudioRecorderActivity recorderActivity = (AudioRecorderActivity) obj;
                    AudioPlayer audioPlayer = recorderActivity.audioPlayer;
                    if (audioPlayer != null) {
                        audioPlayer.seekTo(i);
                    }
                    // A null player takes the equalizer branch, as does a playing one; only an
                    // existing player that is not playing is paused again.
                    AudioPlayer audioPlayer2 = recorderActivity.audioPlayer;
                    if (audioPlayer2 != null && !audioPlayer2.isPlaying()) {
                        recorderActivity.pausePlayback(false);
                    } else {
                        EqualizerUpdater equalizerUpdater = recorderActivity.equalizerUpdater;
                        if (equalizerUpdater != null) {
                            // Bands are 250 progress units wide and counted from 1: progress 0 to
                            // 249 gives band 1, and progress 1000 gives band 5.
                            int i2 = (i / 250) + 1;
                            equalizerUpdater.updatePosition(i2);
                        }
                    }
                    return;
                }
                return;
            default:
                VvmUtils.logDebug("PlayerFragment", "onProgressChanged()");
                if (z) {
                    int max = seekBar.getMax();
                    PlayerFragment playerFragment = (PlayerFragment) obj;
                    // Maps the bar position onto the player's duration, for the log line only:
                    // progress 50 of max 100 with a duration of 30000 gives 15000.
                    int b = (int) ((((double) i) / ((double) max)) * ((double) playerFragment.player.getDuration()));
                    playerFragment.seekProgress = i;
                    VvmUtils.logDebug("PlayerFragment", "onProgressChanged() progress=" + i + " seekbarMax=" + max + " playbackPosition=" + b + " duration=" + playerFragment.player.getDuration());
                    playerFragment.player.seekTo(i);
                    if (!playerFragment.player.isPlaying()) playerFragment.onSeekWhilePaused();
                } else {
                    VvmUtils.logDebug("PlayerFragment", "onProgressChanged() progress=" + i);
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
                // The recorder target ignores touch start and stop.
                break;
            default:
                ((PlayerFragment) this.target).onSeekStart();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.action) {
            case 0:
                break;
            default:
                ((PlayerFragment) this.target).onSeekStop();
                return;
        }
    }
}
