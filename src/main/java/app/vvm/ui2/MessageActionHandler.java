package app.vvm.ui2;

/**
 * The screen that carries out a list fragment's edit actions (the inbox).
 */
public interface MessageActionHandler {
}
