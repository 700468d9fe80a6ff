package com.dornenix.jazzmusic.mymusic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.dornenix.jazzmusic.R;
import com.dornenix.jazzmusic.ServerTestBase;
import com.dornenix.jazzmusic.modules.UserRegisterActivity;
import com.dornenix.jazzmusic.modules.baseclasses.fragment.FragmentUtil;
import com.dornenix.jazzmusic.sharedprefs.ProfileSharedPref;

/**
 * Helpers of the My Music and playlist tests: a PIN login through the app's own screens, and finding
 * and clicking what a user sees.
 */
abstract class MyMusicTestBase extends ServerTestBase {

    static final String MSISDN = "85512345678";

    /**
     * Starts the app as a guest, opens the login screen from My Music's login dialog and logs in
     * with the PIN the server sent; answers the dashboard the app returns to.
     */
    Activity logInByPin(String msisdn) {
        Activity guest = startApp();
        guest.findViewById(R.id.bbn_mymusic).performClick();
        waitForAlert(guest.getString(R.string.guest_user_text)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return logIn(server, waitForActivity(UserRegisterActivity.class), msisdn);
    }

    /** The logged-in user's id, as the app stored it. */
    static String userId() {
        return ProfileSharedPref.getUserDetails().getUserId();
    }

    /**
     * Gives the logged-in user a playlist holding the songs, through the server's own playlist
     * requests; the server numbers the first playlist 9001.
     */
    void givePlaylist(String name, long... contentIds) throws IOException {
        post("playlist/" + userId() + "/create", "title", name);
        for (long id : contentIds) {
            post("playlist/" + userId() + "/add/" + id + "/to/9001");
        }
    }

    /**
     * Sets up the server's state as the app would ask for it: a POST to the path with the headers
     * (name, value, ...), which must succeed.
     */
    void post(String path, String... headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"respCode\":\"00\""));
        }
    }

    /** The fragment on top of the dashboard's stack. */
    static Fragment current(Activity activity) {
        return new FragmentUtil((AppCompatActivity) activity).getCurrentFragment();
    }

    static <F extends Fragment> F waitForFragment(Activity activity, Class<F> type) {
        waitUntil(() -> type.isInstance(current(activity)) && current(activity).getView() != null);
        return type.cast(current(activity));
    }

    /** Waits for a dialog fragment of the type to show its dialog on the activity. */
    static <F extends DialogFragment> F waitForDialog(Activity activity, Class<F> type) {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Waits for a shown alert whose text holds the given text. */
    static AlertDialog waitForAlert(String text) {
        AlertDialog[] found = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()
                        && String.join("\n", textOnScreen(d.getWindow().getDecorView())).contains(text)) {
                    found[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until no dialog shows, the wait dialogs of requests included. */
    static void waitForNoDialog() {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    static void waitForText(View root, String text) {
        waitUntil(() -> textOnScreen(root).contains(text));
    }

    /** The shown list row (a RecyclerView's item view) that holds a text view with this text. */
    static View row(View root, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = findRow(root, text)) != null);
        return found[0];
    }

    private static View findRow(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View child = view;
            while (child.getParent() instanceof View) {
                if (child.getParent() instanceof RecyclerView) {
                    return child;
                }
                child = (View) child.getParent();
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the view to show, then clicks it. */
    static void click(View view) {
        settle();
        waitUntil(view::isShown);
        view.performClick();
    }
}
