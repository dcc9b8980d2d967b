package app.vvm.util

// The inbox part of MailboxState's companion (toViewItem and the inbox queries), moved here unchanged
// while the setup part (stateName) compiles; it goes back into MailboxState when the inbox joins it.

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


abstract class MailboxStateInbox {
	companion object {
		@JvmStatic
		fun toViewItem(msg: MessageEntity): MessageItem {
			val inst = VVMApplication.instance

			val item = MessageItem()
			item.timestamp = msg.timestamp
			// Threads waiting on this item are woken only after fileName is set, inside the same
			// lock.
			synchronized(item) { item.fileName = msg.fileName; (item as java.lang.Object).notifyAll() }
			item.isRead = msg.isRead == 1
			item.savedState = msg.savedState
			// A null database id becomes -1.
			item.id = if (msg.id != null) msg.id!! else -1
			item.uid = msg.uid
			item.urgentStatus = msg.urgentStatus

			item.hasDeliveryError = msg.deliveryStatus == 1
			item.phoneNumber = msg.phoneNumber
			// A delivery error wins over the phone number. A null or empty number shows the
			// unknown-caller string.
			if (item.hasDeliveryError) {
				item.senderDisplayName = inst.getString(R.string.message_error)
			} else if (msg.phoneNumber == null || msg.phoneNumber.length <= 0) {
				item.senderDisplayName = inst.getString(R.string.unknown_caller)
			} else {
				item.senderDisplayName = msg.phoneNumber
			}
			val text = msg.transcription
			// A null transcription becomes a single space, not an empty string.
			if (text == null) {
				item.transcription = " "
			} else {
				// Only text with both this prefix and this suffix is swapped for the localized
				// string; any other text is shown as stored.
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
		val query = l0.k_2.a(0, "select * from inbox  order by time desc")
		val database = messagesDao.database as AppDatabase
		database.b()
		val copyCursor: Cursor = database.n(query, null)
		try {
			val idIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "_id")
			val uidIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "uid")
			val timeIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "time")
			val phoneNumberIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "phone_number")
			val transcriptionIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "transcription")
			val fileNameIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "file_name")
			val savedStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "saved_state")
			val deletedStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "deleted_state")
			val tuiSkippedIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "tuiskipped")
			val urgentIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "urgent")
			val deliveryStatusIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "delivery_status")
			val wasDownloadedIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "was_downloaded")
			val canOverwriteIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "can_overwrite")
			val readStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "read_state")
			val watsonTranscriptionIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "watson_transcription")
			val list = ArrayList<MessageEntity>(copyCursor.count)
			while (copyCursor.moveToNext()) {
				list.add(MessageEntity(
					id = if (copyCursor.isNull(idIndex)) null else copyCursor.getLong(idIndex),
					uid = copyCursor.getLong(uidIndex),
					timestamp = copyCursor.getLong(timeIndex),
					phoneNumber = if (copyCursor.isNull(phoneNumberIndex)) null else copyCursor.getString(phoneNumberIndex),
					transcription =  if (copyCursor.isNull(transcriptionIndex)) null else copyCursor.getString(transcriptionIndex),
					fileName = if (copyCursor.isNull(fileNameIndex)) null else copyCursor.getString(fileNameIndex),
					savedState = copyCursor.getInt(savedStateIndex),
					deletedState = copyCursor.getInt(deletedStateIndex),
					tuiSkipped = copyCursor.getInt(tuiSkippedIndex),
					urgentStatus = copyCursor.getInt(urgentIndex),
					deliveryStatus = copyCursor.getInt(deliveryStatusIndex),
					wasDownloaded = copyCursor.getInt(wasDownloadedIndex),
					canOverWrite = copyCursor.getInt(canOverwriteIndex),
					isRead = copyCursor.getInt(readStateIndex),
					watsonTranscription = copyCursor.getInt(watsonTranscriptionIndex),

				))
			}

			// Rows with savedState 4 and rows whose uid equals Int.MAX_VALUE (compared as a Long)
			// are dropped after reading, so the result can be shorter than the cursor count.
			val filteredList = list.filter { it.savedState != 4 }.filter { it.uid != Int.MAX_VALUE.toLong() }.toMutableList()

			return ArrayList(filteredList)
		} finally {
			copyCursor.close()
			query.s()
		}
	}

		@JvmStatic
		fun getFilteredInboxMessages(messagesDao: InboxDao, isWatsonEnabled: Boolean): ArrayList<MessageEntity> {
			// NULLIF turns an empty file_name into NULL, so this selects rows whose file name is
			// either NULL or the empty string.
			val query = l0.k_2.a(0, "select * from inbox where NULLIF(file_name, '') IS NULL order by time desc")
			val database = messagesDao.database as AppDatabase
			database.b()
			val copyCursor: Cursor = database.n(query, null)
			try {
				val idIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "_id")
				val uidIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "uid")
				val timeIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "time")
				val phoneNumberIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "phone_number")
				val transcriptionIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "transcription")
				val fileNameIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "file_name")
				val savedStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "saved_state")
				val deletedStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "deleted_state")
				val tuiSkippedIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "tuiskipped")
				val urgentIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "urgent")
				val deliveryStatusIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "delivery_status")
				val wasDownloadedIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "was_downloaded")
				val canOverwriteIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "can_overwrite")
				val readStateIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "read_state")
				val watsonTranscriptionIndex = CompatHelper.getColumnIndexOrThrow(copyCursor, "watson_transcription")
				val list = ArrayList<MessageEntity>(copyCursor.count)
				while (copyCursor.moveToNext()) {
					list.add(MessageEntity(
						id = if (copyCursor.isNull(idIndex)) null else copyCursor.getLong(idIndex),
						uid = copyCursor.getLong(uidIndex),
						timestamp = copyCursor.getLong(timeIndex),
						phoneNumber = if (copyCursor.isNull(phoneNumberIndex)) null else copyCursor.getString(phoneNumberIndex),
						transcription =  if (copyCursor.isNull(transcriptionIndex)) null else copyCursor.getString(transcriptionIndex),
						fileName = if (copyCursor.isNull(fileNameIndex)) null else copyCursor.getString(fileNameIndex),
						savedState = copyCursor.getInt(savedStateIndex),
						deletedState = copyCursor.getInt(deletedStateIndex),
						tuiSkipped = copyCursor.getInt(tuiSkippedIndex),
						urgentStatus = copyCursor.getInt(urgentIndex),
						deliveryStatus = copyCursor.getInt(deliveryStatusIndex),
						wasDownloaded = copyCursor.getInt(wasDownloadedIndex),
						canOverWrite = copyCursor.getInt(canOverwriteIndex),
						isRead = copyCursor.getInt(readStateIndex),
						watsonTranscription = copyCursor.getInt(watsonTranscriptionIndex),

						))
				}
				val filteredList = mutableListOf<MessageEntity>()
				// The flag picks one of two filters: with it set, only rows with a non-blank
				// transcription are kept; without it, only rows with wasDownloaded == 0. The rows
				// kept keep their time-descending order.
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
				copyCursor.close()
				query.s()
			}
		}

	}
}
