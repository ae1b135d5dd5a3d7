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
        // N is flipped after every click, so the two branches take turns.
        if (!layout.N) {
            ObjectAnimator.ofFloat(layout.L, "rotation", 0.0F, 180.0F).start();
            layout.F(layout.b0, layout.c0);
            layout.M.setText(layout.P);
            layout.G.setCanScroll(true);
        } else {
            // -180 looks the same as 180, so this turn begins where the first branch stopped. Both
            // turns raise the angle, so the arrow always spins the same way.
            ObjectAnimator.ofFloat(layout.L, "rotation", -180.0F, 0.0F).start();
            // The arguments are in the reverse order from the first branch.
            layout.F(layout.c0, layout.b0);
            layout.M.setText(layout.Q);
            layout.G.setCanScroll(false);
        }

        layout.N = !layout.N;
    }
}
