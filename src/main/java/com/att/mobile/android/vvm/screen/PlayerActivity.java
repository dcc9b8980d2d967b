package com.att.mobile.android.vvm.screen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.inbox.InboxMessagesLoader;
import app.inbox.MessageEntity;
import app.inbox.SetSavedStateByIdsTask;
import app.mapping.MessageMapper;
import app.messages.di.MessageRepositoryProvider;
import app.messages.model.MessageItem;
import app.ui.binding.PagerBinding;
import app.vvm.ui.MessageListAdapter;
import app.vvm.ui.PlayerFragment;
import app.vvm.ui.ProximitySensorListener;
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
    public long uid;
    public String query;
    public int mailboxId;
    public MessageListAdapter adapter;
    public boolean suppressPageChange;
    public boolean showUnread;
    public MessageItem currentMessage;
    public String displayName;
    public String uriString;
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
        this.uriString = getIntent().getStringExtra("contactUri");
        this.displayName = getIntent().getStringExtra("senderDisplayName");
        this.uid = getIntent().getLongExtra("id", -1);
        this.mailboxId = getIntent().getIntExtra("filterType", 0);
        this.showUnread = getIntent().getBooleanExtra("launchedFromInbox", false);
        this.currentIndex = getIntent().getIntExtra("messagePosition", defaultIndex);
        this.query = getIntent().getStringExtra("phoneNumber");
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "vvm:player");
        this.wakeLock.setReferenceCounted(false);
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.proximityListener = new ProximitySensorListener(this);
        this.binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                currentMessage = MessageMapper.toMessageItem((MessageEntity) messages.get(position));
            }
        });
        reloadMailbox();
    }

    /** Reads the list again (off the main thread, as Room asks) and shows it from currentIndex. */
    public void reloadMailbox() {
        this.messages = (List) runOnIo(new InboxMessagesLoader(MessageRepositoryProvider.getRepository(), null, this.mailboxId, null));
        if (this.messages.isEmpty()) {
            finish();
            return;
        }
        // The tapped message is found by its id; the position the inbox gave is the fallback.
        for (int i = 0; i < this.messages.size(); i++) {
            Long id = ((MessageEntity) this.messages.get(i)).id;
            if (id != null && id == this.uid) {
                this.currentIndex = i;
            }
        }
        this.currentIndex = Math.max(0, Math.min(this.currentIndex, this.messages.size() - 1));
        this.adapter = new MessageListAdapter(this);
        this.adapter.items = this.messages;
        this.adapter.showUnread = this.showUnread;
        this.binding.pager.setAdapter(this.adapter);
        this.suppressPageChange = true;
        this.binding.pager.setCurrentItem(this.currentIndex, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityState = 1;
        application.isActive = true;
        Sensor proximity = this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity != null) {
            this.sensorManager.registerListener(this.proximityListener, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityState = 0;
        application.isActive = false;
        this.sensorManager.unregisterListener(this.proximityListener);
        restoreScreen();
    }

    /** Near the ear: the screen goes dark until restoreScreen. */
    public void turnOffScreen() {
        if (this.isProximityNear) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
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
        runOnIo(new SetSavedStateByIdsTask(MessageRepositoryProvider.getRepository(), ids, savedState, null));
        // The shown page keeps its item: its menu follows the new state.
        PlayerFragment page = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("f" + this.currentIndex);
        if (page != null && page.currentMessage != null) {
            page.currentMessage.savedState = savedState;
        }
    }

    /** Runs a database task on the IO dispatcher and waits for its result. */
    private static Object runOnIo(Object task) {
        try {
            return BuildersKt.runBlocking(Dispatchers.getIO(), (kotlin.jvm.functions.Function2) task);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
