package app.vvm.imap;

import app.data.model.CountHolder;
import app.data.model.EmptyModel;
import app.data.model.ItemList;
import app.data.model.MetaDataResponse;
import app.inbox.MessageEntity;
import app.sms.ConnectionState;
import app.vvm.net.ImapSocket;
import app.vvm.protocol.ImapResponse;

import android.util.Log;

import com.att.mobile.android.vvm.VVMApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The one IMAP session with the voicemail server ("IMAP4Handler" in the logs). Every command is
 * tagged ATT_VVM__; a reply ends with the tagged status line, or with a "+" line when the server
 * waits for a literal. Callers lock this object around each exchange.
 */
public final class ImapConnection {
    /**
     * A reply line is tagged only when its first token equals this exactly.
     */
    public static final String TAG = "ATT_VVM__";
    /** Reply kinds for executeCommand: status only, SELECT, FETCH of headers, GETMETADATA. */
    public static final byte STATUS = 1;
    public static final byte SELECT = 2;
    public static final byte HEADERS = 3;
    public static final byte METADATA = 9;

    /**
     * Matches a literal marker such as "{512}" at the end of a line; that many bytes follow on the
     * socket.
     */
    private static final Pattern LITERAL = Pattern.compile("\\{(\\d+)\\}$");

    public ImapSocket socket;
    public long lastCommandTime;

    /**
     * Connects to the server and reads its greeting, replacing any earlier socket.
     */
    public synchronized void open(String host, int port) throws IOException {
        // Closes any earlier socket first, so only one connection is ever open.
        if (this.socket != null) {
            this.socket.close();
        }
        this.socket = new ImapSocket(host, port);
        String greeting = this.socket.readLine();
        log("connected: " + greeting);
        // On a bad greeting the new socket is closed, but it stays in the field, so isConnected
        // reports on a closed socket.
        if (!greeting.startsWith("* OK")) {
            this.socket.close();
            throw new IOException("unexpected greeting: " + greeting);
        }
    }

    public boolean isConnected() {
        return this.socket != null && this.socket.isConnected();
    }

    /**
     * Sends one command and reads its reply as the given kind. An I/O failure closes the socket,
     * marks the queue disconnected and gives result 2.
     */
    public ImapResponse executeCommand(byte type, byte[] command) {
        // The lock keeps one command's write and its reply from interleaving with another
        // thread's.
        synchronized (this) {
            try {
                // ISO-8859-1 maps each byte to one char, so the text matches the bytes sent.
                String text = new String(command, StandardCharsets.ISO_8859_1);
                // Commands that carry a password are logged by name only.
                log("executeCommand() send: " + (text.contains(" LOGIN ") || text.contains("PWD=") ? text.split(" ")[1] + " ..." : text.trim()));
                this.socket.write(command);
                // Set once the write succeeds, before the reply is read.
                this.lastCommandTime = System.currentTimeMillis();
                return readResponse(type);
            } catch (IOException e) {
                this.socket.close();
                ConnectionState.getInstance().connected = false;
                if (VVMApplication.debugLogging) {
                    Log.e("VVM_" + VVMApplication.logTag + "/IMAP4Handler", String.valueOf(e.getMessage()), e);
                }
                // Result 2 marks an I/O failure, apart from a server refusal, which gives 1.
                return new ImapResponse(2, e.getMessage(), 2);
            }
        }
    }

