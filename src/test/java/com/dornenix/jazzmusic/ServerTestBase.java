package com.dornenix.jazzmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dornenix.jazzmusic.webservices.helpers.RetroAPIClient;
import com.zallalor.timber.MusicService;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the stand-in backend, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;
    protected ServiceController<MusicService> musicService;

    /**
     * Starts the server and, as a device would, lets activities bind the music service, whose media player
     * (Robolectric's) plays any source for two seconds after a short preparation.
     */
    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("jazzmusic.api.url", server.baseUrl());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 100));
        Application app = RuntimeEnvironment.getApplication();
        musicService = Robolectric.buildService(MusicService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                musicService.get().onBind(null));
    }

    @After
    public void stopServer() {
        musicService.destroy();
        server.stop();
    }

    /**
     * Runs the main looper, advancing its clock, until the condition holds: replies of the server arrive on
     * other threads and are posted to the main looper.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no request of the app is under way and every reply has run on the main looper, so that the
     * screens the replies fill (and the listeners they set) are in place.
     */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) RetroAPIClient.getApiClient().callFactory()).dispatcher();
        do {
            waitUntil(() -> dispatcher.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() > 0);
    }

    /**
     * Waits for the app to start an activity of the given class, then creates it as the system would.
     */
    public static <A extends Activity> A waitForActivity(Class<A> type) {
        return Robolectric.buildActivity(type, waitForStart(type)).setup().get();
    }

    /**
     * Waits for the app to start an activity of the given class and returns the intent that starts it.
     */
    public static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /**
     * Starts the app from its launcher, SplashActivity, and follows it to the dashboard, whose first requests
     * have then been answered.
     */
    public static Activity startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForActivity(LaunchActivity.class);
        Activity dashboard = waitForActivity(com.dornenix.jazzmusic.modules.DashboardActivity.class);
        settle();
        return dashboard;
    }

    /**
     * On the app's login screen: types the number, then the PIN the server sent, and follows the app back
     * to its dashboard, whose first requests have then been answered.
     */
    public static Activity logIn(StubServer server, Activity login, String msisdn) {
        ((EditText) login.findViewById(R.id.etUserMsisdn)).setText(msisdn);
        login.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> server.lastPin(msisdn) != null && login.findViewById(R.id.etPin).isShown());
        ((EditText) login.findViewById(R.id.etPin)).setText(server.lastPin(msisdn));
        login.findViewById(R.id.btnVerifyPin).performClick();
        waitForActivity(LaunchActivity.class);
        Activity dashboard = waitForActivity(com.dornenix.jazzmusic.modules.DashboardActivity.class);
        settle();
        return dashboard;
    }

    /**
     * The text of every shown TextView under the view, in order.
     */
    public static List<String> textOnScreen(View view) {
        List<String> texts = new ArrayList<>();
        collectText(view, texts);
        return texts;
    }

    private static void collectText(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
