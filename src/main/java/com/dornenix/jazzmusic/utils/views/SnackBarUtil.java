/*
 * Shows Material snackbars attached to the content view of the activity passed as context, always
 * with white message text. The four overloads differ only in whether they set a background color
 * and an action button. Each one builds a short snackbar, lengthens it when asked, restyles the
 * TextViews it finds by their snackbar ids, then shows it. Any exception, such as a context that
 * is not an Activity, is caught, so the caller gets neither a snackbar nor an error.
 */
package com.dornenix.jazzmusic.utils.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.dornenix.jazzmusic.R;

public class SnackBarUtil {
    public static void showSnackbar(Context context, String message, boolean isLengthLong) {
        try {

            // Prefixing an empty string turns a null message into the text "null"; the cast needs
            // an Activity, and a ClassCastException lands in the catch below.
            Snackbar snackbar = Snackbar
                    .make(((Activity) context).findViewById(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT);

            if (isLengthLong) {
                snackbar.setDuration(Snackbar.LENGTH_LONG);
            }


            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the plain overload but also paints the whole snackbar view with the given color int;
     * its catch discards errors without printing them.
     */
    public static void showSnackbar(Context context, String message, int color, boolean isLengthLong) {
        try {

            Snackbar snackbar = Snackbar
                    .make(((Activity) context).findViewById(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT);

            if (isLengthLong) {
                snackbar.setDuration(Snackbar.LENGTH_LONG);
            }

            // Changing message text color
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(color);
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

        } catch (Exception e) {
        }
    }

    public static void showSnackbar(Context context, String message, int color, String actionButton, boolean isLengthLong, View.OnClickListener actionButtonClickListener) {

        try {

            Snackbar snackbar = Snackbar
                    .make(((Activity) context).findViewById(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT);

            // With an action button, the long option means LENGTH_INDEFINITE, so the snackbar
            // stays until it is dismissed, unlike the LENGTH_LONG used by the overloads without an
            // action.
            if (isLengthLong) {
                snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
            }

            snackbar.setAction(actionButton, actionButtonClickListener);


            // Changing message text color
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(color);
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            TextView butView = sbView.findViewById(R.id.snackbar_action);
            // The action text is sized 16 in the TextView default unit, scaled pixels, and drawn
            // white like the message.
            butView.setTextSize(16);
            butView.setTextColor(Color.WHITE);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action variant that keeps the default snackbar background and only restyles the message and
     * action text.
     */
    public static void showSnackbar(Context context, String message, String actionButton, boolean isLengthLong, View.OnClickListener actionButtonClickListener) {

        try {

            Snackbar snackbar = Snackbar
                    .make(((Activity) context).findViewById(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT);

            if (isLengthLong) {
                snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
            }

            snackbar.setAction(actionButton, actionButtonClickListener);


            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            TextView butView = sbView.findViewById(R.id.snackbar_action);
            butView.setTextSize(16);
            butView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
