package app.vvm.ui;

import com.att.mobile.android.vvm.screen.VVMActivity;

/**
 * The audio recorder screen under the name its timer tasks use (EqualizerUpdater posts its ticks
 * through it); screen.GreetingRecorderActivity is that screen.
 */
public abstract class PlayerActivity2 extends VVMActivity {
}
