/*
 * Collects a Sequence into a List: no elements gives EmptyList.INSTANCE, exactly one is passed to
 * a_2.H, and two or more are copied into a new ArrayList.
 */
package app.util.sequence;

import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceBase {
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        // Checking for a second element settles the single-element case before any ArrayList is
        // built.
        if (!it.hasNext()) {
            return android.support.v4.media.session.a_2.H(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
