/*
 * Keeps a ViewPager2 in step with a TabLayout by moving the pager to each selected tab's position;
 * unselect and reselect do nothing.
 */
package app.ads.loader;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabListener implements TabLayout.OnTabSelectedListener {

    public ViewPager2 pager;

    public PagerTabListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is skipped.
        if (tab != null) {
            this.pager.setCurrentItem(tab.getPosition());
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