    /**
     * Reads untagged lines up to the tagged status (or a "+" continuation) and fills the holder
     * of the given kind.
     */
    public ImapResponse readResponse(byte type) throws IOException {
        ImapResponse response;
        switch (type) {
            case SELECT:
                // Each holder starts with result 1; only a tagged OK or a "+" sets 0.
                response = new CountHolder(1);
                break;
            case HEADERS:
                response = new ItemList(1, type);
                ((ItemList) response).items = new ArrayList();
                break;
            case METADATA:
                response = new MetaDataResponse(1, type);
                ((MetaDataResponse) response).map = new HashMap();
                break;
            default:
                response = new EmptyModel(1, type);
        }
        while (true) {
            List<Object> tokens = readTokens();
            // An empty line gives "" and is skipped as untagged.
            String first = tokens.isEmpty() ? "" : String.valueOf(tokens.get(0));
            if (first.equals("+")) {
                // Ready for the literal: result 0 comes before any status, and the tagged line is
                // still to be read.
                response.result = 0;
                return response;
            }
            if (first.equals(TAG)) {
                // OK is matched case-insensitively; NO, BAD or a bare tag give 1.
                response.result = tokens.size() > 1 && "OK".equalsIgnoreCase(String.valueOf(tokens.get(1))) ? 0 : 1;
                // The text after tag and status: "ATT_VVM__ OK done now" gives "done now"; a bare
                // tag gives "".
                response.description = join(tokens.subList(Math.min(2, tokens.size()), tokens.size()));
                // min guards a line with only the tag; it then logs the tag itself.
                log("response: " + tokens.get(Math.min(1, tokens.size() - 1)) + " " + response.description);
                return response;
            }
            // Untagged lines need at least three tokens; any other line is skipped.
            if (!first.equals("*") || tokens.size() < 3) {
                continue;
            }
            String second = String.valueOf(tokens.get(1));
            String third = String.valueOf(tokens.get(2));
            // "* 12 EXISTS" sets count 12.
            if (response instanceof CountHolder && third.equalsIgnoreCase("EXISTS")) {
                ((CountHolder) response).count = Integer.parseInt(second);
            } else if (response instanceof ItemList && third.equalsIgnoreCase("FETCH") && tokens.get(tokens.size() - 1) instanceof List) {
                ((ItemList) response).items.add(toHeader((List<Object>) tokens.get(tokens.size() - 1)));
            } else if (response instanceof MetaDataResponse && second.equalsIgnoreCase("METADATA") && tokens.get(tokens.size() - 1) instanceof List) {
                // "* METADATA box (name value ...)": the last token holds the name and value
                // pairs.
                List<Object> entries = (List<Object>) tokens.get(tokens.size() - 1);
                // Entries are read in pairs; an odd entry at the end is dropped.
                for (int i = 0; i + 1 < entries.size(); i += 2) {
                    // NIL marks an entry the server does not have; it stays out of the map.
                    if (!(entries.get(i + 1) instanceof Nil)) {
                        ((MetaDataResponse) response).map.put(String.valueOf(entries.get(i)), String.valueOf(entries.get(i + 1)));
                    }
                }
            }
        }
    }

