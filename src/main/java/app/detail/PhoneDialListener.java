/*
 * Opens the dialer prefilled with the number chosen from a dialog list.
 */
package app.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syravo.mbunifu.ui.activities.MainActivity;

public final class PhoneDialListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] phoneNumbers;

    public PhoneDialListener(final MainActivity activity, final String[] phoneNumbers) {
        this.activity = activity;
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int position) {
        // Strips any of four operator labels of the form ' - Name' from the entry, so 'N - Name'
        // dials 'tel:N'; ACTION_DIAL only fills in the dialer and places no call.
        String phoneNumber = String.format("tel:%s", phoneNumbers[position].replace(" - TTCL", "")
                .replace(" - Airtel", "")
                .replace(" - Halotel", "")
                .replace(" - Tigo", ""));
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber)));
    }
}
