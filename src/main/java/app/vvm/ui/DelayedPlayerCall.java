/*
 * A Runnable that passes one boolean to an AudioRecorderActivity method chosen by the code. Code 0
 * sets the recording UI, code 1 pauses playback, and any other code sets the playback UI, which
 * lets the call be posted to a handler or to the UI thread.
 */
package app.vvm.ui;

public final class DelayedPlayerCall implements Runnable {

    public final int action;
    public final AudioRecorderActivity player;
    public final boolean enabled;

    public DelayedPlayerCall(AudioRecorderActivity recorderActivity, boolean z, int i) {
        this.action = i;
        this.player = recorderActivity;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.action) {
            case 0:
                this.player.setRecordingUi(this.enabled);
                return;
            case 1:
                this.player.pausePlayback(this.enabled);
                return;
            default:
                this.player.setPlaybackUi(this.enabled);
                return;
        }
    }
}
