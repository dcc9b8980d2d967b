package edit;

/**
 * Links a list adapter to the fragment whose toolbar shows the edit actions.
 */
public final class EditModeHelper {
    /**
     * Typed as Object, so users cast it to the fragment they expect.
     */
    public final Object fragment;

    public EditModeHelper(Object fragment) {
        this.fragment = fragment;
    }
}
