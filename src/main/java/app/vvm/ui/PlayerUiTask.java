package app.vvm.ui;

/**
 * Each action code maps to one player method; codes outside 0 to 6 stop recording.
 */
public final class PlayerUiTask implements Runnable {

    public final int action;
    public final PlayerActivity2 player;

    public PlayerUiTask(PlayerActivity2 playerActivity2, int i) {
        this.action = i;
        this.player = playerActivity2;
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
                PlayerActivity2 playerActivity2 = this.player;
                // re-post itself until it runs on the UI thread
                if (!PlayerActivity2.isOnUiThread()) {
                    playerActivity2.runOnUiThread(new PlayerUiTask(playerActivity2, 2));
                    return;
                }
                // The progress value is elapsed milliseconds since startTime, so the bar's max
                // must also be in milliseconds; 3500 ms shows as 3500.
                playerActivity2.progressBar.setProgress((int) (System.currentTimeMillis() - playerActivity2.startTime));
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
