/*
 * Holds the list of titles it is given and answers the count and each title by position; getTitle
 * throws IndexOutOfBoundsException for any position outside 0 to count minus 1.
 */
package com.feed.base.ui.adapter.pager;

import java.util.List;

/**
 * The tabs of a pager screen, by title.
 */
public class TabPagerAdapter {
    private final List<String> titles;

    public TabPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    public int getCount() {
        return titles.size();
    }

    public String getTitle(int position) {
        return titles.get(position);
    }
}
