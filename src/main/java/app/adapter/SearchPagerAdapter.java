/*
 * Feeds a view pager from the static fragments list and titles each page from the fixed titles
 * array at the same index. Because both fields are static, every instance shares one list, and a
 * page count above four makes getPageTitle throw.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    public static List<Fragment> fragments = new ArrayList<Fragment>();

    public static final String[] titles = {"Search 1", "Search 2", "Search 3", "Search 4"};

    /**
     * The context argument is never stored; only the fragment manager is used.
     */
    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
