/*
 * Builds and posts the new-articles notification from a list of entries, creating its channel
 * first as Android 8 and later require.
 */
package app.feeds.core.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.feeds.core.seed.model.ArticleItem;

import com.syravo.mbunifu.R;
import com.syravo.mbunifu.ui.activities.MainActivity;

import java.util.List;

/**
 * Posts one notification on the "new_articles" channel that sums up the new articles (the first
 * titles as lines) and opens MainActivity. Each run replaces the previous notification.
 */
public class ArticleNotifier {

    public final Context context;

    public ArticleNotifier(Context context) {
        this.context = context;
    }

    public void notifyArticles(List<ArticleItem> items) {
        // Android allows re-creating the channel on every call; an existing channel keeps its user
        // settings.
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("new_articles",
                context.getString(R.string.new_articles_channel), NotificationManager.IMPORTANCE_DEFAULT));
        final Notification.InboxStyle style = new Notification.InboxStyle();
        // Up to five titles become lines. With 8 items, the title uses the plural for 8 and only
        // the first 5 titles are listed.
        for (int i = 0; i < Math.min(5, items.size()); i++) {
            style.addLine(items.get(i).title);
        }
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP returns to a
        // MainActivity already in the task.
        final Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final String title = context.getResources().getQuantityString(R.plurals.new_articles, items.size(), items.size());
        // The list must hold at least one item, since the content text is the first title.
        // Notification id 1 and request code 0 are fixed, so each post replaces the last one and
        // UPDATE_CURRENT refreshes its intent; auto-cancel removes it on tap.
        manager.notify(1, new Notification.Builder(context, "new_articles")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(items.get(0).title)
                .setStyle(style)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
