package app.list;

/**
 * Owner of related-entry rows; listener is the EntryDetailFragment their clicks start from.
 */
public class EntryListHost {
    public Object listener;
}
