package app.vvm.util

abstract class MailboxState {
	companion object {
		@JvmStatic
		fun stateName(state: Int): String {

			// Codes not listed, such as 2, 11 and 16, map to "UNKNOWN".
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
	}
}
