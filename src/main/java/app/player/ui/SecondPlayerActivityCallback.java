package app.player.ui;

import com.example.musicdownloader.player.PlayerActivity2;

/**
 * Keeps the second player activity; its one callback, a, ignores the status it is given.
 */
public class SecondPlayerActivityCallback implements c.d.b.a.a.w.c_2 {
    public final PlayerActivity2 activity;
    public SecondPlayerActivityCallback(PlayerActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void a(c.d.b.a.a.w.b_2 status) {

    }
}
