package pool;

/**
 * Makes a new instance for a pool.
 */
public interface InstanceFactory {
    /**
     * Called when the pool needs another instance; each call returns a new object.
     */
    Object create();
}
