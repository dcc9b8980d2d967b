package app.vvm.protocol;

/**
 * One server reply to a tagged command. result is 0 for OK, 1 for NO or BAD and 2 when the
 * connection failed; type is the command type it answers. The holders in app.data.model add what
 * their commands return.
 */
public class ImapResponse {
    public int result;
    public String description;
    public int type;

    public ImapResponse(int result) {
        this.result = result;
    }

    /**
     * The byte type is widened to int.
     */
    public ImapResponse(int result, byte type) {
        this.result = result;
        this.type = type;
    }

    public ImapResponse(int result, String description, int type) {
        this.result = result;
        this.description = description;
        this.type = type;
    }
}
