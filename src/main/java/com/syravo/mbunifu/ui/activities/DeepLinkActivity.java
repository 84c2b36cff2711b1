/*
 * Hands its intent to FirebaseDynamicLinks and lets the success and failure listeners act on the
 * result; openMainScreen is their route to MainActivity.
 */
package com.syravo.mbunifu.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.detail.DeepLinkFailureListener;
import app.detail.DeepLinkSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

/**
 * Resolves the dynamic link of its intent and opens it; any failure opens the main screen.
 */
public class DeepLinkActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity scopes both listeners to its lifecycle, so they are removed when
        // it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DeepLinkSuccessListener(this))
                .addOnFailureListener(this, new DeepLinkFailureListener(this));
    }

    public void openMainScreen() {
        // finish() takes this view-less activity off the back stack, so Back from the main screen
        // does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
