/*
 * Styles a TagLabel entirely in its constructor: padding, the tag background drawable, dark blue
 * text and wrap-content size with margins.
 */
package app.widget.tags.label;

import android.content.Context;
import android.widget.LinearLayout;

import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

/** A tag label drawn like the chart labels: padded text on the tag background. */
public class TagLabelView extends TagLabel {

    public TagLabelView(Context context) {
        super(context);
        // Converts 8 dp to pixels, with the cast truncating. At density 2.625 this gives 21 px, so
        // the vertical padding and every margin are 10 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundResource(R.drawable.tag_background);
        setTextColor(0xFF0D47A1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        setLayoutParams(params);
    }
}
