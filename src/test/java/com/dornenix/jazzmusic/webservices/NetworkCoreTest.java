/*
 * Tests RetroFitCaller's failure handling and Secure's stream signing and link checks in
 * isolation, with no stub server. Each failure test builds a caller with a listener that stores
 * the ErrorDto it receives, then calls onFailure or onResponse directly with a made-up error and
 * checks the stored fields and the latest toast. The signing tests match the signed links against
 * regular expressions because their times and tokens change from run to run. The subscription test
 * saves statuses parsed from JSON and reads isSubscribed back.
 */
package com.dornenix.jazzmusic.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.models.Constants;
import com.dornenix.jazzmusic.models.ErrorDto;
import com.dornenix.jazzmusic.models.SubscriptionDto;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;
import com.dornenix.jazzmusic.utils.Secure;
import com.dornenix.jazzmusic.webservices.helpers.ICallBackListener;
import com.dornenix.jazzmusic.webservices.helpers.RetroFitCaller;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.mock.Calls;

@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The last ErrorDto the listener received; it stays null when no failure arrived.
     */
    private ErrorDto failure;

    /** A caller whose listener is set; its call counts as executed, so nothing is sent. */
    private RetroFitCaller<Object> caller() {
        RetroFitCaller<Object> caller = new RetroFitCaller<Object>(context) { };
        Call<Object> executed = Calls.response((Object) null);
        try {
            // Calls.response never fails in practice, so an IOException here is turned into a test
            // failure rather than declared.
            executed.execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        caller.callServer(executed, new ICallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(ErrorDto errorObj) {
                // Stores the failure so each test can check the ErrorDto after calling the
                // caller's callbacks itself.
                failure = errorObj;
            }
        });
        return caller;
    }

    private static Response<Object> errorResponse(int status, String body) {
        // Retrofit's Response.error rejects statuses under 400, so only error statuses are used
        // here.
        return Response.error(status, ResponseBody.create(MediaType.get("application/json"), body));
    }

    @After
    public void clearIp() {
        // Resets the public IP after each test, so the IP that audioStreamIsSignedOnlyWithAnIp
        // sets does not make later tests sign their links.
        Constants.putlicIP = "";
    }

    @Test
    public void ioFailureReachesTheListenerAs500() {
        // A network IOException comes with no HTTP status, hence -1, and is reported to the
        // listener with server code 500.
        caller().onFailure(null, new IOException("unreachable"));
        assertEquals(-1, failure.httpStatus);
        assertEquals(500, failure.serverCode);
    }

    @Test
    public void serverMessageCodeWithoutStringShowsErrorCodeAndReachesTheListener() {
        // The message "1038" parses as a number, so it becomes the server code and the toast reads
        // "Error Code: 1038".
        caller().onResponse(null, errorResponse(400, "{\"message\":\"1038\"}"));
        assertEquals(1038, failure.serverCode);
        assertEquals("Error Code: 1038", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusOnlyFailureShowsTheStatusAndReachesTheListener() {
        // A message that is not a number leaves only the HTTP status, which both reaches the
        // listener and is shown in the toast.
        caller().onResponse(null, errorResponse(404, "{\"message\":\"not a number\"}"));
        assertEquals(404, failure.httpStatus);
        assertEquals("Response: 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherThrowableReachesTheListener() {
        // Any throwable other than an IOException gets server code -1 and the generic failure text
        // in the toast.
        caller().onFailure(null, new IllegalStateException("unreadable body"));
        assertEquals(-1, failure.serverCode);
        assertEquals(context.getString(R.string.server_failed_to_respond), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioStreamIsSignedOnlyWithAnIp() {
        String link = "http://127.0.0.1/play/1001.mp3";
        // With the IP still empty, the audio link comes back unchanged.
        assertEquals(link, Secure.audioStream(link));

        Constants.putlicIP = "127.0.0.1";
        String signed = Secure.audioStream(link);
        // \Q and \E quote the link literally, so only the appended startTime, endTime and token
        // are matched by pattern.
        assertTrue(signed, signed.matches("(?s)\\Q" + link + "\\E\\?startTime=\\d+&endTime=\\d+&token=.+"));
        // The token is the hash's 44 URL-safe Base64 characters, with no line break.
        assertTrue(signed, signed.matches(".*&token=[\\w-]{43}="));
        // A download link that is not an mp3 gives an empty string instead of a signed link.
        assertEquals("", Secure.audioStream("http://127.0.0.1/dld/1001.wav"));
    }

    @Test
    public void videoStreamIsSignedOnOneLineWithOrWithoutAQuery() {
        // The same pattern fits both inputs, so the input's own query (?src=app) is dropped and
        // the token parameters are added after a single "?".
        String signed = "http://127.0.0.1/vod/5001.mp4/playlist.m3u8\\?wowzatokenstarttime=\\d+&wowzatokenendtime=\\d+"
                + "&wowzatokenCustomParameter=abcdef&wowzatokenhash=[\\w-]{43}=&ticket=\\d+";
        String link = Secure.videoStream("http://127.0.0.1/vod/5001.mp4/playlist.m3u8?src=app", "127.0.0.1");
        assertTrue(link, link.matches(signed));
        link = Secure.videoStream("http://127.0.0.1/vod/5001.mp4/playlist.m3u8", "127.0.0.1");
        assertTrue(link, link.matches(signed));
    }

    @Test
    public void checkUrlAcceptsPlayAndMp3Downloads() {
        assertTrue(Secure.checkURL("http://127.0.0.1/play/a/b.m3u8"));
        assertTrue(Secure.checkURL("http://127.0.0.1/dld/a/b.mp3"));
        // Under dld only .mp3 passes; a path outside play and dld fails even with an mp3 name, and
        // so does text that is not a URL.
        assertFalse(Secure.checkURL("http://127.0.0.1/dld/a/b.wav"));
        assertFalse(Secure.checkURL("http://127.0.0.1/other/b.mp3"));
        assertFalse(Secure.checkURL("not a url"));
    }

    @Test
    public void subscribedOnlyWhenActiveAndNotSuspended() {
        // Before any status is saved, the user counts as not subscribed.
        assertFalse(ProfileSharedPref.isSubscribed());
        ProfileSharedPref.saveSubscriptionModel(subscription(true, false));
        assertTrue(ProfileSharedPref.isSubscribed());
        ProfileSharedPref.saveSubscriptionModel(subscription(true, true));
        assertFalse(ProfileSharedPref.isSubscribed());
        ProfileSharedPref.saveSubscriptionModel(subscription(false, false));
        assertFalse(ProfileSharedPref.isSubscribed());
    }

    private static SubscriptionDto subscription(boolean active, boolean suspended) {
        // Parsing JSON sets the fields as a server reply would; exist is always true, so only
        // active and suspended change between cases.
        return new Gson().fromJson("{\"exist\":true,\"active\":" + active + ",\"suspended\":" + suspended + "}",
                SubscriptionDto.class);
    }
}
