/*
 * Builds Typeface objects from fonts behind content Uris, from an E.f_2 font description, or from
 * a single font resource. Each path loads Font objects, gathers them into one FontFamily and wraps
 * it with Typeface.CustomFallbackBuilder; except in createFromResource, the typeface takes the
 * style of the Font that a2.e.c returns for the requested style. For an E.i description,
 * loadTypeface first tries an installed system font and then passes the request to K.h_2 in one of
 * three ways: synchronously, with a timeout, or asynchronously with requests for the same key
 * merged. Any other description is built from resource variants.
 */
package font;

import B0.o_2;

import E.i;
import E.n_2;

import K.j;
import K.m_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import s.k_2;

public abstract class FontLoader {

    public static final a2.e styleMatcher = new a2.e();
    public static final s.f_2 typefaceCache = new s.f_2(16);

    /**
     * Opens each entry's Uri (field a) read-only through the ContentResolver and builds a Font
     * from weight c, slant flag d and TTC index b. Entries whose descriptor is null or that throw
     * IOException are skipped, and if none load the result is null.
     */
    public static Typeface createTypeface(final Context context, final j[] fonts, final int style) {
        styleMatcher.getClass();
        final ContentResolver resolver = context.getContentResolver();
        Typeface resultTypeface = null;
        try {
            FontFamily.Builder familyBuilder = null;
            for (final j font : fonts) {
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(font.a, "r", null)) {
                    if (pfd == null) {
                        continue;
                    }
                    Font typefaceFont = new Font.Builder(pfd)
                            .setWeight(font.c)
                            .setSlant(font.d ? 1 : 0)
                            .setTtcIndex(font.b)
                            .build();
                    // FontFamily.Builder.addFont throws IllegalArgumentException for a second font
                    // with the same weight and slant; the outer catch then makes the whole call
                    // return null.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(typefaceFont);
                    } else {
                        familyBuilder.addFont(typefaceFont);
                    }
                } catch (final IOException ignored) {
                }
            }
            if (familyBuilder != null) {
                FontFamily family = familyBuilder.build();
                // The typeface takes the style of the Font that a2.e.c returns, not the style
                // argument itself.
                Font bestFont = a2.e.c(family, style);
                resultTypeface = new Typeface.CustomFallbackBuilder(family)
                        .setStyle(bestFont.getStyle())
                        .build();
            }
        } catch (final Exception ignored) {
        }
        return resultTypeface;
    }

    public static Typeface loadTypeface(final Context context, final E.f_2 font, final Resources res, final int id, final String name, final int fontId, final int style, final E.b_2 callback, final boolean isBlocking) {
        Typeface typeface = null;
        if (font instanceof final i familyInfo) {
            Typeface baseTypeface = null;
            String systemFontName = familyInfo.d;
            // For a family name it does not know, Typeface.create gives the default typeface, so a
            // result equal to the default counts as not found.
            if (systemFontName != null && !systemFontName.isEmpty()) {
                baseTypeface = Typeface.create(systemFontName, 0);
                final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                if (baseTypeface != null && baseTypeface.equals(defaultTypeface)) {
                    baseTypeface = null;
                }
            }

            if (baseTypeface != null) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new n_2(callback, 0, baseTypeface));
                }
                // Returns early on a system font, so this result never reaches typefaceCache.
                return baseTypeface;
            }

            // Example: isBlocking false with a null callback gives ignoreTypeface true and timeout
            // -1, which is a synchronous fetch on this thread; isBlocking true with familyInfo.c 0
            // and familyInfo.b 500 waits up to 500 ms; isBlocking true with c nonzero takes the
            // asynchronous path.
            boolean ignoreTypeface = isBlocking? familyInfo.c == 0: callback == null;
            int timeout = isBlocking? familyInfo.b: -1;

            final Handler handler = new Handler(Looper.getMainLooper());
            final A.a_2 requestParams = new A.a_2(2, false);
            requestParams.b = callback;
            final K.d_2 request = familyInfo.a;
            final C.i workItem = new C.i(requestParams, handler, 3, false);
            if (ignoreTypeface) {
                // The key is request.e_2, a dash and the style, e.g. "abc-2" for style 2; the
                // asynchronous branch builds the same form.
                final String cacheKey = (String) request.e_2 + "-" + style;
                typeface = (Typeface) K.h_2.a.b(cacheKey);
                if (typeface == null) {
                    // With timeout -1 the fetch runs on the calling thread through K.h_2.a and
                    // blocks it until done.
                    if (timeout == -1) {
                        final K.g_2 result = K.h_2.a(cacheKey, context, request, style);
                        workItem.Y(result);
                        typeface = result.a;
                    } else {
                        final K.e fetcher = new K.e(cacheKey, context, request, style, 0);
                        try {
                            final Future future = K.h_2.b.submit(fetcher);
                            Object fetched;
                            try {
                                fetched = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (final ExecutionException e) {
                                // A failed fetch leaves loadTypeface as a RuntimeException; only
                                // interruption and timeout are handled below.
                                throw new RuntimeException(e);
                            } catch (final InterruptedException e) {
                                throw e;
                            } catch (final TimeoutException e) {
                                // Turning a timeout into InterruptedException routes it to the
                                // same handler as a real interrupt.
                                throw new InterruptedException("timeout");
                            }
                            final K.g_2 result = (K.g_2) fetched;
                            workItem.Y(result);
                            typeface = result.a;
                        } catch (final InterruptedException e) {
                            // Timeout or interrupt posts o_2 with -3 to workItem's handler and
                            // leaves typeface null.
                            final A.a_2 failedParams = (A.a_2) workItem.b;
                            ((Handler) workItem.c).post(new o_2(-3, 1, failedParams));
                        }
                    }
                } else {
                    // A stored hit is also posted to the main looper through J1.c_2, besides being
                    // returned.
                    handler.post(new J1.c_2(requestParams, 1, typeface));
                }
            } else {
                final String cacheKey = (String) request.e_2 + "-" + style;
                typeface = (Typeface) K.h_2.a.b(cacheKey);
                if (typeface == null) {
                    final K.f_2 requestDispatch = new K.f_2(0, workItem);
                    boolean shouldFetch;
                    // Holding K.h_2.c makes check-and-insert atomic: the first caller for a key
                    // creates its list and starts the fetch, and later callers for the same key
                    // only append their dispatch and share that one fetch.
                    synchronized (K.h_2.c) {
                        final k_2 pendingRequests = K.h_2.d;
                        final ArrayList queue = (ArrayList) pendingRequests.getOrDefault(cacheKey, null);
                        if (queue != null) {
                            queue.add(requestDispatch);
                            shouldFetch = false;
                        } else {
                            final ArrayList waitingWorks = new ArrayList<>();
                            pendingRequests.put(cacheKey, waitingWorks);
                            waitingWorks.add(requestDispatch);
                            shouldFetch = true;
                        }
                    }

                    if (shouldFetch) {
                        final K.e fetcher = new K.e(cacheKey, context, request, style, 1);
                        final ThreadPoolExecutor executor = K.h_2.b;
                        final K.f_2 broadcaster = new K.f_2(1, cacheKey);
                        // Replies go to the calling thread's looper, or the main looper if it has none
                        final Handler replyHandler;
                        if (Looper.myLooper() == null) {
                            replyHandler = new Handler(Looper.getMainLooper());
                        } else {
                            // The no-argument Handler constructor throws on a thread without a
                            // Looper, hence the check.
                            replyHandler = new Handler();
                        }
                        final m_2 loader = new m_2();
                        loader.b = fetcher;
                        loader.c = broadcaster;
                        loader.d = replyHandler;
                        // Runs the loader on K.h_2.b; on this path loadTypeface returns null and
                        // nothing reaches typefaceCache.
                        executor.execute(loader);
                    }
                } else {
                    handler.post(new J1.c_2(requestParams, 1, typeface));
                }
            }
        } else {
            // Any font that is not an E.i is cast to E.g_2, so a third type throws
            // ClassCastException.
            final E.g_2 fontFiles = (E.g_2) font;
            styleMatcher.getClass();
            try {
                FontFamily.Builder familyBuilder = null;
                for (final E.h_2 variant : fontFiles.a) {
                    try {
                        // Each variant gives resource id e, weight a, italic flag b, TTC index d
                        // and variation settings c; an IOException skips only that variant.
                        final Font typefaceFont = new Font.Builder(res, variant.e)
                                .setWeight(variant.a)
                                .setSlant(variant.b ? 1 : 0)
                                .setTtcIndex(variant.d)
                                .setFontVariationSettings(variant.c)
                                .build();
                        if (familyBuilder == null) {
                            familyBuilder = new FontFamily.Builder(typefaceFont);
                        } else {
                            familyBuilder.addFont(typefaceFont);
                        }
                    } catch (final IOException ignored) {
                    }
                }
                if (familyBuilder != null) {
                    FontFamily family = familyBuilder.build();
                    Font bestFont = a2.e.c(family, style);
                    typeface = new Typeface.CustomFallbackBuilder(family)
                            .setStyle(bestFont.getStyle())
                            .build();
                }
            } catch (final Exception ignored) {
            }
            if (callback != null) {
                if (typeface != null) {
                    new Handler(Looper.getMainLooper()).post(new n_2(callback, 0, typeface));
                } else {
                    // Failure calls callback.a(-3) directly on the calling thread, while success
                    // is posted to the main looper.
                    callback.a(-3);
                }
            }
        }

        if (typeface != null) {
            final String typefaceCacheKey = createCacheKey(res, id, name, fontId, style);
            typefaceCache.c(typefaceCacheKey, typeface);
        }
        return typeface;
    }

    /**
     * Builds from the resource id alone: assetPath and ttcIndex only feed the cache key, and the
     * style argument is used only there too. Any exception gives null, which is not cached.
     */
    public static Typeface createFromResource(final Resources resources, final int resourceId, final String assetPath, final int ttcIndex, final int style) {
        styleMatcher.getClass();
        Typeface resultTypeface = null;
        try {
            final Font font = new Font.Builder(resources, resourceId).build();
            final FontFamily family = new FontFamily.Builder(font).build();
            resultTypeface = new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (final Exception ignored) {
        }
        if (resultTypeface != null) {
            final String cacheKey = createCacheKey(resources, resourceId, assetPath, ttcIndex, style);
            typefaceCache.c(cacheKey, resultTypeface);
        }
        return resultTypeface;
    }

    /**
     * Example: package app, assetPath "res/font/a.ttf", ttcIndex 0, id 42, style 1 gives
     * "app-res/font/a.ttf-0-42-1". A null assetPath appears as "null", and an unknown id makes
     * getResourcePackageName throw Resources.NotFoundException.
     */
    public static String createCacheKey(final Resources resources, final int resourceId, final String assetPath, final int ttcIndex, final int style) {
        return new StringBuilder(resources.getResourcePackageName(resourceId)).append('-').append(assetPath).append('-').append(ttcIndex).append('-').append(resourceId).append('-').append(style).toString();
    }
}
