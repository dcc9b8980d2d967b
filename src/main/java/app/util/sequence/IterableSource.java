/*
 * Makes either a Sequence or a List iterable, chosen by kind: 0 iterates source as a Sequence, and
 * any other value casts it to a List.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.List;

public final class IterableSource implements Iterable {
    public final int kind;
    public final Object source;

    public IterableSource(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Sequence) this.source).iterator();
            default:
                return ((List) this.source).iterator();
        }
    }
}
