package app.ads.loader;

import android.view.View;

/**
 * 广告绑定
 */
public abstract class AdViewBinder {
    /**
     * 绑定View
     * @param view 子View
     */
    public abstract void bindView(View view);
}
