/*
 * Builds a Handler for a given Looper by reflectively calling Handler's static createAsync method.
 * When the object initializes, it wraps a main-looper handler in an AsyncHandlerContext, whose
 * result is discarded.
 */
package app.choreographer

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object AsyncHandlerProvider {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // The created context is not kept; a failure is swallowed.
        runCatching {
            AsyncHandlerContext(createAsyncHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun createAsyncHandler(looper: Looper): Handler {
        // The lookup throws NoSuchMethodException if the method is absent, and invoke receives a
        // null receiver because the method is static.
        val m = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return m.invoke(null, looper) as Handler
    }
}
