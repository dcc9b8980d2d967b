/*
 * Groups standalone static helpers that share no state. They clear an array range, run a suspend
 * block and settle its result, collect Vary header names, and parse media types and status lines.
 * Others read a non-negative int from a source, append comma-separated ? placeholders, resolve
 * colors and drawables from a TypedArray, reuse a database wrapper, intercept and create
 * continuations, and make small platform checks. The abstract record-reflection members have no
 * body here.
 */
package app.vvm.util

// The library code R8 merged into MailboxState (Gson ReflectionHelper.RecordHelper, kotlinx coroutines
// startUndispatched/intercepted, OkHttp Cache/MediaType/StatusLine, Room StringUtil, material
// MaterialResources, BuildCompat, MotionEventCompat, Glide MediaStoreUtil), moved out unchanged. Kept
// out of the build: the real classes serve.

import M2.p_2

import U2.v_2

import Y2.q_2

import android.content.ContentResolver
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText

import app.inbox.InboxDao
import app.inbox.MessageEntity
import app.vvm.model.MessageItem

import b3.D_2
import b3.u_2
import b3.w_2
import b3.y_2

import com.att.mobile.android.vvm.R
import com.att.mobile.android.vvm.VVMApplication
import com.att.mobile.android.vvm.data.AppDatabase

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeSet

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import q3.s_2


abstract class MailboxStateLibraryParts {
	abstract fun isRecordClass(klass: Class<*>?): Boolean

	abstract fun getRecordComponentNames(klass: Class<*>?): Array<String?>?

	abstract fun findConstructor(containingClass: Class<*>?): Constructor<*>?

	abstract fun findMethodForField(containingClass: Class<*>?, field: Field?): Method?

	companion object {
		@JvmStatic
		fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
			// Nulls the indices from fromIndex up to but not including toIndex. A fromIndex at or
			// above toIndex clears nothing, and an index past the array throws.
			for (i in fromIndex until toIndex) array[i] = null
		}

		@JvmStatic
		fun runSuspendBlock(fn1: q_2, fn2: q_2, block: p_2): Any? {
			var r2UndecidedOrRes: Any?
			try {
				// The block receives fn2 first and fn1 second, the reverse of this method's
				// parameter order.
				r2UndecidedOrRes = block.f(fn2, fn1)
			} catch (e: Throwable) {
				// A throw is wrapped rather than propagated, so it reaches fn1.D below like a
				// normal result.
				r2UndecidedOrRes = U2.l_2(e, false)
			}
			// When the block suspended, the marker is returned at once and fn1.D is never called.
			if (r2UndecidedOrRes === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

			val state = fn1.D(r2UndecidedOrRes)
			// A v_2.c answer from fn1.D also yields the suspended marker. A wrapped throwable is
			// rethrown, and anything else goes through v_2.l.
			return if (state !== v_2.c) {
				if (state is U2.l_2) throw state.a
				v_2.l(state)
			} else COROUTINE_SUSPENDED
		}

		@JvmStatic
		fun varyFields(headers: u_2): Set<String> {
			var result: MutableSet<String>? = null
			for (i in 0 until headers.size()) {
				if (!"Vary".equals(headers.g(i), ignoreCase = true)) {
					continue
				}
				val value = headers.i(i)
				if (result == null) {
					// The set is created only on the first Vary header, so a response without one
					// returns the empty set. Case-insensitive ordering merges names, so "Vary:
					// Accept, accept" stores a single entry.
					result = TreeSet(String.CASE_INSENSITIVE_ORDER)
				}
				for (varyField in value.split(',')) {
					result.add(varyField.trim())
				}
			}
			return result ?: emptySet()
		}

		@JvmStatic
		fun parseMediaType(string: String): y_2 {
			val typeSubtypeMatcher = y_2.d.matcher(string)
			// lookingAt anchors at the start but not the end, so the parameters that follow are
			// left for the loop below.
			if (!typeSubtypeMatcher.lookingAt()) {
				throw IllegalArgumentException("No subtype found for: \"$string\"")
			}
			// Lowercasing with Locale.US keeps the result independent of the device locale; for
			// example, "Text/HTML" gives text and html.
			val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
			val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)

			val parameterNamesAndValues: MutableList<String?> = ArrayList()
			val parameterMatcher = y_2.e_2.matcher(string)
			var s = typeSubtypeMatcher.end()
			while (s < string.length) {
				parameterMatcher.region(s, string.length)
				if (!parameterMatcher.lookingAt()) {
					throw IllegalArgumentException(
						"Parameter is not formatted correctly: \"" + string.substring(s) + "\" for: \"" + string + "\""
					)
				}
				val name = parameterMatcher.group(1)
				if (name == null) {
					s = parameterMatcher.end()
					continue
				}
				var token = parameterMatcher.group(2)
				// When group 2 is null, group 3 supplies the value. A single-quoted token longer
				// than two characters loses its quotes, so 'abc' becomes abc, while '' is kept as
				// it is.
				if (token == null) {
					token = parameterMatcher.group(3)
				} else if (token.startsWith("'")
						&& token.endsWith("'")
						&& token.length > 2) {
					// Strip the quotes from a 'single-quoted' token.
					token = token.substring(1, token.length - 1)
				}
				// Names and values are stored flat in alternating slots, so charset=utf-8 adds
				// charset and then utf-8.
				parameterNamesAndValues.add(name)
				parameterNamesAndValues.add(token)
				s = parameterMatcher.end()
			}

			return y_2(
				string, type, parameterNamesAndValues.toTypedArray()
			)
		}


