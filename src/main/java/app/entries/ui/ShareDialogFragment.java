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

/**
 * Dialog showing a grid of share targets for shareBody, titled with the app name.
 */
public class ShareDialogFragment extends e.p.c.k_2 {
    public String shareBody;
    public String appName;

    @Override
    public Dialog V0(Bundle savedInstanceState) {

        // The grid needs q(), so without it the superclass dialog is returned.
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
        // Children may draw into the padding while scrolling instead of being clipped at it.
        gridView.setClipToPadding(false);
        gridView.setSelector(android.R.color.transparent);
        gridView.setGravity(Gravity.CENTER);
        // With a fixed 42dp column width, AUTO_FIT fits as many columns as the width allows.
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new SocialShareAdapter(q()));
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        gridView.setOnItemLongClickListener(new ShareLongClickListener(this));

        if (q() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(q());
            String title = String.format("%s: %s", M(R.string.share),appName);
            builder.setView(gridView).setTitle(title);
            return builder.create();
        } else return super.V0(savedInstanceState);
    }

    @Override
    public void Y(Bundle savedInstanceState) {
        super.Y(savedInstanceState);
        appName = M(R.string.app_name);
        // Without arguments shareBody stays null, and ShareItemClickListener later reads that
        // null.
        if(l_2!=null){
            shareBody= l_2.getString("shareBody");
        }
    }
}
