package app.ui.callbacks;

import com.example.musicdownloader.activity.SearchSongActivity;

/**
 * Listener that keeps the activity and ignores the result passed to a().
 */
public class SearchSongDialogListener implements c.d.b.a.a.w.c_2 {
    public final SearchSongActivity activity;

    public SearchSongDialogListener(SearchSongActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.w.b_2 result) {
    }
}
