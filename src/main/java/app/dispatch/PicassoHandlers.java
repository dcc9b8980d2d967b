/*
 * Handles messages in one of two ways, chosen by the handler's type. Type 6 drives a Dispatcher
 * and edits its actionMap, pausedTags, pausedActions, failedActions and batch in place. Any other
 * type adds counts and byte sizes to a Stats object. Dispatcher messages submit and cancel
 * requests, cache finished bitmaps and batch their actions, retry or fail actions, flush the batch
 * to the main-thread handler, resize the executor to the network, replay failed requests, and
 * pause or resume tags. A message with an unknown what is posted to the main handler inside a
 * MessageRunnable, with 0 from the dispatcher branch and 1 from the stats branch.
 */
package app.dispatch;

/*
 * Library copy, out of the build (pom excludes): the two Picasso 2.71828 handlers that R8 merged
 * into app.events.TaskHandler as its type 6 (Dispatcher.DispatcherHandler) and its default type
 * (Stats.StatsHandler). They reach Picasso internals; the app loads no images through them.
 */

import app.cache.MemoryCache;

import app.dispatch.AdaptiveExecutorService;
import app.dispatch.Action;
import app.dispatch.BitmapLruCache;
import app.dispatch.CachedBitmap;
import app.dispatch.Dispatcher;
import app.dispatch.Handlers;
import app.dispatch.MessageRunnable;
import app.dispatch.NetworkRequestHandler;
import app.dispatch.Request;
import app.dispatch.RequestHandler;
import app.dispatch.RetryMarker;
import app.dispatch.Stats;
import app.dispatch.Utils;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class PicassoHandlers extends Handler {

    /**
     * Every inner case returns instead of breaking, so no dispatcher case can fall through into
     * the stats branch below it.
     */
    @Override
    public final void handleMessage(Message message) {
        // Stays null unless the dispatcher scans network state, and shouldRetry then receives that
        // null.
        NetworkInfo activeNetwork = null;
        // Created only when the resume case finds a matching request, so a resume that matches
        // nothing sends no message.
        ArrayList<Request> resumedRequests = null;
        switch (this.type) {
            case 6:
                switch (message.what) {
                    // Submit passes true to performSubmit, while the network case replays failed
                    // requests with false.
                    case 1: {
                        Request request = (Request) message.obj;
                        ((Dispatcher) this.target).performSubmit(request, true);
                        return;
                    }
                    case 2: {
                        Request request = (Request) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        String key = request.key;
                        // Several requests with the same key share one action. The action leaves
                        // actionMap only once detaching leaves it empty, so cancelling one request
                        // does not stop a load that other requests still wait for.
                        Action action = (Action) dispatcher.actionMap.get(key);
                        if (action != null) {
                            action.detach(request);
                            if (action.isEmpty()) {
                                dispatcher.actionMap.remove(key);
                                if (request.engine.loggingEnabled) {
                                    Utils.logEvent("Dispatcher", "canceled", request.data.getName());
                                }
                            }
                        }
                        // A request held under a paused tag is also taken out of pausedActions, so
                        // resuming the tag later cannot bring it back.
                        if (dispatcher.pausedTags.contains(request.tag)) {
                            dispatcher.pausedActions.remove(request.getTarget());
                            if (request.engine.loggingEnabled) {
                                Utils.logEventWithReason("Dispatcher", "canceled", request.data.getName(), "because paused request got canceled");
                            }
                        }
                        // Dropping it from failedActions stops a later network change from
                        // replaying a request that was cancelled.
                        Request failedRequest = (Request) dispatcher.failedActions.remove(request.getTarget());
                        if (failedRequest != null && failedRequest.engine.loggingEnabled) {
                            Utils.logEventWithReason("Dispatcher", "canceled", failedRequest.data.getName(), "from replaying");
                        }
                        return;
                    }
                    case 4: {
                        Action action = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // When bit 2 of options is clear, the bitmap goes into the memory cache
                        // before the action is batched; when it is set, caching is skipped.
                        if ((action.options & 2) == 0) {
                            MemoryCache memoryCache = dispatcher.memoryCache;
                            String key = action.key;
                            Bitmap bitmap = action.bitmap;
                            if (key == null || bitmap == null) {
                                throw new NullPointerException("key == null || bitmap == null");
                            }
                            StringBuilder sharedStringBuilder = Utils.sharedBuilder;
                            // The cache charges each entry its allocation byte count. A bitmap
                            // larger than the cache's whole max size is not stored, and any older
                            // entry under the key is removed instead. For example, a 5 MB bitmap
                            // against a 4 MB max leaves the key absent from the cache.
                            int allocationByteCount = bitmap.getAllocationByteCount();
                            if (allocationByteCount < 0) {
                                throw new IllegalStateException("Negative size: " + bitmap);
                            }
                            LruCache bitmapLruCache = (BitmapLruCache) memoryCache.lruCache;
                            if (allocationByteCount > bitmapLruCache.maxSize()) {
                                bitmapLruCache.remove(key);
                            } else {
                                bitmapLruCache.put(key, new CachedBitmap(bitmap, allocationByteCount));
                            }
                        }
                        // Freeing the key means a new request for it starts a fresh action.
                        // performBatchComplete then queues this action for delivery.
                        dispatcher.actionMap.remove(action.key);
                        dispatcher.performBatchComplete(action);
                        if (action.engine.loggingEnabled) {
                            Utils.logEventWithReason("Dispatcher", "batched", Utils.getLogString(action, ""), "for completion");
                        }
                        return;
                    }
                    case 5: {
                        Action action = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        Future future = action.future;
                        // An action whose future was cancelled is dropped without any error.
                        if (future != null && future.isCancelled()) {
                            return;
                        }
                        // Once the executor is shut down no retry can run, so the action fails at
                        // once and is never kept for replay.
                        if (dispatcher.executor.isShutdown()) {
                            dispatcher.performError(action, false);
                            return;
                        }
                        if (dispatcher.scansNetworkState) {
                            Context context = dispatcher.context;
                            StringBuilder sharedStringBuilder = Utils.sharedBuilder;
                            activeNetwork = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                        }
                        // Each retry spends one unit of retryCount. An action with retryCount 2
                        // can be resubmitted twice. At 0 it goes straight to the failure path
                        // without asking its handler.
                        int retryCount = action.retryCount;
                        boolean shouldRetry;
                        if (retryCount > 0) {
                            action.retryCount = retryCount - 1;
                            shouldRetry = action.handler.shouldRetry(activeNetwork);
                        } else {
                            shouldRetry = false;
                        }
                        if (shouldRetry) {
                            if (action.engine.loggingEnabled) {
                                Utils.logEvent("Dispatcher", "retrying", Utils.getLogString(action, ""));
                            }
                            if (action.where instanceof RetryMarker) {
                                action.networkFlags |= 1;
                            }
                            // The new future is stored so the cancellation check above applies to
                            // the retried task.
                            action.future = dispatcher.executor.submit(action);
                            return;
                        }
                        // Failures are kept for replay only when the dispatcher scans network
                        // state and the action's handler is a NetworkRequestHandler. The same flag
                        // is passed to performError.
                        boolean shouldDeliverFailures = false;
                        if (dispatcher.scansNetworkState) {
                            RequestHandler requestHandler = action.handler;

                            if (requestHandler instanceof NetworkRequestHandler) {
                                shouldDeliverFailures = true;
                            }
                        }
                        dispatcher.performError(action, shouldDeliverFailures);
                        // The pending request and each additional request that has a target are
                        // marked replayed and stored in failedActions under that target. The
                        // network case resubmits them once a connection returns. A request with a
                        // null target is not kept.
                        if (shouldDeliverFailures) {
                            Request pendingRequest = action.pendingRequest;
                            if (pendingRequest != null) {
                                Object requestTarget = pendingRequest.getTarget();
                                if (requestTarget != null) {
                                    pendingRequest.replayed = true;
                                    dispatcher.failedActions.put(requestTarget, pendingRequest);
                                }
                            }
                            ArrayList<Request> additionalRequests = action.additionalRequests;
                            if (additionalRequests != null) {
                                int size = additionalRequests.size();
                                for (int index = 0; index < size; index++) {
                                    Request additionalRequest = additionalRequests.get(index);
                                    Object requestTarget = additionalRequest.getTarget();
                                    if (requestTarget != null) {
                                        additionalRequest.replayed = true;
                                        dispatcher.failedActions.put(requestTarget, additionalRequest);
                                    }
                                }
                            }
                        }
                        return;
                    }
                    // A plain failure, which is never kept for replay.
                    case 6:
                        ((Dispatcher) this.target).performError((Action) message.obj, false);
                        return;
                    case 7: {
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // The batch is copied before it is cleared, so the main thread receives
                        // its own list while the dispatcher starts a new batch. Message 8 is sent
                        // even when the copy is empty.
                        ArrayList<Action> batch = new ArrayList<>(dispatcher.batch);
                        dispatcher.batch.clear();
                        Handler handler = dispatcher.mainThreadHandler;
                        handler.sendMessage(handler.obtainMessage(8, batch));
                        // Logging follows the first action's engine setting and joins each
                        // action's log string with commas.
                        if (!batch.isEmpty() && batch.get(0).engine.loggingEnabled) {
                            StringBuilder sb = new StringBuilder();
                            for (Action action : batch) {
                                if (sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append(Utils.getLogString(action, ""));
                            }
                            Utils.logEvent("Dispatcher", "delivered", sb.toString());
                        }
                        return;
                    }
                    case 9: {
                        NetworkInfo networkInfo = (NetworkInfo) message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;

                        ExecutorService executorService = dispatcher.executor;
                        // Only an AdaptiveExecutorService is resized. No network, or one that is
                        // neither connected nor connecting, gives 3 threads.
                        if (executorService instanceof AdaptiveExecutorService) {
                            AdaptiveExecutorService adaptiveExecutorService = (AdaptiveExecutorService) executorService;
                            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                                adaptiveExecutorService.adjustThreadCount(3);
                            } else {
                                // Types 1, 6 and 9 give 4 threads, type 0 picks a count by
                                // subtype, and any other type gives 3.
                                switch (networkInfo.getType()) {
                                    case 0:
                                        // Subtypes 1 and 2 get 1 thread, 3 to 6 and 12 get 2, and
                                        // every other subtype, 13 to 15 included, gets 3. For
                                        // example, subtype 4 yields 2 threads.
                                        int subtype = networkInfo.getSubtype();
                                        switch (subtype) {
                                            case 1:
                                            case 2:
                                                adaptiveExecutorService.adjustThreadCount(1);
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                                adaptiveExecutorService.adjustThreadCount(2);
                                                break;
                                            default:
                                                switch (subtype) {
                                                    case 12:
                                                        adaptiveExecutorService.adjustThreadCount(2);
                                                        break;
                                                    case 13:
                                                    case 14:
                                                    case 15:
                                                        adaptiveExecutorService.adjustThreadCount(3);
                                                        break;
                                                    default:
                                                        adaptiveExecutorService.adjustThreadCount(3);
                                                        break;
                                                }
                                        }
                                        break;
                                    case 1:
                                    case 6:
                                    case 9:
                                        adaptiveExecutorService.adjustThreadCount(4);
                                        break;
                                    default:
                                        adaptiveExecutorService.adjustThreadCount(3);
                                        break;
                                }
                            }
                        }
                        // Replay needs a connected network, not just a connecting one. Each failed
                        // request is removed through the iterator before it is resubmitted with
                        // false, so the loop can empty the map while walking it.
                        if (networkInfo != null && networkInfo.isConnected() && !dispatcher.failedActions.isEmpty()) {
                            Iterator<Request> it = dispatcher.failedActions.values().iterator();
                            while (it.hasNext()) {
                                Request next = it.next();
                                it.remove();
                                if (next.engine.loggingEnabled) {
                                    Utils.logEvent("Dispatcher", "replaying", next.data.getName());
                                }
                                dispatcher.performSubmit(next, false);
                            }
                        }
                        return;
                    }
                    // Message 10 is accepted and ignored.
                    case 10:
                        return;
                    case 11: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // add returns false for a tag that is already paused, so a repeated pause
                        // does nothing.
                        if (dispatcher.pausedTags.add(tag)) {
                            Iterator<Action> it = dispatcher.actionMap.values().iterator();
                            while (it.hasNext()) {
                                Action action = it.next();
                                boolean loggingEnabled = action.engine.loggingEnabled;
                                Request pendingRequest = action.pendingRequest;
                                ArrayList<Request> additionalRequests = action.additionalRequests;
                                boolean hasAdditional = additionalRequests != null && !additionalRequests.isEmpty();
                                // Actions with no requests at all are skipped and stay in
                                // actionMap.
                                if (pendingRequest == null && !hasAdditional) {
                                    continue;
                                }
                                // Each request whose tag matches is detached and parked in
                                // pausedActions under its target. Its action can keep loading for
                                // any requests that remain.
                                if (pendingRequest != null && pendingRequest.tag.equals(tag)) {
                                    action.detach(pendingRequest);
                                    dispatcher.pausedActions.put(pendingRequest.getTarget(), pendingRequest);
                                    if (loggingEnabled) {
                                        Utils.logEventWithReason("Dispatcher", "paused", pendingRequest.data.getName(), "because tag '" + tag + "' was paused");
                                    }
                                }
                                if (hasAdditional) {
                                    // Walking from the end keeps the indexes still to visit valid
                                    // if detach shrinks the list.
                                    for (int index = additionalRequests.size() - 1; index >= 0; index--) {
                                        Request additionalRequest = additionalRequests.get(index);
                                        if (additionalRequest.tag.equals(tag)) {
                                            action.detach(additionalRequest);
                                            dispatcher.pausedActions.put(additionalRequest.getTarget(), additionalRequest);
                                            if (loggingEnabled) {
                                                Utils.logEventWithReason("Dispatcher", "paused", additionalRequest.data.getName(), "because tag '" + tag + "' was paused");
                                            }
                                        }
                                    }
                                }
                                // An action left with no requests is removed through the iterator,
                                // because actionMap is being walked at that moment.
                                if (action.isEmpty()) {
                                    it.remove();
                                    if (loggingEnabled) {
                                        Utils.logEventWithReason("Dispatcher", "canceled", Utils.getLogString(action, ""), "all actions paused");
                                    }
                                }
                            }
                        }
                        return;
                    }
                    case 12: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) this.target;
                        // Only a tag that really was paused is resumed. Its matching requests
                        // leave pausedActions and go to the main thread together as message 13.
                        if (dispatcher.pausedTags.remove(tag)) {
                            Iterator iterator = dispatcher.pausedActions.values().iterator();
                            while (iterator.hasNext()) {
                                Request pausedRequest = (Request) iterator.next();
                                if (pausedRequest.tag.equals(tag)) {
                                    if (resumedRequests == null) {
                                        resumedRequests = new ArrayList<>();
                                    }
                                    resumedRequests.add(pausedRequest);
                                    iterator.remove();
                                }
                            }
                            if (resumedRequests != null) {
                                Handler handler = dispatcher.mainThreadHandler;
                                handler.sendMessage(handler.obtainMessage(13, resumedRequests));
                            }
                        }
                        return;
                    }
                    default:
                        Handlers.mainHandler.post(new MessageRunnable(message, 0));
                        return;
                }
            default: {
                Stats stats = (Stats) this.target;
                switch (message.what) {
                    case 0:
                        stats.cacheHits += 1;
                        return;
                    case 1:
                        stats.cacheMisses += 1;
                        return;
                    case 2: {
                        // arg1 carries the byte size as an int, which is widened to long before it
                        // is summed.
                        long size = (long) message.arg1;

                        stats.decodedBitmapCount++;
                        stats.totalDecodedBytes += size;
                        // The average is recomputed on every event with integer division. For
                        // example, sizes 100 and 51 give 151 / 2 = 75.
                        stats.averageDecodedBytes = stats.totalDecodedBytes / ((long) stats.decodedBitmapCount);
                        return;
                    }
                    // Follows the same pattern as the decode case, for transformed bitmaps.
                    case 3: {
                        long size = (long) message.arg1;

                        stats.transformedBitmapCount++;
                        stats.totalTransformedBytes += size;
                        stats.averageTransformedBytes = stats.totalTransformedBytes / ((long) stats.decodedBitmapCount);
                        return;
                    }
                    case 4: {
                        // This size comes boxed in obj rather than arg1, so it is not limited to
                        // the int range. A null obj would fail when it is unboxed.
                        Long size = (Long) message.obj;

                        stats.originalBitmapCount++;
                        stats.totalOriginalBytes += size;
                        stats.averageOriginalBytes = stats.totalOriginalBytes / ((long) stats.originalBitmapCount);
                        return;
                    }
                    default:
                        // Unknown stats messages are posted with 1, where the dispatcher branch
                        // uses 0.
                        Handlers.mainHandler.post(new MessageRunnable(message, 1));
                        return;
                }
            }
        }
    }
}
