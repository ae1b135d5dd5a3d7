/*
 * Click handler for one chart label. It copies the label's text into the home screen's keyword
 * box, opens SearchSongActivity with that text as the "keyword" extra, and hides the keyboard for
 * searchInput. Items and position are fixed when HomeChartCallback creates the label.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.musicdownloader.activity.SearchSongActivity;

import java.util.List;

public class LabelClickListener implements View.OnClickListener {
    public final HomeChartCallback owner;
    public final List items;
    public final int position;

    public LabelClickListener(HomeChartCallback owner, List items, int position){
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        owner.activity.keywordInput.setText((CharSequence) items.get(position));

        Intent intent = new Intent(owner.activity, SearchSongActivity.class);
        intent.putExtra("keyword", owner.activity.keywordInput.getText().toString());
        owner.activity.startActivity(intent);

        owner.activity.hideKeyboard(owner.activity.searchInput);
    }
}
