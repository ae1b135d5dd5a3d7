/*
 * Shows one list row per downloaded music file, with its name and its path. Callers fill the
 * public files list and then notify the adapter. getView reuses recycled rows through a
 * DownloadViewHolder kept as the row's tag, so the text views are found only once for each
 * inflated row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.storage.MusicFileInfo;

import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BaseAdapter {
    public Context context;
    public List<MusicFileInfo> files = new ArrayList<MusicFileInfo>();

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    public MusicFileInfo getSong(int position){
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever files is reordered or
        // shortened.
        return position;
    }

    public DownloadedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_downloaded_mp3, parent, false);
            holder = new DownloadViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.path = (TextView) convertView.findViewById(R.id.tv_path);
            // Storing the holder as the tag lets the else branch below get the same text views
            // back when the list hands this row over for another position.
            convertView.setTag(holder);
        } else
            holder = (DownloadViewHolder) convertView.getTag();
        // position comes from the list view and stays below getCount(), so get cannot go out of
        // range unless files changes without notifyDataSetChanged.
        holder.name.setText(files.get(position).name);
        holder.path.setText(files.get(position).path);

        return convertView;
    }

    public class DownloadViewHolder {
        public TextView name;
        public TextView path;
    }
}
