/*
 * Adapts ad status to actions: CLOSE runs the given onClose action, ERROR shows a "video failed to
 * load" toast, and every other status is ignored.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import app.ads.sdk.core.loader.callback.status.AdStatus
import app.feature.common.lib.helper.ToastHelper

/**
 * 广告状态回调
 */
class AdStatusCallback(
    private val onClose: () -> Unit
) : (AdStatus) -> Unit {

    override fun invoke(status: AdStatus) {
        when (status) {
            AdStatus.CLOSE -> {
                //广告正常关闭
                onClose()
            }
            AdStatus.ERROR -> ToastHelper.show("视频加载失败")
            else -> {}
        }
    }

}
