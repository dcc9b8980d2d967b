package app.vvm.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The TCP connection to the voicemail server. Writes go out at once; reads fail with an
 * IOException when the server closes the connection or stays silent too long.
 */
public final class ImapSocket {
    /**
     * Both timeouts are in ms. Connecting may take 30 s, and a read that waits 60 s without data
     * throws SocketTimeoutException, which is an IOException.
     */
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;

    public ImapSocket(String host, int port) throws IOException {
        this.socket = new Socket();
        this.socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        this.socket.setSoTimeout(READ_TIMEOUT);
        // Buffered because readLine pulls one byte per call.
        this.in = new BufferedInputStream(this.socket.getInputStream());
        this.out = this.socket.getOutputStream();
    }

    public void write(byte[] data) throws IOException {
        writeChunk(data, 0, data.length);
    }

    public void writeChunk(byte[] data, int offset, int length) throws IOException {
        this.out.write(data, offset, length);
        // Flushed after every chunk so a command has gone out before its reply is awaited.
        this.out.flush();
    }

    /**
     * One line without its CRLF.
     */
    public String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        // Only LF ends a line, so a bare LF counts too. A trailing CR is trimmed below.
        while ((b = this.in.read()) != '\n') {
            if (b == -1) {
                throw new EOFException("connection closed by server");
            }
            line.write(b);
        }
        // ISO-8859-1 maps each byte to one char, so a literal's announced size stays a byte count.
        String text = line.toString(StandardCharsets.ISO_8859_1.name());
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /**
     * Exactly length bytes, as a literal announces them.
     */
    public byte[] readBytes(int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        // A read may return fewer bytes than asked, so this loops until all length bytes are in. A
        // length of 0 returns an empty array without reading.
        while (read < length) {
            int n = this.in.read(data, read, length - read);
            if (n == -1) {
                throw new EOFException("connection closed by server");
            }
            read += n;
        }
        return data;
    }

    public boolean isConnected() {
        return this.socket.isConnected() && !this.socket.isClosed();
    }

    public void close() {
        try {
            this.socket.close();
        } catch (IOException ignored) {
            // Closing twice or after a reset is harmless.
        }
    }

    public void disconnect() {
        close();
    }
}
