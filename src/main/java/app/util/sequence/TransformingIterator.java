/*
 * Iterates a TransformingSequence lazily: the source iterator is obtained once at construction,
 * hasNext asks it directly, and each next() pulls one element and returns the owner's transformer
 * applied to it.
 */
package app.util.sequence;

import java.util.Iterator;

public final class TransformingIterator implements Iterator {
    public final TransformingSequence owner;
    public final Iterator iterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.owner = transformingSequence;
        this.iterator = transformingSequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.owner.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        // Removal is always refused, so iteration never changes the source.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
