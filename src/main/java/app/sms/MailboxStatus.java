package app.sms;

/**
 * The mailbox statuses that the 'S' parameter of a received SMS can report.
 */
public enum MailboxStatus {
    CREATED,
    INITIALIZED,
    /**
     * Also the value before any SMS is parsed and after resetParsedValues.
     */
    UNKNOWN,
    NO_SUCH_MAILBOX,
    PASSWORD_RESET_BY_ADMIN,
    DEACTIVATED_ENHANCED_SERVICES
}
