/*
 * Shows the about layout with its toolbar as the action bar, applying the theme before
 * super.onCreate so the first inflation uses it.
 */
package com.syravo.mbunifu.ui.activities;

import android.os.Bundle;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;

public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar(findViewById(R.id.toolbar));
    }
}
