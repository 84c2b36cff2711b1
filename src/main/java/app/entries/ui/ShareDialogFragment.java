/*
 * Builds a share dialog whose body is a grid of share targets from SocialShareAdapter, titled with
 * the share label and the app name. onCreate runs before onCreateDialog in the DialogFragment
 * lifecycle, so appName and shareBody are set by the time the grid and title use them. Taps go to
 * ShareItemClickListener and long presses to ShareLongClickListener, which read those fields back
 * from this fragment.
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

public class ShareDialogFragment extends DialogFragment {
    public String shareBody;
    public String appName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The grid needs getActivity(), so without it the superclass dialog is returned.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        GridView gridView = new GridView(getActivity());

        AbsListView.LayoutParams gridLayoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

        gridView.setLayoutParams(gridLayoutParams);

        // Sizes are given in dp and converted for the screen density: 16 dp gaps, 42 dp columns
        // and 22 dp padding on every side.
        gridView.setHorizontalSpacing(AppUtils.dpToPx(getActivity(),16));
        gridView.setVerticalSpacing(AppUtils.dpToPx(getActivity(),16));
        gridView.setColumnWidth(AppUtils.dpToPx(getActivity(),42));

        int padding = AppUtils.dpToPx(getActivity(),22);
        gridView.setPadding(padding,
                padding,
                padding,
                padding);
        // With clip-to-padding off, items scroll through the padding area instead of being cut at
        // its edge; AUTO_FIT below picks the column count from the available width.
        gridView.setClipToPadding(false);
        gridView.setSelector(android.R.color.transparent);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setAdapter(new SocialShareAdapter(getActivity()));
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        gridView.setOnItemLongClickListener(new ShareLongClickListener(this));

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String title = String.format("%s: %s", getString(R.string.share),appName);
            builder.setView(gridView).setTitle(title);
            return builder.create();
        } else return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appName = getString(R.string.app_name);
        if(getArguments()!=null){
            // Without a shareBody argument this is null.
            shareBody= getArguments().getString("shareBody");
        }
    }
}
