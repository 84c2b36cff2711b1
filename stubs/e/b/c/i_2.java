// Stand-in for the obfuscated appcompat AlertDialog (e.b.c.i_2): a platform AlertDialog.
package e.b.c;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.android.internal.app.AlertController.AlertParams;

public class i_2 extends android.app.AlertDialog {
    public i_2(Context context, AlertController.b p) {
        super(context);
        AlertParams q = new AlertParams(getContext());
        q.mTitle = p.d;
        q.mMessage = p.f;
        q.mPositiveButtonText = p.g;
        q.mPositiveButtonListener = p.h;
        q.mNegativeButtonText = p.i;
        q.mNegativeButtonListener = p.j;
        q.mItems = p.o;
        q.mOnClickListener = p.q;
        q.mView = p.u;
        q.mCheckedItem = p.v;
        q.mIsSingleChoice = p.w;
        // The platform builder's own way in: apply the params to this dialog's controller.
        try {
            java.lang.reflect.Field alert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            alert.setAccessible(true);
            q.apply((com.android.internal.app.AlertController) alert.get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The builder. */
    public static class a {
        public final AlertController.b a;

        public a(Context context) {
            a = new AlertController.b(context);
        }

        /** Title from a resource. */
        public a f(int title) {
            a.d = a.a.getText(title);
            return this;
        }

        /** Single-choice list. */
        public a e(CharSequence[] items, int checked, OnClickListener listener) {
            a.o = items;
            a.v = checked;
            a.w = true;
            a.q = listener;
            return this;
        }

        /** Positive button. */
        public a d(int text, OnClickListener listener) {
            a.g = a.a.getText(text);
            a.h = listener;
            return this;
        }

        /** Negative button. */
        public a b(int text, OnClickListener listener) {
            a.i = a.a.getText(text);
            a.j = listener;
            return this;
        }

        /** Create. */
        public AlertDialog a() {
            return new AlertDialog(a.a, a);
        }

        /** Create and show. */
        public AlertDialog h() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
