package app.ui.callbacks;

import c.d.b.a.a.q;

import com.example.musicdownloader.activity.Exit_Activity;

/**
 * Callback handed to the exit ad's video controller. Its a() does nothing.
 */
public class ExitActivityCallback extends q.a_2 {
    public final Exit_Activity activity;

    public ExitActivityCallback(Exit_Activity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
