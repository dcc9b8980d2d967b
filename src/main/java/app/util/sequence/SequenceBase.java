/*
 * Declares no members of its own, so subclasses inherit only from its superclass.
 */
package app.util.sequence;

public abstract class SequenceBase extends com.bumptech.glide.c_2 {
}
