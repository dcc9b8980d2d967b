/*
 * Lazy mapped view of a source sequence: it keeps the source and transformer, and each iterator()
 * call builds a fresh TransformingIterator, so the transformer runs again on every pass.
 */
package app.util.sequence;

import app.util.collections.TransformFunction;
import app.util.source.SourceSequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

public final class TransformingSequence implements Sequence {
    public final Sequence source;
    public final Function1 transformer;

    public TransformingSequence(SourceSequence sequence, TransformFunction transformFunction) {
        this.source = sequence;
        this.transformer = transformFunction;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
