package app.entries.ui;

import androidx.fragment.app.FragmentActivity;

import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.MyApplication;

/**
 * Shares the fragment's channel or playlist link through the link share dialog. Runs off the main
 * thread, as the subject (the source title) is read from the database.
 */
public final class ShareTask implements Runnable {
    public final YoutubeVideosFragment fragment;

    public ShareTask(YoutubeVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        final boolean isChannel = fragment.isChannel == 1;
        final String id = fragment.uniqueId;
        String title = "";
        try {
            title = ((MyApplication) activity.getApplication()).getRepository().database.sourceDao().findByYoutubeId(id).title;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ShareLinkDialogFragment dialog = new ShareLinkDialogFragment();
        dialog.setArguments(AppUtils.buildShareBundle(title, isChannel ? AppUtils.channelUrl(id) : AppUtils.playlistUrl(id), "",
                id, isChannel ? "channel" : "playlist"));
        activity.runOnUiThread(() -> dialog.show(activity.getSupportFragmentManager(), "share"));
    }
}
