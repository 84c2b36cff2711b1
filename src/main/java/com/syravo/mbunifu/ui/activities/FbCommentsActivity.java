/*
 * Builds its view in code: a FrameLayout holding one WebView. Back is routed to RemoveViewRunnable
 * posted on the container instead of the default finish.
 */
package com.syravo.mbunifu.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.detail.RemoveViewRunnable;

/**
 * Shows the comments page given as intent data; Back drops the comments view, then closes.
 */
public class FbCommentsActivity extends Activity {
    public ViewGroup container;
    public View commentsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        final WebView webView = new WebView(this);
        // With no data URI the WebView stays blank.
        if (getIntent().getDataString() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
        commentsView = webView;
        container.addView(commentsView);
        setContentView(container);
    }

    @Override
    public void onBackPressed() {
        // Posting runs the removal on the main thread after the current back event has been
        // handled.
        container.post(new RemoveViewRunnable(this));
    }

    public void closeComments() {
        finish();
    }
}
