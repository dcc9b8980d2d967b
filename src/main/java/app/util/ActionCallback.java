/*
 * Two-outcome listener; ButtonClickListener calls onConfirm or onDismiss depending on its action
 * code.
 */
package app.util;

public interface ActionCallback {

    void onConfirm();

    void onDismiss();
}
