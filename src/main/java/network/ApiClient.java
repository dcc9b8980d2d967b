package network;

import android.content.Context;

import app.vvm.model.EventDispatcher;

import com.att.mobile.android.vvm.R;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP client of the transcription service: the token request and the transcription request. The
 * service address is the transcription_server_pref setting, transcription_server_default when unset.
 */
public final class ApiClient {

    public static ApiClient instance;
    public static final Object lock = new Object();

    /**
     * The audio file is always sent as AMR.
     */
    public static final MediaType AUDIO_AMR = MediaType.get("audio/amr");

    public final OkHttpClient client;
    public final Gson gson;

    public ApiClient() {
        // A call fails with an IOException after 30 s without a connection or 60 s without data.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        this.gson = new Gson();
    }

    /**
     * Read on each request, so a changed setting takes effect without a new client.
     */
    public final HttpUrl getServiceUrl() {
        EventDispatcher model = EventDispatcher.getInstance();
        Context context = model.context;
        // HttpUrl.get throws IllegalArgumentException on an unparsable setting, which
        // TranscriptionManager turns into -1.
        return HttpUrl.get(model.preferences.getString(context.getString(R.string.transcription_server_pref),
                context.getString(R.string.transcription_server_default)));
    }

    /**
     * Asks for an access token; the caller closes the response.
     */
    public final Response requestToken() throws IOException {
        RequestBody body = new FormBody.Builder().add("grant_type", "client_credentials").build();
        Request request = new Request.Builder()
                .url(getServiceUrl().resolve("oauth/token"))
                .header("Accept", "application/json")
                .post(body)
                .build();
        // execute blocks until the answer arrives, so it must not run on the main thread.
        return client.newCall(request).execute();
    }

    /**
     * Sends the audio file with the token; the caller closes the response.
     */
    public final Response requestTranscription(String token, File audio) throws IOException {
        Request request = new Request.Builder()
                .url(getServiceUrl().resolve("speech/transcribe"))
                .header("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .post(RequestBody.create(audio, AUDIO_AMR))
                .build();
        return client.newCall(request).execute();
    }
}
