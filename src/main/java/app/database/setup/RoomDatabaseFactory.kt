/*
 * Lazily builds and caches one Room AppDatabase with two migration steps, and also serves as a
 * pooled-object factory that creates ArrayLists and clears them according to its kind. getInstance
 * reads AppDatabase.instance, then reads it again inside a lock before calling createDatabase, so
 * concurrent first calls on the same factory build one database. Companion helpers set up a
 * QuickContactBadge from a contact or a phone number. They also pick the font of a FontFamily
 * nearest to the requested bold and italic bits.
 */
package app.database.setup

import android.content.Context
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.net.Uri
import android.provider.ContactsContract
import android.widget.QuickContactBadge
import androidx.room.Room
import app.vvm.model.InboxSchemaMigration
import com.att.mobile.android.vvm.data.AppDatabase
import config.Setting
import contact.ContactInfo
import hooks.Hook
import java.util.concurrent.ConcurrentHashMap
import app.vvm.model.MigrationSteps
import pool.InstanceFactory

/**
 * Factory class for creating a singleton instance of [AppDatabase]
 */
class RoomDatabaseFactory : Hook, InstanceFactory {
    /**
     * Kind selects how reset behaves: 5 leaves objects untouched, and any other value clears them
     * as lists. The no-argument constructor sets 8 and the two-Setting constructor sets 9.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor() {
        kind = 8
        ConcurrentHashMap<Any, Any>()
    }

    constructor(first: Setting, second: Setting) {
        kind = 9
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    override fun prepare() {
        // Nothing to do for any kind.
    }

    override fun finish() {
        // Nothing to do for any kind.
    }

    fun getInstance(context: Context): AppDatabase =
        AppDatabase.instance ?: synchronized(this) {
            AppDatabase.instance ?: createDatabase(context).also { AppDatabase.instance = it }
        }

    // Callers also spell getInstance as getDatabase.
    fun getDatabase(context: Context): AppDatabase = getInstance(context)

    override fun create(): Any = ArrayList<Any>()

    /**
     * Unless kind is 5, obj must be a MutableList, or the cast throws ClassCastException.
     */
    fun reset(obj: Any) {
        when (kind) {
            5 -> {}
            else -> (obj as MutableList<*>).clear()
        }
    }

    companion object {
        private const val DATABASE_NAME = "SWVVM"

        @JvmField
        var instance: RoomDatabaseFactory? = null

        @JvmStatic
        fun bindContactBadge(
            phoneNumber: String?,
            contact: ContactInfo,
            badge: QuickContactBadge,
            context: Context,
        ) {
            // A lookup key takes priority over the phone number. If there is no key, a null or
            // empty number, or one equal to the given string resource, leaves the badge
            // unclickable.
            if (contact.lookupKey != null) {
                badge.isClickable = true
                badge.assignContactUri(
                    Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contact.lookupKey)
                )
                badge.contentDescription = context.getString(2131886312)
            } else if (phoneNumber != null && phoneNumber.length > 0 &&
                phoneNumber != context.getString(2131886820)
            ) {
                badge.isClickable = true
                badge.assignContactFromPhone(phoneNumber, true)
                badge.contentDescription = context.getString(2131886247)
            } else {
                badge.isClickable = false
                badge.contentDescription = context.getString(2131886311)
            }
        }

        /**
         * Room opens or creates the database named SWVVM and applies FIRST_STEP and SECOND_STEP
         * when upgrading from an older schema version.
         */
        @JvmStatic
        fun createDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME,
            ).addMigrations(MigrationSteps.FIRST_STEP, MigrationSteps.SECOND_STEP)
                .build()

        // Picks the font of the family whose weight and slant are nearest to the requested style bits.
        @JvmStatic
        fun findClosestFont(family: FontFamily, style: Int): Font {
            // Bit 1 selects weight 700 instead of 400, and bit 2 selects slant 1 (italic) instead
            // of 0. For example, style 3 asks for weight 700 italic, and style 0 asks for weight
            // 400 upright.
            val target = FontStyle(
                if ((style and 1) != 0) 700 else 400,
                if ((style and 2) != 0) 1 else 0,
            )
            var font = family.getFont(0)
            var distance = styleDistance(target, font.style)
            for (index in 1 until family.size) {
                val candidate = family.getFont(index)
                val candidateDistance = styleDistance(target, candidate.style)
                // The strict comparison keeps the lower-index font when two distances tie.
                if (candidateDistance < distance) {
                    font = candidate
                    distance = candidateDistance
                }
            }
            return font
        }

        /**
         * Each 100 of weight difference counts one, and a slant mismatch counts two. For example,
         * weight 700 italic against 400 upright gives 3 + 2 = 5.
         */
        @JvmStatic
        fun styleDistance(style: FontStyle, other: FontStyle): Int =
            Math.abs(style.weight - other.weight) / 100 + (if (style.slant == other.slant) 0 else 2)
    }
}
