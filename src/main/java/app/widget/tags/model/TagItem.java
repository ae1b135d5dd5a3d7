/*
 * A tag's data, which is only the text the tag shows.
 */
package app.widget.tags.model;

public class TagItem {
    public String text;
}
