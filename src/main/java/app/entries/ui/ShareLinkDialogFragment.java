/*
 * Builds the link-sharing dialog: the same grid of share targets as ShareDialogFragment, but taps
 * go to DynamicLinkClickListener and long presses to CategoryLongClickListener. onCreate copies
 * shareSubject and shareBody from the arguments, and onCreateDialog turns the subject into plain
 * text before showing it in the title. Both fields are public and shared with the listeners, which
 * read them and, in ShareLinkCompleteListener's case, overwrite shareBody.
 */
package app.entries.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.list.SocialShareAdapter;
import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;

import org.jsoup.parser.Parser;

public class ShareLinkDialogFragment extends DialogFragment {
    /**
     * Starts as the shareBody argument and is replaced with the short or long dynamic link once
     * shortening completes.
     */
    public String shareBody;
    /**
     * After onCreateDialog this is parsed plain text; DynamicLinkClickListener still reads the raw
     * subject from the arguments, so the st parameter and the share bundle can carry different
     * forms of it.
     */
    public String shareSubject;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        GridView gridView = new GridView(getActivity());

        AbsListView.LayoutParams gridLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

        gridView.setLayoutParams(gridLayoutParams);

        gridView.setHorizontalSpacing(AppUtils.dpToPx(getActivity(),16));
        gridView.setVerticalSpacing(AppUtils.dpToPx(getActivity(),16));
        gridView.setColumnWidth(AppUtils.dpToPx(getActivity(),42));

        int padding = AppUtils.dpToPx(getActivity(),22);
        gridView.setPadding(padding,
                padding,
                padding,
                padding);
        gridView.setClipToPadding(false);
        gridView.setSelector(android.R.color.transparent);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new SocialShareAdapter(getActivity()));
        gridView.setOnItemClickListener(new DynamicLinkClickListener(this));
        gridView.setOnItemLongClickListener(new CategoryLongClickListener(this));

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            try{
                // Rewrites shareSubject in place through jsoup's Parser; on any exception the subject
                // keeps the value read from arguments.
                shareSubject = Parser.htmlParser().parseInput(shareSubject,"").text();
            }catch(Exception ex){ }
            String title = String.format("%s: %s", getString(R.string.share),shareSubject);
            builder.setView(gridView).setTitle(title);
            return builder.create();
        } else return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if(getArguments() ==null){
            return;
        }
        // Empty-string defaults keep both fields non-null whenever arguments exist.
        shareSubject = getArguments().getString("shareSubject","");
        shareBody = getArguments().getString("shareBody","");
        getArguments().getString("shareImage","");
    }

    public static final int defaultValue = 0;

}
