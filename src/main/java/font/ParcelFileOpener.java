/*
 * Static pass-through to ContentResolver.openFileDescriptor with a cancellation signal; it throws
 * FileNotFoundException when the Uri cannot be opened in the given mode.
 */
package font;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public abstract class ParcelFileOpener {
    public static ParcelFileDescriptor openFileDescriptor(final ContentResolver resolver, final Uri uri, final String mode, final CancellationSignal signal) throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, mode, signal);
    }
}
