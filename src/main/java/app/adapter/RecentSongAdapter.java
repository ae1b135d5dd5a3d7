/*
 * Shows songs one row per Song with title, singer and duration text, in the same row layout as the
 * other song adapters. The public songs list is filled by callers, who must notify the adapter
 * afterwards. Rows are recycled through a RecentViewHolder kept in each row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Song;

import com.wma.musicdownloader.newmusicplayer.fastdownloader.mp3downloader.R;

import java.util.ArrayList;
import java.util.List;

public class RecentSongAdapter extends BaseAdapter {
    public Context context;
    public List<Song> songs = new ArrayList<>();
    /**
     * Unlike the other song adapters, the page count starts at 0 here.
     */
    public int page = 0;

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever songs is reordered or shortened.
        return position;
    }

    public RecentSongAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.first_adapter_music, parent, false);
            holder = new RecentViewHolder();
            holder.songName = (TextView) convertView.findViewById(R.id.tv_songname);
            holder.artist = (TextView) convertView.findViewById(R.id.tv_artist);
            holder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            // The holder saved as the tag is what the else branch casts back, so the tag must
            // always be a RecentViewHolder for this layout.
            convertView.setTag(holder);
        } else
            holder = (RecentViewHolder) convertView.getTag();

        // position comes from the list view within getCount(), so get stays in range as long as
        // songs only changes before notifyDataSetChanged.
        holder.songName.setText(songs.get(position).songName);
        holder.artist.setText(songs.get(position).singer);
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.time.setText(songs.get(position).durationText);
        return convertView;
    }

    public class RecentViewHolder {
        public TextView songName;
        public TextView artist;
        public ImageView downloadButton;
        public TextView time;
    }
}
