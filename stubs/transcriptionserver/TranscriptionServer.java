/*
 * Stand-in for the transcription service (not part of the app): a plain HTTP server on 127.0.0.1.
 * POST /oauth/token (form grant_type=client_credentials) issues an access token; POST
 * /speech/transcribe with "Authorization: Bearer <token>" and the audio as the body checks the
 * token (401 when unknown or expired, 400 without audio, 504 while the recognizer is busy) and
 * answers 200 in the shape of transcription/data/*.kt. There is no speech recognition: the text
 * is derived from the audio bytes (size, length at AMR-NB 12.2 rate, CRC32), see textFor.
 */
package transcriptionserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

public final class TranscriptionServer implements AutoCloseable {
    /** AMR-NB at 12.2 kbit/s: a 32-byte frame every 20 ms. */
    private static final double AMR_BYTES_PER_SECOND = 1600.0;
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
    private static final int TOKEN_LIFETIME_SECONDS = 3600;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** Access token to its expiry time (ms). */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger tokensIssued = new AtomicInteger();
    private volatile boolean recognizerBusy;

    private TranscriptionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/token", this::token);
        server.createContext("/speech/transcribe", this::transcribe);
        server.setExecutor(executor);
        server.start();
    }

    /** Port 0 picks a free port. */
    public static TranscriptionServer start(int port) throws IOException {
        return new TranscriptionServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int getTokensIssued() {
        return tokensIssued.get();
    }

    /** Every token issued so far is out of date from now on. */
    public void expireTokens() {
        tokens.replaceAll((token, expiry) -> 0L);
    }

    /** While busy, the recognizer does not answer in time and requests get 504. */
    public void setRecognizerBusy(boolean busy) {
        recognizerBusy = busy;
    }

    /** The text this server gives for an audio file. */
    public static String textFor(byte[] audio) {
        CRC32 crc = new CRC32();
        crc.update(audio);
        return String.format(Locale.US, "Voicemail of %d bytes lasting %.2f seconds with checksum %08x",
                audio.length, speechBytes(audio) / AMR_BYTES_PER_SECOND, crc.getValue());
    }

    private static int speechBytes(byte[] audio) {
        boolean header = audio.length >= AMR_HEADER.length;
        for (int i = 0; header && i < AMR_HEADER.length; i++) {
            header = audio[i] == AMR_HEADER[i];
        }
        return header ? audio.length - AMR_HEADER.length : audio.length;
    }

    private void token(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean clientCredentials = false;
        for (String pair : form.split("&")) {
            clientCredentials |= URLDecoder.decode(pair, StandardCharsets.UTF_8).equals("grant_type=client_credentials");
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !clientCredentials) {
            reply(exchange, 400, error("unsupported_grant_type"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000L);
        tokensIssued.incrementAndGet();
        JsonObject body = new JsonObject();
        body.addProperty("access_token", token);
        body.addProperty("token_type", "bearer");
        body.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        body.addProperty("refresh_token", UUID.randomUUID().toString());
        reply(exchange, 200, body);
    }

    private void transcribe(HttpExchange exchange) throws IOException {
        byte[] audio = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Long expiry = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            reply(exchange, 401, error("invalid_token"));
        } else if (!"POST".equals(exchange.getRequestMethod()) || audio.length == 0) {
            reply(exchange, 400, error("no_audio"));
        } else if (recognizerBusy) {
            reply(exchange, 504, error("recognizer_timeout"));
        } else {
            reply(exchange, 200, recognition(audio));
        }
    }

    private static JsonObject recognition(byte[] audio) {
        String text = textFor(audio);
        JsonArray words = new JsonArray();
        JsonArray scores = new JsonArray();
        for (String word : text.split(" ")) {
            words.add(word);
            scores.add(1.0);
        }
        JsonObject best = new JsonObject();
        best.addProperty("Confidence", 1.0);
        best.addProperty("Grade", "accept");
        best.addProperty("Hypothesis", text);
        best.addProperty("LanguageId", "en-US");
        best.addProperty("ResultText", text);
        best.add("WordScores", scores);
        best.add("Words", words);
        JsonArray nBest = new JsonArray();
        nBest.add(best);
        JsonObject metrics = new JsonObject();
        metrics.addProperty("audioBytes", audio.length);
        metrics.addProperty("audioTime", speechBytes(audio) / AMR_BYTES_PER_SECOND);
        JsonObject info = new JsonObject();
        info.add("metrics", metrics);
        JsonObject recognition = new JsonObject();
        recognition.add("Info", info);
        recognition.add("NBest", nBest);
        recognition.addProperty("ResponseId", UUID.randomUUID().toString());
        recognition.addProperty("Status", "OK");
        JsonObject body = new JsonObject();
        body.add("Recognition", recognition);
        return body;
    }

    private static JsonObject error(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("error", code);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
