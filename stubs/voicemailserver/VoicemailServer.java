// Stand-in for the voicemail IMAP server (README, "Stand-ins"): a real mailbox on 127.0.0.1 for the tests.
package voicemailserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the voicemail IMAP server, on 127.0.0.1 only. It keeps one mailbox: its user and
 * password, voice messages (sender, date, flags, AMR audio sent as a Base64 MIME part 2), metadata
 * entries and recorded greetings (metadata entries with binary values). It answers LOGIN, SELECT,
 * UID FETCH, UID STORE, EXPUNGE, GETMETADATA, SETMETADATA (with literals), XCHANGE_TUI_PWD, NOOP
 * and LOGOUT by reading and changing that state. Start: new VoicemailServer(user, password).start().
 */
public final class VoicemailServer {
    public static final String MESSAGING = "/private/vendor/vendor.alu/messaging/";

    /** One voice message of the mailbox. */
    public static final class Message {
        public final long uid;
        public final String from;
        public final Date date;
        public final byte[] audio;
        public final TreeSet<String> flags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

        Message(long uid, String from, Date date, byte[] audio) {
            this.uid = uid;
            this.from = from;
            this.date = date;
            this.audio = audio;
        }

        String header(boolean fromOnly) {
            String from = "From: " + this.from + "@vvm.localhost\r\n";
            if (fromOnly) {
                return from + "\r\n";
            }
            return from + "To: mailbox@vvm.localhost\r\nDate: " + rfc822(this.date) + "\r\nSubject: voice message\r\n"
                    + "Message-Context: voice-message\r\nMIME-Version: 1.0\r\n"
                    + "Content-Type: multipart/mixed; boundary=\"vvm-part\"\r\n\r\n";
        }

        String part(int number) {
            return number == 1 ? "Voice message from " + this.from + "\r\n"
                    : Base64.getMimeEncoder().encodeToString(this.audio) + "\r\n";
        }

        String whole() {
            return header(false) + "--vvm-part\r\nContent-Type: text/plain\r\n\r\n" + part(1)
                    + "--vvm-part\r\nContent-Type: audio/amr\r\nContent-Transfer-Encoding: base64\r\n\r\n" + part(2)
                    + "--vvm-part--\r\n";
        }
    }

    public final String user;
    public volatile String password;
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /** Metadata entries by full path; greetings are the entries with audio values. */
    public final Map<String, byte[]> metadata = new LinkedHashMap<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private long nextUid = 1;

    public VoicemailServer(String user, String password) {
        this.user = user;
        this.password = password;
        setMetadata("GreetingTypesAllowed", "StandardWithNumber,Personal,StandardWithName");
        setMetadata("ChangeableGreetings", "Personal");
        setMetadata("GreetingType", "StandardWithNumber");
        setMetadata("MaxGreetingLength", "60");
        setMetadata("MaxRecordedNameLength", "10");
        setMetadata("MinPasswordDigits", "4");
        setMetadata("MaxPasswordDigits", "8");
    }

