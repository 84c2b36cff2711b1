/*
 * Shows the static fragment_dummy layout and adds no options-menu items; it keeps no state and
 * handles no input.
 */
package app.entries.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syravo.mbunifu.R;

public class DummyFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The third argument is false because the fragment framework attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_dummy, container, false);
    }
}
