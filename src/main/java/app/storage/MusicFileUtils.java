/*
 * Static helpers for the SavedMusic folder under external storage and for formatting a millisecond
 * duration.
 */
package app.storage;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class MusicFileUtils {
    /**
     * Creates the folder and any missing parents on first call; mkdirs() is not checked, so the
     * path is returned even if creation fails.
     */
    public static String getSavedMusicDirectory() {
        String result = Environment.getExternalStorageDirectory() + "/SavedMusic";
        File file = new File(result);
        if (!file.exists()) {
            file.mkdirs();
        }
        return result;
    }

    /** Replaces "mm" and "ss" in the template with the zero-padded minutes and seconds of the duration. */
    public static String formatTimeTemplate(String template, long millis) {
        // For example, 125000 ms gives 2 minutes and 5 seconds, so "mm:ss" becomes "02:05";
        // minutes are not capped at 59.
        int minutes = (int) (millis / 60000);
        int seconds = (int) ((millis / 1000) % 60);
        return template.replace("mm", String.format(Locale.getDefault(), "%02d", new Object[]{Integer.valueOf(minutes)})).replace("ss", String.format(Locale.getDefault(), "%02d", new Object[]{Integer.valueOf(seconds)}));
    }
}
