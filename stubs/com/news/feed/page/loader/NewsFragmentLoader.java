/*
 * Stand-in for the news-feed SDK's page loader (not served): load() gives a page that lists what
 * the stand-in's feed (NewsFeed) holds.
 */
package com.news.feed.page.loader;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Single;

public class NewsFragmentLoader {
    private final FragmentActivity activity;

    public NewsFragmentLoader(Object channel, FragmentActivity activity, boolean showTitle, boolean darkMode) {
        this.activity = activity;
    }

    /** The feed's page, or an error once the activity is going away. */
    public Single<Fragment> load() {
        return Single.defer(() -> activity.isFinishing()
                ? Single.error(new IllegalStateException("activity is finishing"))
                : Single.just(new NewsFeedFragment()));
    }
}
