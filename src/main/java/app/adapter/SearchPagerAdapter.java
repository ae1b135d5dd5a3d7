package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import b.l.a.j;
import b.l.a.q;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends q {
    public static List<Fragment> fragments = new ArrayList<Fragment>();

    public static final String[] titles = {"Search 1", "Search 2", "Search 3", "Search 4"};

    public SearchPagerAdapter(Context context, j fm) {
        super(fm);
    }
}
