package app.ui.callbacks;

import android.widget.TextView;

import b.v.u;

import com.example.musicdownloader.activity.HomeActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import d.b0;

import f.a.e.h;

import java.util.ArrayList;
import java.util.List;

/**
 * c() parses the response into a list of chart titles, and b() turns part of that list into
 * clickable labels. Failures passed to a() are ignored.
 */
public class HomeChartCallback
        extends c.f.a.a.e.a_2 {

    public final HomeActivity activity;

    public HomeChartCallback(HomeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void a(d.e_2 call, Exception e, int i) {
    }

    @Override
    public void b(Object response, int i) {

        List list = (List) response;

        // A null or empty list adds no labels.
        if (list != null && list.size() > 0) {

            for(int j = 0; j < list.size(); j++) {

                // Only chart entries 11 to 29 become labels
                if(j >= 11 && j < 30) {

                    TextView tag = (TextView) activity.layoutInflater.inflate(R.layout.layout_label, activity.flowLayout, false);
                    tag.setText((CharSequence) list.get(j));
                    // The listener receives the whole list and the index, not the title text.
                    tag.setOnClickListener(new LabelClickListener(HomeChartCallback.this, list, j));
                    activity.flowLayout.addView(tag);
                }
            }
        }

    }

    @Override
    public Object c(b0 response, int i) {
        h document = u.w0(response.h.p());
        // Each matched list item adds one trimmed title, in page order. No match gives an empty
        // list.
        ArrayList<h> chartResults = document.M("ol.chart-list__elements li");
        List<String> chartList = new ArrayList<>();
        if (chartResults.size() > 0) {
            for (int j = 0; j < chartResults.size(); j++) {
                ArrayList<h> chartTitleResults = ((h) chartResults.get(j)).M("button.chart-element__wrapper.display--flex.flex--grow.sort--default span.chart-element__information span.chart-element__information__song.text--truncate.color--primary");

                h element = null;

                if(!chartTitleResults.isEmpty()){
                    element = chartTitleResults.get(0);
                }

                String title = element.N().trim();

                chartList.add(title);
            }
        }

        return chartList;
    }
}
