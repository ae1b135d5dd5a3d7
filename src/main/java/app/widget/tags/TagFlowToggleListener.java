package app.widget.tags;

import android.animation.ObjectAnimator;
import android.view.View;

import com.github.hymanme.tagflowlayout.TagFlowLayout;

/** Expands or collapses the tag layout, rotating the arrow and swapping the hint text. */
public class TagFlowToggleListener implements View.OnClickListener{

    public final TagFlowLayout layout;

    public TagFlowToggleListener(TagFlowLayout tagFlowLayout) {
        layout = tagFlowLayout;
    }

    @Override
    public void onClick(View v) {
        // expanded is flipped after every click, so the two branches take turns.
        if (!layout.expanded) {
            ObjectAnimator.ofFloat(layout.arrowView, "rotation", 0.0F, 180.0F).start();
            layout.animateHeight(layout.minVisibleHeight, layout.maxVisibleHeight);
            layout.expandHintView.setText(layout.foldHint);
            layout.scrollView.setCanScroll(true);
        } else {
            // -180 looks the same as 180, so this turn begins where the first branch stopped. Both
            // turns raise the angle, so the arrow always spins the same way.
            ObjectAnimator.ofFloat(layout.arrowView, "rotation", -180.0F, 0.0F).start();
            // The arguments are in the reverse order from the first branch.
            layout.animateHeight(layout.maxVisibleHeight, layout.minVisibleHeight);
            layout.expandHintView.setText(layout.expandHint);
            layout.scrollView.setCanScroll(false);
        }

        layout.expanded = !layout.expanded;
    }
}