		@JvmStatic
		@Throws(IOException::class)
		fun appendValue(sb: StringBuilder, value: Any?, transform: M2.l_2?) {
			// A transform takes precedence over the value's own type. Without one, a null value is
			// appended by StringBuilder as the text null.
			if (transform != null) {
				sb.append(transform.e(value) as CharSequence?)
			} else if (value == null || value is CharSequence) {
				sb.append(value as CharSequence?)
			} else if (value is Char) {
				sb.append(value)
			} else {
				sb.append(value.toString())
			}
		}

		@JvmStatic
		fun appendPlaceholders(builder: StringBuilder, numberOfParameters: Int) {
			// For 3 the builder gets ?,?,? because no comma follows the last mark; zero or a
			// negative count appends nothing.
			for (i in 0 until numberOfParameters) {
				builder.append("?")
				if (i < numberOfParameters - 1) {
					builder.append(",")
				}
			}
		}

		@JvmStatic
		fun checkToIndex(toIndex: Int, size: Int) {
			// Only the upper bound is checked, so a toIndex equal to size passes.
			if (toIndex > size) {
				throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
			}
		}

		@JvmStatic
		fun resolveColorStateList(
			context: Context, tv: A0.b_2, index: Int
		): ColorStateList? {
			val array: TypedArray = tv.c as TypedArray
			if (array.hasValue(index)) {
				val resourceId = array.getResourceId(index, 0)
				if (resourceId != 0) {
					val cl: ColorStateList? = D.e.c(context, resourceId)
					if (cl != null) {
						return cl
					}
				}
			}
			return tv.u(index)
		}

		@JvmStatic
		fun getColorStateListCompat(
			context: Context, a: TypedArray, index: Int
		): ColorStateList? {
			// A present attribute with a nonzero resource id is first resolved by that id. A 0 id
			// or a null lookup falls back to the TypedArray's own color state list.
			if (a.hasValue(index)) {
				val resourceId = a.getResourceId(index, 0)
				if (resourceId != 0) {
					val cl: ColorStateList? = D.e.c(context, resourceId)
					if (cl != null) {
						return cl
					}
				}
			}
			return a.getColorStateList(index)
		}

		@JvmStatic
		fun getDrawableCompat(
			context: Context, a: TypedArray, index: Int
		): Drawable? {
			if (a.hasValue(index)) {
				val resourceId = a.getResourceId(index, 0)
				if (resourceId != 0) {
					// Follows the same order as the color helpers: lookup by resource id first,
					// then TypedArray.getDrawable.
					val d: Drawable? = CompatHelper.getDrawable(context, resourceId)
					if (d != null) {
						return d
					}
				}
			}
			return a.getDrawable(index)
		}

		@JvmStatic
		fun obtainDatabaseCache(refHolder: r0.d_2, impl: SQLiteDatabase): r0.c_2 {
			var cache = refHolder.a
			// The cached wrapper is reused only while it wraps this same database object;
			// otherwise a new one replaces it in refHolder.
			if (cache == null || cache.a != impl) {
				cache = r0.c_2(
					impl
				)
				refHolder.a = cache
			}
			return cache
		}


