// Stand-in for androidx.appcompat.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

public class AlertDialog extends e.b.c.i_2 {
    public AlertDialog(Context context, AlertController.b p) {
        super(context, p);
    }

    public static class Builder extends e.b.c.i_2.a {
        public Builder(Context context) {
            super(context);
        }

        public Builder setView(View view) {
            a.u = view;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder setTitle(int title) {
            f(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            a.o = items;
            a.q = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checked, OnClickListener listener) {
            e(items, checked, listener);
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            d(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            b(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            a.i = text;
            a.j = listener;
            return this;
        }

        public AlertDialog create() {
            return a();
        }

        public AlertDialog show() {
            return h();
        }
    }
}
