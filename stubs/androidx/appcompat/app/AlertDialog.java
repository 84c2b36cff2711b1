// Stand-in for androidx.appcompat.app.AlertDialog: a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import com.android.internal.app.AlertController.AlertParams;

/**
 * Extends the platform android.app.AlertDialog, unlike the real class, which is an
 * AppCompatDialog; the platform getButton and Robolectric's dialog shadow work on it for that
 * reason.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context, AlertController.AlertParams p) {
        super(context);
        AlertParams q = new AlertParams(getContext());
        q.mTitle = p.mTitle;
        q.mMessage = p.mMessage;
        q.mPositiveButtonText = p.mPositiveButtonText;
        q.mPositiveButtonListener = p.mPositiveButtonListener;
        q.mNegativeButtonText = p.mNegativeButtonText;
        q.mNegativeButtonListener = p.mNegativeButtonListener;
        q.mItems = p.mItems;
        q.mOnClickListener = p.mOnClickListener;
        q.mView = p.mView;
        q.mCheckedItem = p.mCheckedItem;
        q.mIsSingleChoice = p.mIsSingleChoice;
        // The platform builder's own way in: apply the params to this dialog's controller.
        try {
            java.lang.reflect.Field alert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            alert.setAccessible(true);
            q.apply((com.android.internal.app.AlertController) alert.get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setView(View view) {
            P.mView = view;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setTitle(int title) {
            P.mTitle = P.mContext.getText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checked, OnClickListener listener) {
            P.mItems = items;
            P.mCheckedItem = checked;
            P.mIsSingleChoice = true;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(text);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(text);
            P.mNegativeButtonListener = listener;
            return this;
        }

        /** Create. */
        public AlertDialog create() {
            return new AlertDialog(P.mContext, P);
        }

        /** Create and show. */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
