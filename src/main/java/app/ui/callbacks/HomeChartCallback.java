package app.ui.callbacks;

import android.widget.TextView;

import org.jsoup.Jsoup;

import com.example.musicdownloader.activity.HomeActivity;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * parseNetworkResponse() parses the response into a list of chart titles, and onResponse() turns
 * part of that list into clickable labels. Failures passed to onError() are ignored.
 */
public class HomeChartCallback
        extends Callback {

    public final HomeActivity activity;

    public HomeChartCallback(HomeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    @Override
    public void onResponse(Object response, int i) {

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
    public Object parseNetworkResponse(Response response, int i) throws IOException {
        Element document = Jsoup.parse(response.body().string());
        // Each matched list item adds one trimmed title, in page order. No match gives an empty
        // list.
        // An item without a title, such as an ad row, is skipped.
        ArrayList<Element> chartResults = document.select("ol.chart-list__elements li");
        List<String> chartList = new ArrayList<>();
        if (chartResults.size() > 0) {
            for (int j = 0; j < chartResults.size(); j++) {
                ArrayList<Element> chartTitleResults = chartResults.get(j).select("button.chart-element__wrapper.display--flex.flex--grow.sort--default span.chart-element__information span.chart-element__information__song.text--truncate.color--primary");

                Element element = null;

                if(!chartTitleResults.isEmpty()){
                    element = chartTitleResults.get(0);
                }

                if (element == null) {
                    continue;
                }

                String title = element.text().trim();

                chartList.add(title);
            }
        }

        return chartList;
    }
}
