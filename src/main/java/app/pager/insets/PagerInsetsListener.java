package app.pager.insets;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.viewpager.widget.ViewPager;

import b.i.k.j;
import b.i.k.n;
import b.i.k.w;

/**
 * Applies window insets to the pager itself, then to each child, and hands back per side the
 * smallest inset found among the pager and its children.
 */
public class PagerInsetsListener implements j {
    public final Rect insetsRect;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.pager = viewPager;
        insetsRect = new Rect();
    }

    @Override
    public w a(View view, w insets) {

        // The view's own handling runs first. If its result reports true from e(), it is returned
        // as is and no child sees it.
        w onApplyWindowInsets = n.J(view, insets);

        if (onApplyWindowInsets.e()) {

            return onApplyWindowInsets;
        }
        // The rect is reused across calls. It starts from the pager's own result, so the per-child
        // minimum can only lower it.
        Rect rect = insetsRect;
        rect.left = onApplyWindowInsets.b();
        rect.top = onApplyWindowInsets.d();
        rect.right = onApplyWindowInsets.c();
        rect.bottom = onApplyWindowInsets.a();
        int childCount = this.pager.getChildCount();
        // Dispatch the insets to every child and keep the smallest values they return
        for (int i = 0; i < childCount; i++) {
            w onApplyWindowInsets2;
            View childAt = this.pager.getChildAt(i);
            // Below API 21 children are not dispatched to, so each side keeps the pager's own
            // value.
            if (Build.VERSION.SDK_INT >= 21) {
                WindowInsets dispatchApplyWindowInsets = childAt.dispatchApplyWindowInsets((WindowInsets) w.g(onApplyWindowInsets));
                if (dispatchApplyWindowInsets.equals(w.g(onApplyWindowInsets))) {
                    onApplyWindowInsets2 = w.h(dispatchApplyWindowInsets);
                } else {
                    onApplyWindowInsets2 = w.h(new WindowInsets(dispatchApplyWindowInsets));
                }
            } else {
                onApplyWindowInsets2 = onApplyWindowInsets;
            }
            // Example: a pager left inset of 48 with children returning 48 and 0 ends with a left
            // inset of 0.
            rect.left = Math.min(onApplyWindowInsets2.b(), rect.left);
            rect.top = Math.min(onApplyWindowInsets2.d(), rect.top);
            rect.right = Math.min(onApplyWindowInsets2.c(), rect.right);
            rect.bottom = Math.min(onApplyWindowInsets2.a(), rect.bottom);
        }
        Rect rect2 = this.insetsRect;
        return onApplyWindowInsets.f(rect2.left, rect2.top, rect2.right, rect2.bottom);
    }
}
