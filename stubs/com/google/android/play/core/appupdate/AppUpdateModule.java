// Stand-in for Play Core's in-app update module: the context the component is built from.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateModule {
    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}
