/*
 * Holds two untyped slots, holder and owner, that several unrelated behaviours read through casts.
 * These behaviours register and unregister a receiver, remove an entry from a set, cache menu-item
 * wrappers, compare two states and build a loader from a factory. Which constructor filled the
 * slots decides which methods may be called, since each method casts the slots to its own types
 * and throws ClassCastException on another's. Subclasses supply the intent filter, the task type
 * and the background start.
 */
package app.util;

/*
 * Library copy, out of the build (pom excludes): the library members R8 merged into ReceiverHolder
 * (appcompat AppCompatDelegateImpl.AutoNightModeManager's receiver, fragment
 * DefaultSpecialEffectsController.SpecialEffectsInfo, appcompat BaseMenuWrapper, Glide
 * QMediaStoreUriLoader.Factory). The app part stays in BackgroundTask.
 */

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import c0.V_2;
import h.u_2;
import java.io.File;
import java.util.HashSet;
import n1.w_2;

abstract class ReceiverHolderLibraryParts implements n1.r_2 {
    public Object holder;
    public Object owner;

    public ReceiverHolderLibraryParts(Object obj, Object obj2) {
        this.holder = obj;
        this.owner = obj2;
    }
    public ReceiverHolderLibraryParts(Context context) {
        this.holder = context;
    }
    public ReceiverHolderLibraryParts(u_2 delegate) {
        this.owner = delegate;
    }
    /**
     * Swallows IllegalArgumentException, so unregistering an object that was never registered is
     * not an error. holder is cleared either way, which makes a second call a no-op.
     */
    public void unregisterReceiver() {
        M0.a_2 receiver = (M0.a_2) this.holder;
        if (receiver != null) {
            try {
                ((u_2) this.owner).k.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.holder = null;
        }
    }
    public void removeFromSet() {
        V_2 operation = (V_2) this.holder;
        HashSet hashSet = operation.e;
        // b runs only for the removal that empties the set. Removing an absent entry, or one that
        // leaves others behind, does nothing more.
        if (hashSet.remove((J.d_2) this.owner) && hashSet.isEmpty()) {
            operation.b();
        }
    }
    public abstract IntentFilter createIntentFilter();
    public abstract int getTaskType();
    public abstract void onBackgroundStart();
    public MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (!(menuItem instanceof H.a_2)) {
            return menuItem;
        }
        H.a_2 supportItem = (H.a_2) menuItem;
        // The cache in owner is created on first use. After that, each support item gets one
        // wrapper, built once and returned on later calls.
        if (((s.k_2) this.owner) == null) {
            this.owner = new s.k_2();
        }
        MenuItem wrapped = (MenuItem) ((s.k_2) this.owner).getOrDefault(supportItem, null);
        if (wrapped != null) {
            return wrapped;
        }
        MenuItem newWrapper = new m.t_2((Context) this.holder, supportItem);
        ((s.k_2) this.owner).put(supportItem, newWrapper);
        return newWrapper;
    }
    public boolean isSameTaskType() {
        V_2 operation = (V_2) this.holder;
        int currentState = C.g_2.c(operation.c.G);
        int targetState = operation.a;
        // True when the two values match, or when neither is 2. For example, 1 and 3 count as the
        // same, while 2 and 1 do not.
        return currentState == targetState || (currentState != 2 && targetState != 2);
    }
    public void registerReceiver() {
        // Unregisters first so that a repeated call cannot register twice. A filter with no
        // actions leaves nothing registered.
        unregisterReceiver();
        IntentFilter filter = createIntentFilter();
        if (filter.countActions() != 0) {
            if (((M0.a_2) this.holder) == null) {
                this.holder = new M0.a_2(this);
            }
            ((u_2) this.owner).k.registerReceiver((M0.a_2) this.holder, filter);
        }
    }
    @Override
    public n1.q_2 m(w_2 factory) {
        // In this use, owner holds the model class and holder the context, and both loaders are
        // built for that class.
        Class cls = (Class) this.owner;
        n1.q_2 fileLoader = factory.b(File.class, cls);
        n1.q_2 uriLoader = factory.b(Uri.class, cls);
        Context context = (Context) this.holder;
        return new o1.d_2(context, fileLoader, uriLoader, cls);
    }
}
