/*
 * Supplies static helpers for the voicemail inbox: one maps numeric mailbox-state codes to fixed
 * names, one turns a stored MessageEntity into a MessageItem for display, and two read the inbox
 * table directly through Room's raw query API. Both readers run the same ordering, column lookup
 * and row mapping, then differ only in the SQL filter and in the Kotlin filtering that follows.
 * They must run off any suspending Room transaction, and each owns its cursor and pooled query
 * until its finally block returns them.
 */
package app.vvm.util

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

import app.inbox.InboxDao
import app.inbox.MessageEntity
import app.messages.model.MessageItem

import com.att.mobile.android.vvm.R
import com.att.mobile.android.vvm.VVMApplication
import com.att.mobile.android.vvm.data.AppDatabase

import java.util.ArrayList

abstract class MailboxState {
	companion object {
		@JvmStatic
		fun stateName(state: Int): String {

			// Codes with no branch, such as 2, 11, 16 or any negative value, fall through to
			// "UNKNOWN", so a code added elsewhere shows up here as "UNKNOWN" until it gets its
			// own branch.
			return when (state) {
				1 -> "INIT_WITH_MSISDN"
				3 -> "WAIT_BINARY_SMS1"
				4 -> "WAIT_BINARY_SMS2"
				5 -> "WAIT_CALL_BINARY_SMS"
				6 -> "TRY_MO_SMS_AGAIN"
				7 -> "CALL_VOICE_MAIL"
				8 -> "NO_VOICE_MAIL_NUMBER"
				9 -> "ENTER_EXISTING_PWD"
				10 -> "ENTER_PASSWORD"
				12 -> "INIT_GREETINGS"
				13 -> "SUCCESS"
				14 -> "RESET_PASSWORD"
				15 -> "INIT_CALL_VOICE_MAIL"
				17 -> "UNKNOWN_MAILBOX"
				18 -> "SHOW_CALL_VOICE_MAIL"
				19 -> "INITIATED_CALL_VOICE_MAIL"
				20 -> "CANT_INIT_CALL_VOICE_MAIL"
				21 -> "NO_SIM"
				else -> "UNKNOWN"
			}
		}

		/** The name callers use for stateName. */
		@JvmStatic
		fun nameOf(state: Int): String = stateName(state)

		@JvmStatic
		fun toViewItem(msg: MessageEntity): MessageItem {
			// The application instance is used only to resolve localized strings for the sender
			// and transcription fallbacks.
			val inst = VVMApplication.instance

			val item = MessageItem()
			item.timestamp = msg.timestamp
			synchronized(item) { item.fileName = msg.fileName; (item as java.lang.Object).notifyAll() }
			item.isRead = msg.isRead == 1
			item.savedState = msg.savedState
			// A row not yet given a database id maps to -1, so item.id is never null.
			item.id = if (msg.id != null) msg.id!! else -1
			item.uid = msg.uid
			item.urgentStatus = msg.urgentStatus

			// A delivery error takes priority over the phone number: with deliveryStatus 1 the
			// sender shows the error string even when a number is present, and only otherwise does
			// an empty or null number fall back to the unknown-caller string.
			item.hasDeliveryError = msg.deliveryStatus == 1
			item.phoneNumber = msg.phoneNumber
			if (item.hasDeliveryError) {
				item.senderDisplayName = inst.getString(R.string.message_error)
			} else if (msg.phoneNumber == null || msg.phoneNumber.length <= 0) {
				item.senderDisplayName = inst.getString(R.string.unknown_caller)
			} else {
				item.senderDisplayName = msg.phoneNumber
			}
			val text = msg.transcription
			// A null transcription becomes a single space rather than an empty string. A text that
			// both starts with the fixed English "Audio message from" prefix and ends with the
			// "cannot be processed" suffix is replaced by the localized equivalent, and any other
			// text is kept as is.
			if (text == null) {
				item.transcription = " "
			} else {
				if (text.startsWith("Audio message from") && text.endsWith("cannot be processed into text.")) {
					item.transcription = inst.getString(R.string.cannot_be_processed)
				} else {
					item.transcription = text
				}
			}
			return item
		}

		/** Collects the field names listed in all "Vary" headers, compared without case. */
		@JvmStatic
		fun getInboxMessages(messagesDao: InboxDao): ArrayList<MessageEntity> {
		// The query takes zero bind arguments and returns newest messages first, since it sorts on
		// time descending.
		val query = RoomSQLiteQuery.acquire("select * from inbox  order by time desc", 0)
		val database = messagesDao.database as AppDatabase
		// Room throws here if called inside a suspending transaction, so callers must use this
		// from blocking code.
		database.assertNotSuspendingTransaction()
		val copyCursor: Cursor = database.query(query, null)
		try {
			// Each index is looked up by column name and throws if the column is missing, so a
			// schema rename fails here rather than silently reading the wrong column.
			val idIndex = getColumnIndexOrThrow(copyCursor, "_id")
			val uidIndex = getColumnIndexOrThrow(copyCursor, "uid")
			val timeIndex = getColumnIndexOrThrow(copyCursor, "time")
			val phoneNumberIndex = getColumnIndexOrThrow(copyCursor, "phone_number")
			val transcriptionIndex = getColumnIndexOrThrow(copyCursor, "transcription")
			val fileNameIndex = getColumnIndexOrThrow(copyCursor, "file_name")
			val savedStateIndex = getColumnIndexOrThrow(copyCursor, "saved_state")
			val deletedStateIndex = getColumnIndexOrThrow(copyCursor, "deleted_state")
			val tuiSkippedIndex = getColumnIndexOrThrow(copyCursor, "tuiskipped")
			val urgentIndex = getColumnIndexOrThrow(copyCursor, "urgent")
			val deliveryStatusIndex = getColumnIndexOrThrow(copyCursor, "delivery_status")
			val wasDownloadedIndex = getColumnIndexOrThrow(copyCursor, "was_downloaded")
			val canOverwriteIndex = getColumnIndexOrThrow(copyCursor, "can_overwrite")
			val readStateIndex = getColumnIndexOrThrow(copyCursor, "read_state")
			val watsonTranscriptionIndex = getColumnIndexOrThrow(copyCursor, "watson_transcription")
			// The list is presized to the cursor's row count; _id, phone_number, transcription and
			// file_name are read through isNull because the entity keeps them nullable, while the
			// other columns are read directly as numbers.
			val list = ArrayList<MessageEntity>(copyCursor.count)
			while (copyCursor.moveToNext()) {
				list.add(MessageEntity(
					if (copyCursor.isNull(idIndex)) null else copyCursor.getLong(idIndex),
					copyCursor.getLong(uidIndex),
					copyCursor.getLong(timeIndex),
					if (copyCursor.isNull(phoneNumberIndex)) null else copyCursor.getString(phoneNumberIndex),
					 if (copyCursor.isNull(transcriptionIndex)) null else copyCursor.getString(transcriptionIndex),
					if (copyCursor.isNull(fileNameIndex)) null else copyCursor.getString(fileNameIndex),
					copyCursor.getInt(savedStateIndex),
					copyCursor.getInt(deletedStateIndex),
					copyCursor.getInt(tuiSkippedIndex),
					copyCursor.getInt(urgentIndex),
					copyCursor.getInt(deliveryStatusIndex),
					copyCursor.getInt(wasDownloadedIndex),
					copyCursor.getInt(canOverwriteIndex),
					copyCursor.getInt(readStateIndex),
					copyCursor.getInt(watsonTranscriptionIndex),

				))
			}

			// Filtering happens after loading: rows with savedState 4 are dropped, as are rows
			// whose uid equals Int.MAX_VALUE widened to Long, and the relative time order is kept.
			val filteredList = list.filter { it.savedState != 4 }.filter { it.uid != Int.MAX_VALUE.toLong() }.toMutableList()

			return ArrayList(filteredList)
		} finally {
			// The cursor is closed before the query goes back to Room's pool, and both happen even
			// when a column lookup throws.
			copyCursor.close()
			query.release()
		}
	}

		@JvmStatic
		fun getFilteredInboxMessages(messagesDao: InboxDao, isWatsonEnabled: Boolean): ArrayList<MessageEntity> {
			// NULLIF turns an empty file_name into NULL, so this selects rows whose file_name is
			// either NULL or the empty string, still newest first.
			val query = RoomSQLiteQuery.acquire("select * from inbox where NULLIF(file_name, '') IS NULL order by time desc", 0)
			val database = messagesDao.database as AppDatabase
			database.assertNotSuspendingTransaction()
			val copyCursor: Cursor = database.query(query, null)
			try {
				val idIndex = getColumnIndexOrThrow(copyCursor, "_id")
				val uidIndex = getColumnIndexOrThrow(copyCursor, "uid")
				val timeIndex = getColumnIndexOrThrow(copyCursor, "time")
				val phoneNumberIndex = getColumnIndexOrThrow(copyCursor, "phone_number")
				val transcriptionIndex = getColumnIndexOrThrow(copyCursor, "transcription")
				val fileNameIndex = getColumnIndexOrThrow(copyCursor, "file_name")
				val savedStateIndex = getColumnIndexOrThrow(copyCursor, "saved_state")
				val deletedStateIndex = getColumnIndexOrThrow(copyCursor, "deleted_state")
				val tuiSkippedIndex = getColumnIndexOrThrow(copyCursor, "tuiskipped")
				val urgentIndex = getColumnIndexOrThrow(copyCursor, "urgent")
				val deliveryStatusIndex = getColumnIndexOrThrow(copyCursor, "delivery_status")
				val wasDownloadedIndex = getColumnIndexOrThrow(copyCursor, "was_downloaded")
				val canOverwriteIndex = getColumnIndexOrThrow(copyCursor, "can_overwrite")
				val readStateIndex = getColumnIndexOrThrow(copyCursor, "read_state")
				val watsonTranscriptionIndex = getColumnIndexOrThrow(copyCursor, "watson_transcription")
				val list = ArrayList<MessageEntity>(copyCursor.count)
				while (copyCursor.moveToNext()) {
					list.add(MessageEntity(
						if (copyCursor.isNull(idIndex)) null else copyCursor.getLong(idIndex),
						copyCursor.getLong(uidIndex),
						copyCursor.getLong(timeIndex),
						if (copyCursor.isNull(phoneNumberIndex)) null else copyCursor.getString(phoneNumberIndex),
						 if (copyCursor.isNull(transcriptionIndex)) null else copyCursor.getString(transcriptionIndex),
						if (copyCursor.isNull(fileNameIndex)) null else copyCursor.getString(fileNameIndex),
						copyCursor.getInt(savedStateIndex),
						copyCursor.getInt(deletedStateIndex),
						copyCursor.getInt(tuiSkippedIndex),
						copyCursor.getInt(urgentIndex),
						copyCursor.getInt(deliveryStatusIndex),
						copyCursor.getInt(wasDownloadedIndex),
						copyCursor.getInt(canOverwriteIndex),
						copyCursor.getInt(readStateIndex),
						copyCursor.getInt(watsonTranscriptionIndex),

						))
				}
				val filteredList = mutableListOf<MessageEntity>()
				// With isWatsonEnabled true, a row is kept only if its transcription is non-null
				// and not blank, so one made only of spaces is dropped. With it false, a row is
				// kept only when wasDownloaded is 0. No savedState or uid filter applies here,
				// unlike getInboxMessages.
				if(isWatsonEnabled) {
					list.forEach {
						if (it.transcription != null && it.transcription?.isNotBlank() == true) {
							filteredList.add(it)
						}
					}
				}
				else{
					list.forEach {
						if (it.wasDownloaded == 0){
							filteredList.add(it)
						}
					}
				}
				return ArrayList(filteredList)
			} finally {
				// As in getInboxMessages, the cursor and pooled query are always returned,
				// including when a column lookup throws.
				copyCursor.close()
				query.release()
			}
		}
	}
}
