package app.player.ui;

import com.example.musicdownloader.player.PlayerActivity;

/**
 * Keeps the player activity; its one callback, a, ignores the status it is given.
 */
public class PlayerActivityCallback implements c.d.b.a.a.w.c_2 {
    public final PlayerActivity activity;

    public PlayerActivityCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.a.a.w.b_2 status) {

    }

}
