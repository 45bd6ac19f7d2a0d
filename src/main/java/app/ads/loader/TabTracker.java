/*
 * Tab listener that reports ad show and click events as stats built from the ad. It also logs and
 * reports play-later and category-select events through the feed logger. The tab selection
 * callbacks and category shown do nothing, and the tag given to the constructor is not kept.
 */
package app.ads.loader;

import com.app.client.feed.log.FeedLog;
import com.app.client.stats.StatReporter;
import com.framework.common.core.util.log.LogUtil;
import com.framework.common.stats.keys.StatKeys;

public final class TabTracker implements TabContract.TabListener {

    public TabTracker(String tabTag) {
    }

    @Override
    public void onAdShown(Object ad) {
        StatReporter.report(StatKeys.INSTANCE.adShow(),
                             StatParams.from(ad));
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onAdClicked(Object ad) {
        StatReporter.report(StatKeys.INSTANCE.adClick(),
                             StatParams.from(ad));
    }

    @Override
    public void onTabUnselected() {

    }

    /**
     * Logs the key and then reports it as an event, the same pattern category selection uses.
     */
    @Override
    public void onPlayLater() {
        LogUtil.Logger logger = FeedLog.logger();
        StatKeys keys = StatKeys.INSTANCE;
        logger.info(keys.playLater());
        StatReporter.Events.onEvent(keys.playLater());
    }

    /**
     * The cate argument is not used, so every category selection logs and reports the same key.
     */
    @Override
    public void onCategorySelected(String cate) {
        LogUtil.Logger logger = FeedLog.logger();
        StatKeys keys = StatKeys.INSTANCE;
        logger.info(keys.categorySelect());
        StatReporter.Events.onEvent(keys.categorySelect());
    }

    @Override
    public void onCategoryShown(String cate) {
    }

    @Override
    public void onTabReselected() {

    }
}