    /**
     * Reads a reply whose literal is the audio of one metadata entry and writes those bytes to
     * path. Result 0 when a literal was saved and the server said OK, otherwise 1.
     */
    public ImapResponse receiveAttachment(String path) throws IOException {
        boolean saved = false;
        while (true) {
            // Reads raw lines, not tokens, so the audio bytes are never turned into text.
            String line = this.socket.readLine();
            Matcher literal = LITERAL.matcher(line);
            if (literal.find()) {
                byte[] data = this.socket.readBytes(Integer.parseInt(literal.group(1)));
                // The file at path is overwritten with exactly the literal's bytes.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(data);
                }
                saved = true;
                log("receiveAttachment() saved " + data.length + " bytes to " + path);
                // Takes the rest of the line that follows the literal.
                this.socket.readLine();
            } else if (line.startsWith(TAG + " ")) {
                boolean ok = line.startsWith(TAG + " OK");
                return new ImapResponse(ok && saved ? 0 : 1, line, 13);
            }
        }
    }

    /**
     * One message header from the parenthesised FETCH items: UID, FLAGS, INTERNALDATE and the
     * From field. The row is new, unsaved (2) and read only when the server has \Seen.
     */
    private static MessageEntity toHeader(List<Object> items) {
        long uid = 0;
        // Stays at the current time when INTERNALDATE is missing or fails to parse.
        long time = System.currentTimeMillis();
        int read = 0;
        String phone = null;
        for (int i = 0; i + 1 < items.size(); i += 2) {
            // Locale.US keeps the upper-casing the same in every default locale.
            String name = String.valueOf(items.get(i)).toUpperCase(Locale.US);
            Object value = items.get(i + 1);
            if (name.equals("UID")) {
                uid = Long.parseLong(String.valueOf(value));
            } else if (name.equals("FLAGS") && value instanceof List) {
                for (Object flag : (List<Object>) value) {
                    if ("\\Seen".equalsIgnoreCase(String.valueOf(flag))) {
                        read = 1;
                    }
                }
            } else if (name.equals("INTERNALDATE")) {
                try {
                    // Month names are English and the zone is a numeric offset, hence Locale.US. A
                    // bad date only logs.
                    time = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss Z", Locale.US).parse(String.valueOf(value)).getTime();
                } catch (ParseException e) {
                    log("bad INTERNALDATE " + value);
                }
            } else if (name.startsWith("BODY[")) {
                // A BODY[...] item is one atom even with spaces, because parseList tracks
                // brackets.
                phone = fromAddress(String.valueOf(value));
            }
        }
        return new MessageEntity(null, uid, time, phone, null, null, 2, 0, 0, 0, 0, 0, 0, read, 0);
    }

    /**
     * The caller's number: the local part of the From address, as in "From: 5551234@host".
     */
    private static String fromAddress(String header) {
        // Case-insensitive "From:". No From line gives null.
        for (String line : header.split("\r?\n")) {
            if (line.regionMatches(true, 0, "From:", 0, 5)) {
                String address = line.substring(5).trim();
                int open = address.indexOf('<');
                // "From: Name <5551234@host>" gives "5551234@host". Angle brackets are used only
                // when '>' comes after '<'.
                if (open >= 0 && address.indexOf('>', open) > open) {
                    address = address.substring(open + 1, address.indexOf('>', open));
                }
                int at = address.indexOf('@');
                // No '@' returns the whole address.
                return at >= 0 ? address.substring(0, at) : address;
            }
        }
        return null;
    }

    /**
     * One reply line with its literals, split into atoms, strings and parenthesised lists.
     */
    private List<Object> readTokens() throws IOException {
        ArrayList<String> literals = new ArrayList<>();
        StringBuilder line = new StringBuilder(this.socket.readLine());
        Matcher literal;
        // Each literal is stored in order, and its marker is replaced by '\0'. The next line is
        // then appended, since the reply goes on after the bytes.
        while ((literal = LITERAL.matcher(line)).find()) {
            literals.add(new String(this.socket.readBytes(Integer.parseInt(literal.group(1))), StandardCharsets.ISO_8859_1));
            line.setLength(literal.start());
            line.append('\0').append(this.socket.readLine());
        }
        // The position is a one-element array, so nested calls share and advance it.
        return parseList(line.toString(), new int[] {0}, literals.iterator());
    }

    private static List<Object> parseList(String text, int[] pos, Iterator<String> literals) {
        ArrayList<Object> list = new ArrayList<>();
        while (pos[0] < text.length()) {
            char c = text.charAt(pos[0]);
            if (c == ' ') {
                pos[0]++;
            } else if (c == '(') {
                pos[0]++;
                list.add(parseList(text, pos, literals));
            } else if (c == ')') {
                pos[0]++;
                // Ends the nested list; at top level a ')' ends the line's parsing.
                return list;
            } else if (c == '\0') {
                pos[0]++;
                // Placeholders take the literals in the order they appeared.
                list.add(literals.next());
            } else if (c == '"') {
                StringBuilder value = new StringBuilder();
                for (pos[0]++; pos[0] < text.length() && text.charAt(pos[0]) != '"'; pos[0]++) {
                    // A backslash escapes the next character, so \" adds a quote.
                    if (text.charAt(pos[0]) == '\\' && pos[0] + 1 < text.length()) {
                        pos[0]++;
                    }
                    value.append(text.charAt(pos[0]));
                }
                // Skips the closing quote; an unterminated string runs to the end of the line.
                pos[0]++;
                list.add(value.toString());
            } else {
                // An atom; a [section] inside it keeps its spaces and parentheses.
                int start = pos[0];
                // "BODY[HEADER.FIELDS (FROM)]" stays one atom, because spaces and parentheses
                // inside brackets do not end it.
                int depth = 0;
                while (pos[0] < text.length()) {
                    char a = text.charAt(pos[0]);
                    if (a == '[') {
                        depth++;
                    } else if (a == ']') {
                        depth--;
                    } else if (depth == 0 && (a == ' ' || a == '(' || a == ')')) {
                        break;
                    }
                    pos[0]++;
                }
                String atom = text.substring(start, pos[0]);
                // NIL in any case becomes Nil.NIL, so a quoted "NIL" stays a string.
                list.add(atom.equalsIgnoreCase("NIL") ? Nil.NIL : atom);
            }
        }
        return list;
    }

    private static String join(List<Object> tokens) {
        StringBuilder sb = new StringBuilder();
        for (Object token : tokens) {
            // Tokens are joined with single spaces; nested lists print by their toString.
            sb.append(sb.length() > 0 ? " " : "").append(token);
        }
        return sb.toString();
    }

    private static void log(String message) {
        if (VVMApplication.debugLogging) {
            Log.d("VVM_" + VVMApplication.logTag + "/IMAP4Handler", message);
        }
    }

    /** The IMAP NIL atom, kept apart from the string "NIL". */
    private enum Nil {
        NIL
    }
}
