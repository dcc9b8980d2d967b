package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.inbox.MessageEntity;
import app.inbox.SetSavedStateByIdsTask;
import app.messages.di.MessageRepositoryProvider;
import app.messages.model.MessageItem;
import app.ui.binding.PagerBinding;
import app.paging.fetch.PlayerViewModel;
import app.util.VvmUtils;
import app.vvm.model.EventDispatcher;
import app.vvm.ui.MessagesPagerAdapter;
import app.vvm.ui.PlayerFragment;
import app.vvm.ui.PlayerStateObserver;
import app.vvm.ui.ProximitySensorListener;
import app.vvm.util.MailboxState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.att.mobile.android.vvm.R;

/**
 * The player: a pager with one page per message of the list the inbox opened it from, starting at
 * the message tapped. Near the ear the screen goes off and the sound moves to the earpiece.
 */
public class PlayerActivity extends VVMActivity {

    public static int defaultIndex;
    public static int activityState;

    public PagerBinding binding;
    public List messages;
    public int currentIndex;
    public boolean ascending;
    public long messageId;
    public String query;
    public int mailboxId;
    public PlayerViewModel viewModel;
    public MessagesPagerAdapter adapter;
    public boolean suppressPageChange;
    public boolean launchedFromInbox;
    public MessageItem currentMessage;
    public String displayName;
    public String contactUri;
    public boolean isProximityNear;
    public boolean screenOffPending;
    public PowerManager.WakeLock wakeLock;
    public SensorManager sensorManager;
    public ProximitySensorListener proximityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.player);
        fixInsets(this.binding.getRoot());
        this.contactUri = getIntent().getStringExtra("contactUri");
        this.displayName = getIntent().getStringExtra("senderDisplayName");
        // Without an id extra this is -1.
        this.messageId = getIntent().getLongExtra("id", -1);
        // The filterType extra is used as the mailbox id; it is 0 when absent.
        this.mailboxId = getIntent().getIntExtra("filterType", 0);
        this.launchedFromInbox = getIntent().getBooleanExtra("launchedFromInbox", false);
        this.currentIndex = getIntent().getIntExtra("messagePosition", defaultIndex);
        this.query = getIntent().getStringExtra("phoneNumber");
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // While held, this lock lets the platform turn the screen off whenever the proximity
        // sensor reads near.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "vvm:player");
        // Without reference counting, a single release frees the lock however often it was
        // acquired, so the one release in restoreScreen is enough.
        this.wakeLock.setReferenceCounted(false);
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.proximityListener = new ProximitySensorListener(this);
        this.binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The observer's own setCurrentItem: it has set currentMessage with the launch
                // extras' name and contact already.
                if (suppressPageChange && position == currentIndex) {
                    suppressPageChange = false;
                    return;
                }
                // A swipe by the user builds the current item from the list alone, without the
                // launch extras' name and contact.
                currentIndex = position;
                currentMessage = MailboxState.toViewItem((MessageEntity) messages.get(position));
            }
        });
        // The loads come back through the view model: the initial list, then (LimitedLoadTask) the
        // final one at the tapped message, and a refresh after the events onUpdateListener hears.
        this.viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        // Observer type 0 handles the load results and type 1 the mailbox value.
        this.viewModel.results.observe(this, new PlayerStateObserver(this, 0));
        this.viewModel.mailbox.observe(this, new PlayerStateObserver(this, 1));
        reloadMailbox();
    }

    /** Reads the mailbox (filter type) again; PlayerStateObserver shows it from currentIndex. */
    public void reloadMailbox() {
        this.viewModel.load(this.mailboxId, this.currentIndex);
    }

    /** After a refresh that changes the list (save, unsave): the mailbox is read again. */
    public void reloadAfterRefresh() {
        // LiveData.setValue must be called on the main thread; it wakes the type 1 observer.
        this.viewModel.mailbox.setValue(this.mailboxId);
    }

    /** The notice after the shown message was saved. */
    public void showNotice(Context context, boolean longDuration) {
        VvmUtils.showToast(R.string.acc_message_saved, longDuration ? 1 : 0);
    }

    /** Saving (event 3) and unsaving (event 8) move messages between the mailboxes. */
    @Override
    public void onUpdateListener(int eventId, ArrayList data) {
        // Only saving and unsaving change the player's lists; all other events are ignored.
        if (eventId == 3 || eventId == 8) {
            this.viewModel.refresh(eventId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events and the sensor are only followed while the player is in the foreground; onPause
        // undoes both.
        EventDispatcher.getInstance().register(this);
        activityState = 1;
        application.isActive = true;
        Sensor proximity = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // A device without a proximity sensor gets no listener, and its screen is never turned
        // dark.
        if (proximity != null) {
            this.sensorManager.registerListener(this.proximityListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventDispatcher.getInstance().unregister(this);
        activityState = 0;
        application.isActive = false;
        this.sensorManager.unregisterListener(this.proximityListener);
        // Leaving the player must not leave the window dark or the wake lock held.
        restoreScreen();
    }

    /** Near the ear: the screen goes dark until restoreScreen. */
    public void turnOffScreen() {
        if (this.isProximityNear) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Brightness 0 applies only while the sensor reads near.
            params.screenBrightness = 0f;
            getWindow().setAttributes(params);
        }
    }

    /** Away from the ear: the screen comes back and the wake lock is released. */
    public void restoreScreen() {
        this.isProximityNear = false;
        this.screenOffPending = false;
        application.isPaused = false;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    public void navigateUp() {
        finish();
    }

    /** Sets the saved state (4 saved, 2 not saved) of the messages in the database. */
    public void performAction(Long[] ids, int savedState) {
        // runOnIo blocks the caller until the database write finishes, so the page update below
        // follows the stored state.
        runOnIo(new SetSavedStateByIdsTask(MessageRepositoryProvider.getRepository(), ids, savedState, null));
        // The shown page keeps its item: its menu follows the new state.
        PlayerFragment page = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("f" + this.currentIndex);
        if (page != null && page.currentMessage != null) {
            page.currentMessage.savedState = savedState;
        }
    }

    /** Runs a database task on the IO dispatcher and waits for its result. */
    public static Object runOnIo(Object task) {
        try {
            // The task is passed to runBlocking as its coroutine block. An interrupt while waiting
            // becomes an IllegalStateException.
            return BuildersKt.runBlocking(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) task);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
