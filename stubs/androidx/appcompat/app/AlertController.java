// Stand-in for androidx.appcompat.app.AlertController: only its parameter holder AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

public class AlertController {
    /** Dialog parameters: title, message, positive and negative buttons, list items and their listener, custom view. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle, mMessage, mPositiveButtonText, mNegativeButtonText;
        public OnClickListener mPositiveButtonListener, mNegativeButtonListener, mOnClickListener;
        public CharSequence[] mItems;
        public View mView;
        /** Checked item of a single-choice list, or -1 with mIsSingleChoice false for a plain list. */
        public int mCheckedItem = -1;
        public boolean mIsSingleChoice;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
