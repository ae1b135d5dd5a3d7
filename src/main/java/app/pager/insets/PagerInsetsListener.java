/*
 * Lets a ViewPager give the same window insets to each of its children, then report back, side by
 * side, the smallest inset any child returned. onApplyWindowInsets first runs the pager's own
 * handling and stops there if that consumed the insets. Otherwise it seeds insetsRect with the
 * system window insets, dispatches them to each child on API 21 and up, and lowers each side to
 * the minimum seen. The reused insetsRect field is the only state shared between calls.
 */
package app.pager.insets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PagerInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Scratch rectangle reused by every call. Each call writes all four sides before reading them,
     * so no value carries over from an earlier call.
     */
    public final Rect insetsRect;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
        insetsRect = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        // The view's own handling runs first. If its result reports true from isConsumed(), it is returned
        // as is and no child sees it.
        WindowInsetsCompat onApplyWindowInsets = ViewCompat.onApplyWindowInsets(view, insets);

        if (onApplyWindowInsets.isConsumed()) {

            return onApplyWindowInsets;
        }
        Rect rect = insetsRect;
        rect.left = onApplyWindowInsets.getSystemWindowInsetLeft();
        rect.top = onApplyWindowInsets.getSystemWindowInsetTop();
        rect.right = onApplyWindowInsets.getSystemWindowInsetRight();
        rect.bottom = onApplyWindowInsets.getSystemWindowInsetBottom();
        int childCount = this.pager.getChildCount();
        // Dispatch the insets to every child and keep the smallest values they return
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat onApplyWindowInsets2;
            View childAt = this.pager.getChildAt(i);
            // Below API 21 the child is given nothing, and its result is taken to be the pager's
            // insets unchanged, so the min steps leave rect as it is.
            if (Build.VERSION.SDK_INT >= 21) {
                WindowInsets dispatchApplyWindowInsets = childAt.dispatchApplyWindowInsets(onApplyWindowInsets.toWindowInsets());
                // Both branches wrap the child's result. When it differs from what was sent, a
                // copy made with the WindowInsets copy constructor is wrapped instead of the
                // returned object.
                if (dispatchApplyWindowInsets.equals(onApplyWindowInsets.toWindowInsets())) {
                    onApplyWindowInsets2 = WindowInsetsCompat.toWindowInsetsCompat(dispatchApplyWindowInsets);
                } else {
                    onApplyWindowInsets2 = WindowInsetsCompat.toWindowInsetsCompat(new WindowInsets(dispatchApplyWindowInsets));
                }
            } else {
                onApplyWindowInsets2 = onApplyWindowInsets;
            }
            // Example: the system top inset is 48, one child consumes it and returns top 0, and
            // another returns 48. rect.top ends as min(48, 0) = 0. With no children the rect keeps
            // its starting values.
            rect.left = Math.min(onApplyWindowInsets2.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(onApplyWindowInsets2.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(onApplyWindowInsets2.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(onApplyWindowInsets2.getSystemWindowInsetBottom(), rect.bottom);
        }
        Rect rect2 = this.insetsRect;
        // Only the system window insets are swapped for the per-side minimums. The rest of the
        // pager's own result is kept.
        return onApplyWindowInsets.replaceSystemWindowInsets(rect2.left, rect2.top, rect2.right, rect2.bottom);
    }
}
