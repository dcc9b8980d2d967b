package hooks;

/**
 * Two lifecycle steps run around a piece of work.
 */
public interface Hook {
    void prepare();

    void finish();
}
