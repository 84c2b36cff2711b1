/*
 * Id and title of one category from the seed's categories array.
 */
package app.feeds.core.seed.model;

public class Category {
    public int id;
    public String title;
}
