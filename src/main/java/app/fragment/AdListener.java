package app.fragment;

import c.d.b.a.a.c_2;

public class AdListener extends c_2 {

    public final SearchFragment fragment;

    public AdListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        fragment.requestAd();
    }
}
