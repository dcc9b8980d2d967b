/*
 * Drives one pager page through the fragment lifecycle. newInstance stores the message and its
 * position, onAttach creates the AudioPlayer, onCreateView wires the views and looks up the
 * sender's contact, onResume listens for calls and starts playback, and onPause and onDestroy undo
 * those steps. Playback follows startPlayback, then fetchAudio when there is no file, then the
 * download event, onAudioFetched and startPlayback again. Because the download listener runs off
 * the main thread, the message's fileName and isRead are read and written under lock, and
 * uiHandler carries results back. PlaybackTimer ticks the progress display while audio plays.
 */
package app.vvm.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;

import app.action.FragmentActionCallback;
import app.contacts.ContactLookupResult;
import androidx.fragment.app.Fragment;
import app.inbox.DeleteByIdsTask;
import app.inbox.MarkMessagesReadTask;
import app.messages.di.MessageRepositoryProvider;
import app.messages.model.MessageItem;
import app.sms.ConnectionState;
import app.sms.VvmEvents;
import app.ui.binding.ListDetailBinding;
import app.util.BluetoothRouter;
import app.util.ContactLookup;
import app.util.VvmUtils;
import app.vvm.events.VvmEventListener;
import app.vvm.operation.FetchBodiesOperation;
import audio.AudioPlayer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.att.mobile.android.vvm.R;
import com.att.mobile.android.vvm.screen.PlayerActivity;

/**
 * One page of the player: the sender, the transcription and the controls of one message. The
 * page that becomes current plays its message (downloading the audio first when it has none)
 * and marks it read.
 */
public final class PlayerFragment extends Fragment {

    /**
     * Guards currentMessage and the fileName and isRead fields on it.
     */
    public final Object lock = new Object();
    public MessageItem currentMessage;
    public Context context;
    public final PlaybackTimer playbackTimer = new PlaybackTimer();
    public View navButton;
    /**
     * Zero-based; the page label shows currentPosition + 1.
     */
    public int currentPosition;
    public int messageCount;
    public boolean showHeaders;
    /**
     * Bound to the main looper, so the listener and queue threads post their results through it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final MessageHandler messageHandler = new MessageHandler(this);
    public ContactLookupResult lookupResult;
    public WeakReference<Object> popupRef;
    public AudioPlayer player;
    public int seekProgress;
    /**
     * Starts on the loudspeaker; it is applied only when Bluetooth routing does not take the
     * audio.
     */
    public boolean speakerOn = true;
    public ListDetailBinding binding;
    public SeekBar seekBar;
    public View loadingSpinner;
    public PhoneStateListener phoneStateListener;
    /**
     * Kept in a field so the lambda can unregister itself once its message's event arrives.
     */
    public VvmEventListener downloadListener;

