/*
 * Contract of the ad tab page's event listener, which TabModule and Config supply.
 */
package app.ads.loader;

public interface TabContract {

    /** What happens on a tab page: its ads, its tabs and its categories. */
    interface TabListener {
        void onAdShown(Object ad);

        void onAdClicked(Object ad);

        void onTabSelected();

        void onTabUnselected();

        void onTabReselected();

        void onPlayLater();

        void onCategorySelected(String cate);

        void onCategoryShown(String cate);
    }
}
