package app.ui.callbacks;

import com.example.musicdownloader.activity.Exit_Activity;

/**
 * Ad listener for the exit screen. Its only override, c(int), ignores its argument.
 */
public class ExitAdListener extends c.d.b.a.a.c_2 {
    public final Exit_Activity activity;

    public ExitAdListener(Exit_Activity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void c(int i) {
    }
}