    /**
     * The fields are set before the fragment is attached; count bounds skipNext and fills the
     * "n/count" label.
     */
    public static PlayerFragment newInstance(MessageItem item, int pos, int count, boolean showHeaders) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.currentMessage = item;
        fragment.currentPosition = pos;
        fragment.messageCount = count;
        fragment.showHeaders = showHeaders;
        return fragment;
    }

    /**
     * Null or empty text is rejected before PhoneNumberUtils checks the number's form.
     */
    public static boolean isValidNumber(String number) {
        return !TextUtils.isEmpty(number) && PhoneNumberUtils.isGlobalPhoneNumber(number);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.player = new AudioPlayer(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned root to the container.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.playerpage, container, false);
        View root = this.binding.getRoot();
        this.seekBar = root.findViewById(R.id.playerpage_seek_bar);
        this.loadingSpinner = root.findViewById(R.id.playerpage_loading_spinner);
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        root.findViewById(R.id.playerpage_image_view_15).setOnClickListener(v -> togglePlayback());
        root.findViewById(R.id.playerpage_image_view_16).setOnClickListener(new PlayerClickListener(this, 3));
        root.findViewById(R.id.playerpage_image_view_18).setOnClickListener(new PlayerNavClickListener(this, 0));
        this.navButton = root.findViewById(R.id.playerpage_image_view_19);
        this.navButton.setOnClickListener(new PlayerNavClickListener(this, 1));
        root.findViewById(R.id.playerpage_image_view_31).setOnClickListener(new PlayerNavClickListener(this, 2));
        root.findViewById(R.id.playerpage_image_view_20).setOnClickListener(new PlayerClickListener(this, 0));
        root.findViewById(R.id.playerpage_image_view_22).setOnClickListener(new PlayerClickListener(this, 1));
        root.findViewById(R.id.playerpage_image_view_25).setOnClickListener(new PlayerClickListener(this, 2));
        root.findViewById(R.id.playerpage_image_view_26).setOnClickListener(new PlayerClickListener(this, 4));
        root.findViewById(R.id.playerpage_image_view_27).setOnClickListener(new PlayerClickListener(this, 5));
        // This runs after the binding exists, because showMessage does nothing while binding is
        // null.
        showMessage();
        // The sender's contact: PlayerMenuHandler puts it on the message and shows it (76).
        MutableLiveData<ContactLookupResult> contact = new MutableLiveData<>();
        // The observer is registered before setValue so it receives the lookup result, and it
        // lives only as long as the page's view.
        contact.observe(getViewLifecycleOwner(), new PlayerMenuHandler(this));
        // Without a message there is no number to look up, so the result is null.
        this.lookupResult = this.currentMessage != null ? ContactLookup.findContact(this.currentMessage.phoneNumber) : null;
        contact.setValue(this.lookupResult);
        return root;
    }

    /** Fills the texts: sender, number, date, position and the transcription (or its error). */
    public void showMessage() {
        synchronized (this.lock) {
            MessageItem message = this.currentMessage;
            // It returns quietly before onCreateView has run or when the page has no message;
            // MessageHandler may call it at either time.
            if (message == null || this.binding == null) {
                return;
            }
            this.binding.titleView.setText(message.displayName);
            this.binding.subtitleView.setText(message.contactLabel != null ? message.contactLabel : message.phoneNumber);
            this.binding.dateText.setText(DateUtils.formatDateTime(this.context, message.time,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            // A page at position 0 of 5 shows "1/5".
            this.binding.typeText.setText((this.currentPosition + 1) + "/" + this.messageCount);
            String text = message.transcription;
            // Empty text and a single space both count as a failed transcription.
            this.binding.footerText.setText(TextUtils.isEmpty(text) || " ".equals(text)
                    ? getString(R.string.transcription_error) : text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on every resume and removed in onPause, so calls are watched
        // only while the page is in front.
        TelephonyManager telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        this.phoneStateListener = new PhoneStateHandler(0, this);
        telephony.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        startPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        this.player.pause();
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /** Plays the message's audio file; a message without one is downloaded first. */
    public void startPlayback() {
        String fileName;
        // The name is read under the lock because onAudioFetched writes it; the player calls below
        // run outside the lock.
        synchronized (this.lock) {
            if (this.currentMessage == null) {
                return;
            }
            fileName = this.currentMessage.fileName;
        }
        // Without a file the page downloads the audio instead and leaves the player untouched for
        // now.
        if (fileName == null) {
            fetchAudio();
            return;
        }
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // The speaker setting is applied only when route returns false.
        if (!BluetoothRouter.getInstance().route(this.context, audioManager)) {
            this.player.setSpeakerOn(this.speakerOn);
        }
        String path = new File(this.context.getFilesDir(), fileName).getAbsolutePath();
        // markRead and the timer run only when play reports that playback started, while refreshUi
        // runs on every path.
        if (this.player.play(path, mp -> onPlaybackComplete())) {
            markRead();
            this.playbackTimer.start();
        }
        refreshUi();
    }

    /**
     * Asks the server for the missing audio on the operations queue; the file writer's event 4
     * (file saved) plays it. Its event 7 (not saved), no network or a network error on the way
     * shows the no-network toast; a later retry that saves the file still plays it.
     */
    public void fetchAudio() {
        // onFetchFailed hides the spinner again; on success this method leaves it showing.
        this.loadingSpinner.setVisibility(View.VISIBLE);
        // Without a network it fails at once, before any listener is registered or any operation
        // queued.
        if (!VvmUtils.isNetworkConnected()) {
            onFetchFailed();
            return;
        }
        // The id is captured so the listener can compare ids on the writer's thread without
        // reading currentMessage.
        Long messageId = this.currentMessage.messageId;
        this.downloadListener = (eventId, data) -> {
            // Events for other messages are ignored, and the listener stays registered until one
            // names this message.
            if ((eventId == 4 || eventId == 7) && data != null && data.contains(messageId)) {
                // It unregisters first, so a repeated event for the same id cannot post a second
                // result.
                VvmEvents.unregister(this.downloadListener);
                // The writer's thread may read the database; the main thread may not.
                String fileName = eventId == 4 ? MessageRepositoryProvider.getRepository().inboxDao.findFileName(messageId) : null;
                this.uiHandler.post(() -> onAudioFetched(fileName));
            }
        };
        VvmEvents.register(this.downloadListener);
        ConnectionState queue = ConnectionState.getInstance();
        queue.enqueue(new FetchBodiesOperation(this.context, VvmEvents.getInstance()));
        // The queue runs in order: a download that met a network error waits for a retry.
        queue.handler.post(() -> {
            if (queue.getRetryCount() > 0) {
                this.uiHandler.post(this::onFetchFailed);
            }
        });
    }

    private void onAudioFetched(String fileName) {
        // A null name is event 7, meaning the file was not saved.
        if (fileName == null) {
            onFetchFailed();
            return;
        }
        synchronized (this.lock) {
            this.currentMessage.fileName = fileName;
        }
        new PlayerFragmentTask(this, 1).run();
        // When the page is no longer resumed the name is still stored, and the next onResume plays
        // the file.
        if (isResumed()) {
            startPlayback();
        }
    }

    private void onFetchFailed() {
        hideLoadingSpinner();
        VvmUtils.showToast(R.string.playing_message_error_no_network, 1);
    }

    public void markRead() {
        synchronized (this.lock) {
            // The flag is set under the lock before the task starts, so a second call returns here
            // without writing to the database again.
            if (this.currentMessage.isRead) {
                return;
            }
            this.currentMessage.isRead = true;
        }
        launch(new MarkMessagesReadTask(MessageRepositoryProvider.getRepository(), this.currentMessage.messageId, null));
    }

    private static void launch(Object task) {
        // The task runs on the IO dispatcher in the global scope, so each task must implement
        // Function2 for the cast to succeed.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) task);
    }

    public void togglePlayback() {
        // Three cases: playing audio is paused; a paused player that still holds a MediaPlayer
        // resumes; with no MediaPlayer the page starts over from the file, or downloads it first.
        if (this.player.isPlaying()) {
            this.player.pause();
            stopTimer();
        } else if (this.player.mediaPlayer != null) {
            this.player.resume();
            this.playbackTimer.start();
        } else {
            startPlayback();
        }
        refreshUi();
    }

    private void onPlaybackComplete() {
        stopTimer();
        refreshUi();
    }

    /** Seek bar and elapsed/total time from the player. */
    public void refreshUi() {
        if (this.binding == null) {
            return;
        }
        // Both values are in milliseconds, which the seek bar uses as its range.
        int duration = this.player.getDuration();
        int position = this.player.getCurrentPosition();
        this.seekBar.setMax(duration);
        this.seekBar.setProgress(position);
        this.binding.statusText.setText(formatTime(position));
        this.binding.durationText.setText(formatTime(duration));
    }

    private static String formatTime(int millis) {
        // For 125400 ms this gives 125 seconds, shown as "2:05"; Locale.US keeps the digits ASCII.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public void hideLoadingSpinner() {
        this.loadingSpinner.setVisibility(View.GONE);
    }

    public void stopTimer() {
        this.playbackTimer.stop();
    }

    public void onSeekWhilePaused() {
        refreshUi();
    }

    public void onSeekStart() {
        // The timer stops while the user drags, so its ticks do not move the bar under the finger.
        stopTimer();
    }

    public void onSeekStop() {
        // The timer restarts only when the audio is still playing; a seek while paused only
        // redraws.
        if (this.player.isPlaying()) {
            this.playbackTimer.start();
        }
    }

    /**
     * Called for an incoming call and by callSender, so the audio stops and the display matches
     * the stopped position.
     */
    public void pauseOnCall() {
        this.player.pause();
        stopTimer();
        refreshUi();
    }

    public void skipNext() {
        PlayerActivity activity = (PlayerActivity) requireActivity();
        // On the last page nothing happens: position 4 of 5 gives 5, which is not below 5.
        if (this.currentPosition + 1 < this.messageCount) {
            activity.binding.pager.setCurrentItem(this.currentPosition + 1);
        }
    }

    /** Five seconds ahead. */
    public void skipForward() {
        // The target is clamped to the duration, so from 58 s of a 60 s message the seek goes to
        // 60 s.
        this.player.seekTo(Math.min(this.player.getCurrentPosition() + 5000, this.player.getDuration()));
        refreshUi();
    }

    /** Switches between the loudspeaker and the earpiece. */
    public void toggleSpeaker() {
        this.speakerOn = !this.speakerOn;
        this.player.setSpeakerOn(this.speakerOn);
    }

    /** The call button: stops the audio and dials the sender. */
    public void callSender() {
        pauseOnCall();
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.currentMessage.phoneNumber)));
    }

    /** The menu's call back. */
    public void callBack() {
        callSender();
    }

    public void shareMessage() {
        // The file is looked up in app-private storage by the message's stored name.
        File file = new File(this.context.getFilesDir(), this.currentMessage.fileName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/amr");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        startIntent(Intent.createChooser(intent, null));
    }

    public void deleteItem() {
        VvmUtils.showConfirmDialog((PlayerActivity) requireActivity(), R.string.delete_vvm, R.string.delete,
                new FragmentActionCallback(12, this));
    }

    /** The delete was confirmed: the row is marked deleted, the server told, the page closed. */
    public void deleteMessage() {
        stopTimer();
        // The timer stops and the player is released before the activity finishes, while the
        // delete itself runs on the IO thread.
        this.player.release();
        PlayerActivity.runOnIo(new DeleteByIdsTask(MessageRepositoryProvider.getRepository(),
                new Long[]{this.currentMessage.messageId}, null));
        // finish closes the whole player screen, not just this page.
        requireActivity().finish();
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("transcription", text));
    }

    /** Mark read shows when the message is not saved (state 4), mark unread when it is. */
    public void setDeleteMenuVisibility(MenuItem markRead, MenuItem markUnread) {
        // Without a message, saved is false, so mark read shows.
        boolean saved = this.currentMessage != null && this.currentMessage.savedState == 4;
        markRead.setVisible(!saved);
        markUnread.setVisible(saved);
    }

    public void releasePlayer() {
        stopTimer();
        this.player.release();
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    /** Ticks PlayerTimerTask every 200 ms while the audio plays. */
    public final class PlaybackTimer {
        public Timer timer;

        /**
         * stop runs first so at most one Timer exists; the methods are synchronized because starts
         * and stops come from several callers.
         */
        public synchronized void start() {
            stop();
            this.timer = new Timer("PlaybackTimer");
            // A delay of 0 makes the first tick immediate, with further ticks every 200 ms.
            this.timer.schedule(new PlayerTimerTask(PlayerFragment.this), 0, 200);
        }

        public synchronized void stop() {
            if (this.timer != null) {
                // A cancelled Timer cannot be scheduled again, so the field is cleared and start
                // creates a new one.
                this.timer.cancel();
                this.timer = null;
            }
        }

        public synchronized boolean isRunning() {
            return this.timer != null;
        }
    }

    /** Message 76 shows the contact found for the sender. */
    public static final class MessageHandler extends Handler {
        public final PlayerFragment fragment;

        public MessageHandler(PlayerFragment fragment) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends.
            super(Looper.getMainLooper());
            this.fragment = fragment;
        }

        public void sendMessage(int what, Object obj) {
            sendMessage(obtainMessage(what, obj));
        }

        @Override
        public void handleMessage(Message message) {
            // Any other message code is ignored.
            if (message.what == 76) {
                this.fragment.showMessage();
            }
        }
    }
}
