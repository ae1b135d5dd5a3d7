/*
 * Callbacks for a tag being selected or unselected, each given the tag's view, its position and
 * the full tag list.
 */
package app.widget.tags;

import android.view.View;

import java.util.List;

import app.widget.tags.model.TagItem;

public interface TagSelectionListener {

    public void onTagSelected(View view,
                              final int position, List<TagItem> mTagLists);

    public void onTagUnselected(View view,
                              final int position, List<TagItem> mTagLists);
}
