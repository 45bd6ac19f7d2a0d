package com.app.modules.wallpaper.pager.listener;

/** Page events of a ViewPagerLayoutManager. */
public interface OnPageListener {

    /** A page was laid out while it was the only one: the pager shows its first page. */
    void onInitComplete();

    /** The page at position left the screen; isNext when the pager moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** The pager came to rest on the page at position; isBottom when it is the last page. */
    void onPageSelected(int position, boolean isBottom);
}
