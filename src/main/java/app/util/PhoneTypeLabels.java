package app.util;

import java.util.HashMap;

/** The phone type labels ContactLookup fills, under the name the player reads. */
public final class PhoneTypeLabels {
    public static final HashMap labels = ContactLookup.labelMap;
}
