package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

/**
 * Shows song rows in its own row layout and hides the artist and duration views for songs that
 * lack those values. Callers fill the public songs list and notify the adapter. Rows are recycled
 * through a DetailViewHolder kept in the tag, so every visibility flag has to be set again on each
 * bind.
 */
public class SongDetailAdapter extends BaseAdapter {
    public Context context;
    public List<Song> songs = new ArrayList<>();
    public int page = 1;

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
        // Ids are positions, so they shift whenever songs is reordered or shortened.
        return position;
    }

    public SongDetailAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_music_s, parent, false);
            holder = new DetailViewHolder();
            holder.songName = (TextView) convertView.findViewById(R.id.tv_songname);
            holder.artist = (TextView) convertView.findViewById(R.id.tv_artist);
            holder.downloadButton = (ImageView) convertView.findViewById(R.id.iv_download);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            // The tag carries the holder so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else
            holder = (DetailViewHolder) convertView.getTag();

        holder.songName.setText(songs.get(position).songName);
        // Visibility is set on both branches because a recycled row may still be GONE from an
        // earlier song without a singer; setting only GONE would hide the artist for every later
        // song shown in that row.
        if (TextUtils.isEmpty(songs.get(position).singer))
            holder.artist.setVisibility(View.GONE);
        else
            holder.artist.setVisibility(View.VISIBLE);
        // The text is set even when the view is hidden, so the row never keeps a stale singer from
        // its previous position.
        holder.artist.setText(songs.get(position).singer);
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // TextUtils.isEmpty treats both null and "" as missing, so either one hides the duration
        // view; a value such as "03:35" shows it again on a recycled row.
        if (TextUtils.isEmpty(songs.get(position).durationText))
            holder.time.setVisibility(View.GONE);
        else
            holder.time.setVisibility(View.VISIBLE);
        holder.time.setText(songs.get(position).durationText);

        return convertView;
    }

    public class DetailViewHolder {
        public TextView songName;
        public TextView artist;
        public ImageView downloadButton;
        public TextView time;
    }
}
