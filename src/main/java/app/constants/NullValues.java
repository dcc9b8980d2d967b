/*
 * Holds one shared Marker constant built from code 0 and the text NULL.
 */
package app.constants;

import app.markers.Marker;

public abstract class NullValues {
    public static final Marker nullValue = new Marker(0, "NULL");
}