    public VoicemailServer start() throws IOException {
        this.serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!this.serverSocket.isClosed()) {
                try {
                    Socket client = this.serverSocket.accept();
                    this.clients.add(client);
                    Thread session = new Thread(() -> serve(client), "voicemail-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "voicemail-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return this.serverSocket.getLocalPort();
    }

    public synchronized Message addMessage(String from, Date date, byte[] audio) {
        Message message = new Message(this.nextUid++, from, date, audio);
        this.messages.add(message);
        return message;
    }

    public Message message(long uid) {
        for (Message message : this.messages) {
            if (message.uid == uid) {
                return message;
            }
        }
        return null;
    }

    public synchronized void setMetadata(String name, String value) {
        this.metadata.put(MESSAGING + name, value.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized String metadataText(String name) {
        byte[] value = this.metadata.get(MESSAGING + name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** Closes every open session, as a dropped network would. */
    public void dropConnections() throws IOException {
        for (Socket client : this.clients) {
            client.close();
        }
        this.clients.clear();
    }

    public void stop() throws IOException {
        dropConnections();
        this.serverSocket.close();
    }

    // ---- one session ----

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            send(out, "* OK voicemail stand-in ready\r\n");
            boolean authenticated = false;
            String line;
            while ((line = readLine(in)) != null) {
                // A command may end with a {n} literal: ask for it, then read it and the rest.
                List<byte[]> literals = new ArrayList<>();
                Matcher literal;
                // Only the synchronizing {n} literal form is recognized here, with a continuation
                // request for each one; the non-synchronizing {n+} form of the IMAP LITERAL+
                // extension is not matched.
                while ((literal = Pattern.compile("\\{(\\d+)\\}$").matcher(line)).find()) {
                    send(out, "+ Ready for literal data\r\n");
                    literals.add(readBytes(in, Integer.parseInt(literal.group(1))));
                    line = line.substring(0, literal.start()) + "\0" + readLine(in);
                }
                String[] words = line.split(" ", 3);
                if (words.length < 2) {
                    send(out, "* BAD missing command\r\n");
                    continue;
                }
                String tag = words[0];
                String command = words[1].toUpperCase(Locale.US);
                String args = words.length > 2 ? words[2] : "";
                if (command.equals("UID") && !args.isEmpty()) {
                    String[] sub = args.split(" ", 2);
                    command = "UID " + sub[0].toUpperCase(Locale.US);
                    args = sub.length > 1 ? sub[1] : "";
                }
                if (command.equals("LOGOUT")) {
                    send(out, "* BYE logging out\r\n" + tag + " OK LOGOUT completed\r\n");
                    return;
                }
                if (command.equals("NOOP")) {
                    send(out, tag + " OK NOOP completed\r\n");
                } else if (command.equals("LOGIN")) {
                    // LOGIN is accepted in any state here, and a failed second LOGIN drops an
                    // authenticated session; in IMAP, LOGIN is valid only before authentication
                    // and is answered BAD afterwards.
                    List<String> credentials = atoms(args);
                    authenticated = credentials.size() == 2 && credentials.get(0).equals(this.user) && credentials.get(1).equals(this.password);
                    send(out, tag + (authenticated ? " OK LOGIN completed\r\n" : " NO [AUTHENTICATIONFAILED] invalid credentials\r\n"));
                } else if (!authenticated) {
                    send(out, tag + " BAD not authenticated\r\n");
                } else {
                    send(out, handle(tag, command, args, literals));
                }
            }
        } catch (IOException e) {
            // The client went away or the session was dropped.
        } finally {
            this.clients.remove(client);
        }
    }

    private synchronized String handle(String tag, String command, String args, List<byte[]> literals) {
        switch (command) {
            case "SELECT":
                // SELECT ignores its mailbox argument and sends no FLAGS or UIDVALIDITY responses,
                // unlike IMAP. Also unlike IMAP, UID FETCH, UID STORE and EXPUNGE work here after
                // LOGIN without any SELECT.
                return "* " + this.messages.size() + " EXISTS\r\n* OK [UIDNEXT " + this.nextUid + "]\r\n" + tag + " OK [READ-WRITE] SELECT completed\r\n";
            case "UID FETCH":
                return fetch(tag, args);
            case "UID STORE":
                return store(tag, args);
            case "EXPUNGE": {
                StringBuilder reply = new StringBuilder();
                for (int seq = this.messages.size(); seq >= 1; seq--) {
                    if (this.messages.get(seq - 1).flags.contains("\\Deleted")) {
                        this.messages.remove(seq - 1);
                        reply.append("* ").append(seq).append(" EXPUNGE\r\n");
                    }
                }
                return reply + tag + " OK EXPUNGE completed\r\n";
            }
            case "GETMETADATA":
                return getMetadata(tag, args);
            case "SETMETADATA":
                return setMetadata(tag, args, literals);
            case "XCHANGE_TUI_PWD":
                return changePassword(tag, args);
            // Every command outside this switch gets BAD, including CAPABILITY, which every IMAP
            // server answers.
            default:
                return tag + " BAD unknown command " + command + "\r\n";
        }
    }

    private String fetch(String tag, String args) {
        int space = args.indexOf(' ');
        if (space < 0) {
            return tag + " BAD UID FETCH needs a set and items\r\n";
        }
        String set = args.substring(0, space);
        String items = args.substring(space + 1).toUpperCase(Locale.US);
        StringBuilder reply = new StringBuilder();
        for (int seq = 1; seq <= this.messages.size(); seq++) {
            Message message = this.messages.get(seq - 1);
            if (!inSet(message.uid, set)) {
                continue;
            }
            StringBuilder fields = new StringBuilder("UID " + message.uid);
            if (items.contains("FLAGS")) {
                fields.append(" FLAGS (").append(String.join(" ", message.flags)).append(")");
            }
            if (items.contains("INTERNALDATE")) {
                fields.append(" INTERNALDATE \"").append(new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss Z", Locale.US).format(message.date)).append("\"");
            }
            // Only the first BODY[...] item of a request is answered, whereas IMAP answers each
            // section named in one FETCH. Partial fetches such as BODY[2]<0.100> are not parsed.
            Matcher section = Pattern.compile("BODY(\\.PEEK)?\\[([^\\]]*)\\]").matcher(items);
            if (section.find()) {
                String part = section.group(2);
                String content;
                if (part.equals("HEADER.FIELDS (FROM)")) {
                    content = message.header(true);
                } else if (part.equals("HEADER")) {
                    content = message.header(false);
                } else if (part.equals("1") || part.equals("2")) {
                    content = message.part(Integer.parseInt(part));
                } else if (part.isEmpty()) {
                    content = message.whole();
                } else {
                    return tag + " BAD unknown section " + part + "\r\n";
                }
                if (section.group(1) == null) {
                    message.flags.add("\\Seen");
                }
                fields.append(" BODY[").append(part).append("] {").append(content.length()).append("}\r\n").append(content);
            }
            reply.append("* ").append(seq).append(" FETCH (").append(fields).append(")\r\n");
        }
        return reply + tag + " OK UID FETCH completed\r\n";
    }

    private String store(String tag, String args) {
        Matcher m = Pattern.compile("(\\S+) ([+-]?)FLAGS(\\.SILENT)? \\(([^)]*)\\)", Pattern.CASE_INSENSITIVE).matcher(args);
        if (!m.matches()) {
            return tag + " BAD UID STORE syntax\r\n";
        }
        StringBuilder reply = new StringBuilder();
        for (int seq = 1; seq <= this.messages.size(); seq++) {
            Message message = this.messages.get(seq - 1);
            if (!inSet(message.uid, m.group(1))) {
                continue;
            }
            List<String> flags = atoms(m.group(4));
            if (m.group(2).isEmpty()) {
                message.flags.clear();
            }
            if (m.group(2).equals("-")) {
                message.flags.removeAll(flags);
            } else {
                message.flags.addAll(flags);
            }
            if (m.group(3) == null) {
                reply.append("* ").append(seq).append(" FETCH (UID ").append(message.uid).append(" FLAGS (").append(String.join(" ", message.flags)).append("))\r\n");
            }
        }
        return reply + tag + " OK UID STORE completed\r\n";
    }

    private String getMetadata(String tag, String args) {
        List<String> words = atoms(args.replace("(", " ").replace(")", " "));
        // Only the INBOX mailbox is accepted, and options such as MAXSIZE or DEPTH are not; the
        // IMAP METADATA extension also allows the empty mailbox name for server entries.
        if (words.size() < 2 || !words.get(0).equalsIgnoreCase("INBOX")) {
            return tag + " BAD GETMETADATA INBOX entries\r\n";
        }
        StringBuilder reply = new StringBuilder("* METADATA INBOX (");
        for (int i = 1; i < words.size(); i++) {
            byte[] value = this.metadata.get(words.get(i));
            reply.append(i > 1 ? " " : "").append(words.get(i)).append(' ');
            if (value == null) {
                reply.append("NIL");
            } else if (isText(value)) {
                reply.append('"').append(new String(value, StandardCharsets.UTF_8)).append('"');
            } else {
                reply.append('{').append(value.length).append("}\r\n").append(new String(value, StandardCharsets.ISO_8859_1));
            }
        }
        return reply + ")\r\n" + tag + " OK GETMETADATA completed\r\n";
    }

    private String setMetadata(String tag, String args, List<byte[]> literals) {
        // One entry-value pair per command, on INBOX only, whereas the IMAP METADATA extension
        // allows a list of pairs in one SETMETADATA.
        Matcher m = Pattern.compile("INBOX \\((\\S+) (\"((?:[^\"\\\\]|\\\\.)*)\"|NIL|\0)\\)", Pattern.CASE_INSENSITIVE).matcher(args);
        if (!m.matches()) {
            return tag + " BAD SETMETADATA INBOX (entry value)\r\n";
        }
        String entry = m.group(1);
        byte[] value = m.group(2).equals("\0") ? literals.get(0)
                : m.group(3) != null ? m.group(3).replaceAll("\\\\(.)", "$1").getBytes(StandardCharsets.UTF_8) : null;
        if (entry.equals(MESSAGING + "GreetingType")) {
            String type = value == null ? "" : new String(value, StandardCharsets.UTF_8);
            boolean allowed = false;
            for (String name : metadataText("GreetingTypesAllowed").split(",")) {
                allowed |= name.equalsIgnoreCase(type);
            }
            if (!allowed) {
                return tag + " NO greeting type not allowed\r\n";
            }
        }
        if (value == null) {
            this.metadata.remove(entry);
        } else {
            this.metadata.put(entry, value);
        }
        return tag + " OK SETMETADATA completed\r\n";
    }

    private String changePassword(String tag, String args) {
        Matcher m = Pattern.compile("PWD=(\\S*) OLD_PWD=(\\S*)").matcher(args);
        if (!m.matches()) {
            return tag + " BAD XCHANGE_TUI_PWD PWD=new OLD_PWD=old\r\n";
        }
        String next = m.group(1);
        if (!m.group(2).equals(this.password)) {
            return tag + " NO old password mismatch\r\n";
        }
        if (!next.matches("\\d+") || next.length() < Integer.parseInt(metadataText("MinPasswordDigits"))
                || next.length() > Integer.parseInt(metadataText("MaxPasswordDigits"))) {
            return tag + " NO password invalid\r\n";
        }
        this.password = next;
        return tag + " OK password changed\r\n";
    }

    // ---- helpers ----

    private static boolean inSet(long uid, String set) {
        for (String range : set.split(",")) {
            String[] ends = range.split(":");
            // "*" is taken as Long.MAX_VALUE, whereas IMAP reads it as the largest UID in the
            // mailbox. So with UIDs 1 to 3, the set "5:*" matches nothing here, although IMAP
            // would match UID 3.
            long low = ends[0].equals("*") ? Long.MAX_VALUE : Long.parseLong(ends[0]);
            long high = ends.length == 1 ? low : ends[1].equals("*") ? Long.MAX_VALUE : Long.parseLong(ends[1]);
            if (uid >= Math.min(low, high) && uid <= Math.max(low, high)) {
                return true;
            }
        }
        return false;
    }

    /** Space-separated words; a quoted word loses its quotes and escapes. */
    private static List<String> atoms(String text) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|(\\S+)").matcher(text);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2));
        }
        return words;
    }

    private static boolean isText(byte[] value) {
        for (byte b : value) {
            if (b < 0x20 || b == '"' || b == '\\' || b > 0x7e) {
                return false;
            }
        }
        return true;
    }

    private static String rfc822(Date date) {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(date);
    }

    private static void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b == -1) {
                return null;
            }
            line.write(b);
        }
        String text = line.toString("ISO-8859-1");
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    private static byte[] readBytes(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int read = 0, n; read < length; read += n) {
            if ((n = in.read(data, read, length - read)) == -1) {
                throw new IOException("closed in literal");
            }
        }
        return data;
    }
}
