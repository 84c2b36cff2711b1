package app.entries.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import app.list.SocialShareAdapter;
import com.feeds.app.util.AppUtils;
import com.syravo.mbunifu.R;

import org.jsoup.parser.Parser;

/**
 * Link share dialog; item clicks go to DynamicLinkClickListener, which may build a dynamic link
 * first.
 */
public class ShareLinkDialogFragment extends e.p.c.k_2 {
    public String shareBody;
    public String shareSubject;

    @Override
    public Dialog V0(Bundle savedInstanceState) {
        if (q() == null) return super.V0(savedInstanceState);

        GridView gridView = new GridView(q());

        AbsListView.LayoutParams gridLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

        gridView.setLayoutParams(gridLayoutParams);

        gridView.setHorizontalSpacing(AppUtils.dpToPx(q(),16));
        gridView.setVerticalSpacing(AppUtils.dpToPx(q(),16));
        gridView.setColumnWidth(AppUtils.dpToPx(q(),42));

        int padding = AppUtils.dpToPx(q(),22);
        gridView.setPadding(padding,
                padding,
                padding,
                padding);
        gridView.setClipToPadding(false);
        gridView.setSelector(android.R.color.transparent);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new SocialShareAdapter(q()));
        gridView.setOnItemClickListener(new DynamicLinkClickListener(this));
        gridView.setOnItemLongClickListener(new CategoryLongClickListener(this));

        if (q() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(q());
            try{
                // Rewrites shareSubject in place through jsoup's Parser; on any exception the subject
                // keeps the value read from arguments.
                shareSubject = Parser.htmlParser().parseInput(shareSubject,"").text();
            }catch(Exception ex){ }
            String title = String.format("%s: %s", M(R.string.share),shareSubject);
            builder.setView(gridView).setTitle(title);
            return builder.create();
        } else return super.V0(savedInstanceState);
    }

    @Override
    public void Y(Bundle savedInstanceState) {
        super.Y(savedInstanceState);
        // Without arguments both fields keep whatever values they already had.
        if(l_2 ==null){
            return;
        }
        // The defaulted getString returns "" for a missing or null entry, so these fields are
        // never null after this point.
        shareSubject = l_2.getString("shareSubject","");
        shareBody = l_2.getString("shareBody","");
        l_2.getString("shareImage","");
    }

    public static final int defaultValue = 0;

}
