/*
 * Callback that takes a list position and a tablet flag.
 */
package app.reader.core.ui.listeners;

public interface ScrollToTopListener {
    void onScrollToTop(int position, boolean isTablet);
}
