package app.player.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.example.musicdownloader.player.PlayerActivity;

/** Hides the banner when it fails and shows it again when it arrives. */
public class PlayerVisibilityController extends c.d.b.a.a.c_2 {
    public final PlayerActivity activity;

    public PlayerVisibilityController(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void c(int code) {
        // GONE rather than INVISIBLE, so the banner also gives up its layout space, whatever code
        // is passed.
        activity.bannerAd.setVisibility(View.GONE);
    }

    @Override
    public void f() {

    }

    @Override
    @SuppressLint("WrongConstant")
    public void g() {

        // Undoes the GONE set in c, so the banner takes layout space again.
        activity.bannerAd.setVisibility(View.VISIBLE);

    }

    @Override
    public void h() {

    }

    @Override
    public void l() {

    }

}
