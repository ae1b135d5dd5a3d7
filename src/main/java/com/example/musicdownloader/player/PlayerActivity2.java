/*
 * Opens the saved player for a downloaded file, using the same base setup with the SecondPlayer
 * listeners passed to startPlayer.
 */
package com.example.musicdownloader.player;

import android.os.Bundle;

import app.player.ui.SecondPlayerActivityCallback;
import app.player.ui.SecondPlayerErrorListener;
import app.player.ui.SecondPlayerPreparedListener;
import app.player.ui.SecondPlayerVisibilityController;

import com.google.android.gms.ads.MobileAds;

/** Plays a saved song file, given as extra "audioUri". */
public class PlayerActivity2 extends BasePlayerActivity {
    public int position;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The value is 0 when the intent has no "pos" extra.
        this.position = getIntent().getIntExtra("pos", 0);
        MobileAds.initialize(this, new SecondPlayerActivityCallback(this));
        // audioUri is a file URI string of the kind Uri.fromFile builds, as the downloads test
        // checks.
        startPlayer(getIntent().getStringExtra("audioUri"), new SecondPlayerPreparedListener(this),
                new SecondPlayerErrorListener(this), new SecondPlayerVisibilityController(this));
    }
}
