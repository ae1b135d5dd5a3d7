/*
 * A TextView subclass with just the context constructor that adds nothing to it.
 */
package app.widget.tags.label;

import android.content.Context;
import android.widget.TextView;

/** The text view of one tag. */
public class TagLabel extends TextView {

    public TagLabel(Context context) {
        super(context);
    }
}
