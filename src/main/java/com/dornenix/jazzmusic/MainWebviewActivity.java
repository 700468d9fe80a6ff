/*
 * Shows one web page, whose address arrives as the first extra, inside a WebView with a close
 * button. getExtras keeps the address in url. Each onResume installs the clients again, reapplies
 * the settings and reloads that address, so coming back to the screen starts the page over. Links
 * stay inside the same view, and requests to open a new window load in place. Links whose address
 * contains "mp3" or "mp4" are not followed, and the page, progress and error callbacks do nothing
 * beyond the defaults.
 */
package com.dornenix.jazzmusic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.dornenix.jazzmusic.databinding.ActivityMainWebviewBinding;
import com.dornenix.jazzmusic.modules.baseclasses.activity.BasicActivity;

import java.util.ArrayList;

public class MainWebviewActivity extends BasicActivity {
    /**
     * Set in onCreate; every other method reaches the views through it.
     */
    ActivityMainWebviewBinding binding;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMainWebviewBinding) DataBindingUtil.setContentView(this, R.layout.activity_main_webview);
        listeners();
    }

    @Override
    public void getExtras(ArrayList<Object> extras) {
        // The list must hold at least one element, and the first must be a String: an empty list
        // throws IndexOutOfBoundsException and any other type throws ClassCastException.
        url = (String) extras.get(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clients and settings are applied before loadUrl so that the first load already uses
        // them.
        randerIsprSite();
        configureIsprSite();
        binding.isprwebview.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void listeners() {
        // Close ends the activity directly, without going back through the page history.
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void configureIsprSite() {
        // JavaScript and automatic window opening are turned on so page scripts can run and call
        // window.open, which reaches onCreateWindow below.
        binding.isprwebview.getSettings().setJavaScriptEnabled(true);
        binding.isprwebview.getSettings().setUseWideViewPort(true);
        binding.isprwebview.setVerticalScrollBarEnabled(false);
        binding.isprwebview.setScrollbarFadingEnabled(true);
        binding.isprwebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.isprwebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        binding.isprwebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.isprwebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    private void randerIsprSite() {
        binding.isprwebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The hit test reports what the user last touched, and its extra holds the link
                // target. That target is loaded in this same view instead of a new window.
                WebView.HitTestResult result = view.getHitTestResult();
                String data = result.getExtra();
                // media links are not opened in the web view
                if (data.contains("mp3") || data.contains("mp4")) {

                } else {
                    view.loadUrl(data);
                }
                // Returning true tells the WebView that this code handled the window request.
                return true;
            }
        });
        binding.isprwebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("mp3") || url.contains("mp4")) {

                } else {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView's own load. Every followed link therefore goes
                // through the loadUrl call above, and media links end with no load at all.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


}
