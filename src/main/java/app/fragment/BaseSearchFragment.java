package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.musicdownloader.view.AutoLoadListView;
import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

/**
 * Inflates the shared search layout and routes list item taps to playSong and end-of-list loads to
 * loadMore. Subclasses supply search, playSong and loadMore and may use listView and refreshLayout
 * only after onCreateView has set them.
 */
public abstract class BaseSearchFragment extends Fragment {
    public String query = "";
    public AutoLoadListView listView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a "q" entry. getArguments()
        // returning null here throws, and a missing key leaves query null.
        query = getArguments().getString("q");
    }

    public abstract void search(String keyword);

    public abstract void playSong(int position);

    public abstract void loadMore();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        listView = (AutoLoadListView) view.findViewById(R.id.listview);
        // pos is the adapter position, and subclasses index their song list with it directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                playSong(pos);
            }
        });

        // The auto-loading list calls this when it reaches its end, and the subclass must call
        // listView.onLoadComplete() when its load finishes, whether it succeeds or fails.
        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            @Override
            public void onLoad() {
                loadMore();
            }
        });
        return view;
    }
}
