package mapping;

import app.vvm.greeting.GreetingFactory;

/**
 * Maps a greeting type to the name of its entry in the greeting list (0 Standard, 1 Custom,
 * 2 Name).
 */
public final class TypeMapper {

    private TypeMapper() {
    }

    public static String fromType(int type) {
        // A type outside the array's range throws ArrayIndexOutOfBoundsException.
        return GreetingFactory.NAMES[type];
    }
}
