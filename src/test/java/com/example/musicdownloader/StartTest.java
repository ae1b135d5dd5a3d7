/*
 * Checks the startup path: the application object is MusicApp, the splash screen starts
 * HomeActivity and finishes, and a home built from that intent shows its toolbar title, a visible
 * search field and the 30 popular tags in home.defaultSongs order.
 */
package com.example.musicdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.musicdownloader.activity.HomeActivity;
import com.example.musicdownloader.activity.MusicApp;
import com.example.musicdownloader.activity.Splash_Activity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWithToolbarSearchFieldAndPopularTags() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MusicApp);
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The expected title starts with a space.
        assertEquals(" MP3 Downloader", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(home.findViewById(R.id.et_search2).isShown());
        assertEquals(30, home.tagFlowLayout.tagsView.getChildCount());
        for (int i = 0; i < 30; i++) {
            // Each tag is a ViewGroup whose first child is its label, so the text is read one
            // level down.
            TextView label = (TextView) ((android.view.ViewGroup) home.tagFlowLayout.tagsView.getChildAt(i)).getChildAt(0);
            assertEquals(home.defaultSongs[i], label.getText().toString());
        }
    }
}
