/*
 * Wraps one AudioRecorderActivity call in a Runnable so it can be posted to another thread, with
 * the code choosing the call. Codes 0 to 6 each map to one method, and any higher code stops
 * recording.
 */
package app.vvm.ui;

public final class PlayerUiTask implements Runnable {

    public final int action;
    public final AudioRecorderActivity player;

    public PlayerUiTask(AudioRecorderActivity recorderActivity, int i) {
        this.action = i;
        this.player = recorderActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.action) {
            case 0:
                this.player.updateButtons();
                return;
            case 1:
                this.player.resetPlayer();
                return;
            case 2:
                AudioRecorderActivity recorderActivity = this.player;
                // re-post itself until it runs on the UI thread
                if (!AudioRecorderActivity.isOnUiThread()) {
                    recorderActivity.runOnUiThread(new PlayerUiTask(recorderActivity, 2));
                    return;
                }
                // Progress is the elapsed time in milliseconds: a start 2500 ms ago sets 2500. The
                // int cast holds up to about 24 days of elapsed time.
                recorderActivity.progressBar.setProgress((int) (System.currentTimeMillis() - recorderActivity.startTime));
                return;
            case 3:
                this.player.onRecordingStopped();
                return;
            case 4:
                this.player.startRecording();
                return;
            case 5:
                this.player.onTimerTick();
                return;
            case 6:
                this.player.updateRecordingState();
                return;
            default:
                this.player.stopRecording();
                return;
        }
    }
}
