package app.vvm.ui;

/**
 * BackPressHandler's FragmentController constructor and default branch, moved unchanged:
 * androidx FragmentManager's OnBackPressedCallback (non-public FragmentManager members). Kept out
 * of the build.
 */
final class BackPressHandlerLibraryParts {
    public int kind;
    public Object target;

    /**
     * The enabled flag is not stored.
     */
    BackPressHandlerLibraryParts(boolean enabled) {
    }

    public BackPressHandlerLibraryParts(fragments.FragmentController controller) {
        this(false);
        // Kind 7 falls into the default branch, which casts target to FragmentController.
        this.kind = 7;
        this.target = controller;
    }

    /**
     * Every kind reaches the default branch, so target must be a FragmentController.
     */
    public final void handleBack() {
        Object t = this.target;
        switch (kind) {
            default:
                fragments.FragmentController controller = (fragments.FragmentController) t;
                // Pending transactions are executed first so the back stack reflects them before
                // deciding to pop.
                controller.executePending(true);
                // When this controller's handler is disabled the press is passed on to the
                // dispatcher instead of popping.
                if (controller.backHandler.enabled) {
                    controller.popBackStack();
                } else {
                    controller.dispatcher.onBackPressed();
                }
        }
    }
}
