/*
 * Pairs a Sequence with a non-negative count and hands both, through this object, to a new
 * TakeSequenceIterator on each iterator() call.
 */
package app.util.sequence;

import app.util.collections.TakeSequenceIterator;

import java.util.Iterator;

public final class TakeSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    public TakeSequence(Sequence sequence, int i) {
        this.sequence = sequence;
        this.count = i;
        // Zero is accepted; a count of -2 throws IllegalArgumentException "count must be
        // non-negative, but was -2." after both fields are already set.
        if (i >= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("count must be non-negative, but was ");
        sb.append(i);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString().toString());
    }

    @Override
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }
}
