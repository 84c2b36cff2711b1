/*
 * Turns a tap on an address list dialog into an email compose intent for the chosen address.
 */
package app.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syravo.mbunifu.ui.activities.MainActivity;

public final class EmailIntentListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] addresses;

    public EmailIntentListener(final MainActivity activity, final String[] addresses) {
        this.activity = activity;
        this.addresses = addresses;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The tapped row index selects the address, so the array must follow the dialog's item
        // order; 'a@b' gives 'mailto:a@b', which ACTION_SENDTO hands to an email app.
        String email = String.format("mailto:%s", addresses[which]);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(email));
        activity.startActivity(intent);
    }
}
