/*
 * Lets a caller override only the callback it needs from TagSelectionListener, while the other
 * keeps its empty body and ignores the event.
 */
package app.widget.tags;

import android.view.View;

import java.util.List;

import app.widget.tags.model.TagItem;

/** The tag layout's click listener; both callbacks do nothing unless overridden. */
public class TagListener implements TagSelectionListener {

    @Override
    public void onTagSelected(View view, int position, List<TagItem> mTagLists) {
    }

    @Override
    public void onTagUnselected(View view, int position, List<TagItem> mTagLists) {
    }
}
