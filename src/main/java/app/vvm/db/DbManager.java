package app.vvm.db;

/**
 * The inbox store that EventDispatcher.messageStore holds. Issue 4 brings the class itself (the
 * DAO, its context and its owner); this name only lets EventDispatcher compile until then.
 */
public final class DbManager {
}
