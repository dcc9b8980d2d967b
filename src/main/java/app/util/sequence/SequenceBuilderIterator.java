/*
 * Runs a suspended builder as an Iterator with these state codes: 0 nothing ready, 1 reading a
 * nested iterator, 2 an element from it ready, 3 nextValue ready, 4 finished, 5 builder running or
 * failed. hasNext resumes the continuation in nextStep until a state reports a ready value or the
 * end. next hands the value out and moves the state back, and resumeWith, the builder's
 * completion, sets state 4.
 */
package app.util.sequence;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceBuilderIterator implements Iterator, Continuation {
    public int state;
    public Iterator iterator;
    public Object nextValue;
    public Continuation nextStep;

    /**
     * Builds the error for a state that cannot be served: 4 gives NoSuchElementException, 5 the
     * failure message, and any other code an unexpected-state message.
     */
    public final RuntimeException stateException() {
        int i = this.state;
        if (i == 4) {
            return new NoSuchElementException();
        }
        if (i == 5) {
            return new IllegalStateException("Iterator has failed.");
        }
        StringBuilder sb = new StringBuilder("Unexpected state of the iterator: ");
        sb.append(this.state);
        return new IllegalStateException(sb.toString());
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        while (true) {
            int i = this.state;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2 || i == 3) {
                        return true;
                    }
                    if (i == 4) {
                        return false;
                    }
                    throw stateException();
                }
                Iterator it = this.iterator;
                if (it.hasNext()) {
                    this.state = 2;
                    return true;
                }
                this.iterator = null;
            }
            // Nothing ready: resume the builder to produce the next value
            this.state = 5;
            Continuation continuation = this.nextStep;
            this.nextStep = null;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final Object next() {
        int i = this.state;
        if (i != 0 && i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw stateException();
                }
                // State 0 makes the next hasNext resume the builder, and clearing nextValue drops
                // the handed-out reference.
                this.state = 0;
                Object obj = this.nextValue;
                this.nextValue = null;
                return obj;
            }
            // Back to 1 so the next hasNext asks the nested iterator again before resuming the
            // builder.
            this.state = 1;
            Iterator it = this.iterator;
            return it.next();
        }
        // For states 0 and 1, hasNext first readies a value, so the recursive call takes the
        // branch for state 2 or 3.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void resumeWith(Object obj) {
        com.bumptech.glide.d_2.Q(obj);
        this.state = 4;
    }
}
