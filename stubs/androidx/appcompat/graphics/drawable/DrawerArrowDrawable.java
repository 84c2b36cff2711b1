// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: a hamburger icon.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int size;
    /** 0 closed .. 1 open: the icon turns a quarter as the drawer opens. */
    public float progress;

    public DrawerArrowDrawable(Context context) {
        TypedArray t = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(t.getColor(0, 0xFF000000));
        t.recycle();
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(size / 12f);
    }

    @Override public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.save();
        // Rotates three bars by up to 90 degrees, where the real drawable morphs them into an
        // arrow as progress goes to 1.
        canvas.rotate(90 * progress, r.exactCenterX(), r.exactCenterY());
        for (int i = 1; i <= 3; i++) {
            float y = r.top + r.height() * (i + 1) / 6f;
            canvas.drawLine(r.left + r.width() / 6f, y, r.right - r.width() / 6f, y, paint);
        }
        canvas.restore();
    }

    @Override public int getIntrinsicWidth() {
        return size;
    }

    @Override public int getIntrinsicHeight() {
        return size;
    }

    @Override public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