		@JvmStatic
		fun intercepted(c: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> {
			var interceptedContinuation = c
			if (c is G2.c_2) {
				interceptedContinuation =
					c.c ?: run {
						val interceptor = c.b!![ContinuationInterceptor]
						val wrapped = if (interceptor != null) Y2.f_2(interceptor as U2.q_2, c) else c
						c.c = wrapped
						wrapped
					}
			}
			return interceptedContinuation
		}

		@JvmStatic
		fun createCoroutine(
			completion: kotlin.coroutines.Continuation<Any?>,
			block: p_2,
			receiver: Any?
		): kotlin.coroutines.Continuation<Any?> {
			return if (block is G2.a_2) {
				block.a(completion, receiver)
			} else {
				val context = completion.context
				if (context === EmptyCoroutineContext) {
					F2.b_2(completion, block, receiver)
				} else {
					F2.c_2(completion, context, block, receiver)
				}
			}
		}

		@JvmStatic
		val isAtLeastTiramisu: Boolean
			get() = if (Build.VERSION.SDK_INT >= 33) {
				true
			} else {
				// Running on Android API <= 32 release. Check if we're at least in the development
				// phase for Android Tiramisu (API 33).
				if (Build.VERSION.SDK_INT >= 32 && "REL" != Build.VERSION.CODENAME) {
					// Compare the codename with "Tiramisu" lexicographically, ignoring case.
					Build.VERSION.CODENAME.uppercase(Locale.ROOT).compareTo(
						"Tiramisu"
							.uppercase(Locale.ROOT)
					) >= 0
				} else false
			}

		@JvmStatic
		fun hasInputType(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL

		@JvmStatic
		fun isFromSource(event: MotionEvent, source: Int): Boolean {
			// Every bit of source must be set on the event; for example, with source 0x3 an event
			// source of 0x1 fails and 0x7 passes.
			return event.source and source == source
		}

		// A font scale of 1.3 or more counts as large; 1.29 does not.
		@JvmStatic
		fun Context.isLargeFontScale(): Boolean = resources.configuration.fontScale >= 1.3f

		@JvmStatic
		fun isMediaContentUri(uri: Uri?): Boolean {
			return uri != null &&
					ContentResolver.SCHEME_CONTENT == uri.scheme &&
					MediaStore.AUTHORITY == uri.authority
		}

		@JvmStatic
		fun q3.g_2.isPlainText(): Boolean {
			return try {
				val prefix = q3.g_2()
				// At most the first 64 bytes are copied and at most 16 code points are checked.
				// Running out of bytes first counts as plain text, while any control character
				// other than whitespace does not.
				val byteCount = if (b > 64) 64L else b
				O(prefix, 0, byteCount)
				repeat(16) {
					if (prefix.H()) {
						return true
					}
					val codePoint = prefix.W()
					if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
						return false
					}
				}
				true
			} catch (_: EOFException) {
				false // Truncated UTF-8 sequence.
			}
		}

		@JvmStatic
		fun hashUrl(url: w_2): String {
			return p2.l_2.e(url.i).b("MD5").d()
		}

		@JvmStatic
		fun parseStatusLine(statusLine: String): E.d_2 {
			val protocol: D_2

			val codeStart: Int
			when {
				statusLine.startsWith("HTTP/1.") -> {
					// After "HTTP/1." the minor digit must be 0 or 1 and index 8 must hold a
					// space. For example, "HTTP/1.1 200 OK" gives HTTP_1_1 with the code starting
					// at index 9.
					if (statusLine.length < 9 || statusLine[8] != ' ') {
						throw ProtocolException("Unexpected status line: $statusLine")
					}
					val httpMinorVersion = statusLine[7] - '0'
					codeStart = 9
					if (httpMinorVersion == 0) {
						protocol = D_2.HTTP_1_0
					} else if (httpMinorVersion == 1) {
						protocol = D_2.HTTP_1_1
					} else {
						throw ProtocolException("Unexpected status line: $statusLine")
					}
				}

				statusLine.startsWith("ICY ") -> {
					// An ICY line is treated as HTTP/1.0, with the code starting right after "ICY
					// ".
					protocol = D_2.HTTP_1_0
					codeStart = 4
				}

				else -> throw ProtocolException("Unexpected status line: $statusLine")
			}

			val codeEnd = codeStart + 3
			return try {
				// The code is exactly three characters, and any character after it must be a
				// space. For example, "HTTP/1.1 2000" is rejected and "HTTP/1.1 200" gives an
				// empty message.
				if (statusLine.length < codeEnd) {
					throw ProtocolException("Unexpected status line: $statusLine")
				}
				val code = statusLine.substring(codeStart, codeEnd).toInt()
				val message: String
				if (statusLine.length > codeEnd) {
					if (statusLine[codeEnd] != ' ') {
						throw ProtocolException("Unexpected status line: $statusLine")
					}
					message = statusLine.substring(codeEnd + 1)
				} else {
					// No status line message.
					message = ""
				}
				E.d_2(
					protocol, code, message
				)
			} catch (e: NumberFormatException) {
				throw ProtocolException("Unexpected status line: $statusLine")
			}
		}

		@JvmStatic
		fun readDecimalInt(source: s_2): Int {
			try {
				// Read a single decimal value, then the rest of the line.
				val value = source.h()
				val suffix = source.n(Long.MAX_VALUE)

				// A value outside 0 to Int.MAX_VALUE, or any characters left on the line after it,
				// fails with IOException.
				if (value < 0L || value > Int.MAX_VALUE.toLong() || suffix.isNotEmpty()) {
					throw IOException("expected an int but was \"$value$suffix\"")
				}

				return value.toInt()
			} catch (e: NumberFormatException) {
				throw IOException(e.message)
			}
		}
	}
}
