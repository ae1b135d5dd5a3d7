/*
 * Runs the app up to the home screen, waits for the chart labels, and prints the toolbar title,
 * the search hint, the chart labels, the popular tag texts and the expand-row text to standard
 * output. It asserts nothing; a failure can only come from startup, the wait or a throwing view
 * lookup.
 */
package com.example.musicdownloader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.musicdownloader.activity.HomeActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: the app started under Robolectric against the stand-in server, its home screen printed. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stand-in server: " + AppTestSupport.server().base());
        HomeActivity home = AppTestSupport.startApp().get();
        // The chart loads asynchronously, so without this wait the printed chart labels could be
        // empty.
        AppTestSupport.waitFor(() -> home.flowLayout.getChildCount() > 0);
        System.out.println("== " + home.getLocalClassName() + " ==");
        System.out.println("toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        System.out.println("search field hint: " + home.keywordInput.getHint());
        System.out.println("chart labels: " + texts(home.flowLayout));
        System.out.println("Popular music: " + texts(home.tagFlowLayout.tagsView));
        System.out.println("expand row: " + home.tagFlowLayout.expandHintView.getText());
    }

    /**
     * Collects the texts of every TextView under view, depth first in child order; other leaf
     * views contribute nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
