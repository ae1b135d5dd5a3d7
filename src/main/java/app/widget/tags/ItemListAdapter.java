/*
 * Base list adapter over a public, mutable list of TagItem subtypes; the count and lookups read
 * that list directly, and subclasses supply only the row views.
 */
package app.widget.tags;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.widget.tags.model.TagItem;

public abstract class ItemListAdapter<T extends TagItem> extends BaseAdapter {

    public final List<T> items=new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
