package app.entries.ui;

/**
 * Shows "page / count" as the title of the pager's host screen.
 */
public final class EntryPageCallback implements EntryPagerFragment.EntryPageListener {
    public final EntryPagerFragment fragment;

    public EntryPageCallback(EntryPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void updatePosition(int position, int count) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().setTitle((position + 1) + " / " + count);
        }
    }
}
