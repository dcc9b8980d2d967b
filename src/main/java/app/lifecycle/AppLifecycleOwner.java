/*
 * Declares an empty interface whose only content is the s_2 supertype it extends.
 */
package app.lifecycle;

import androidx.lifecycle.s_2;

public interface AppLifecycleOwner extends s_2 {
}
