/*
 * Shows a full-screen interstitial ad while a dialog fragment is up and reports how it ended
 * exactly once. newInstance puts the ad key in the arguments and the callback in a field. onStart
 * starts the ad a single time. The ad's CLOSE or ERROR status and a user cancel both go to end,
 * which dismisses the dialog and notifies the callback.
 */
package com.base.common.dialog.ad

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ads.sdk.core.loader.callback.status.AdStatus
import app.feature.common.lib.ads.AdLoader
import com.base.ad.callback.AdCallback

/**
 * Plays the interstitial of an ad position through the ad façade while it is shown, then closes.
 * The callback hears once how the ad ended: CLOSE when it was closed, ERROR when it failed.
 */
class JkzsAdDialog : DialogFragment() {

    private var callback: AdCallback<AdStatus>? = null

    /**
     * Set on the first onStart, so a later start of the same fragment, such as after coming back
     * from the background, does not show the ad again.
     */
    private var played = false

    /**
     * Guards end so that dismissal and the callback happen once, even when a cancel and the ad's
     * own CLOSE or ERROR both arrive.
     */
    private var ended = false

    override fun onStart() {
        super.onStart()
        if (played) return
        played = true
        // Statuses other than CLOSE and ERROR are ignored, and the dialog stays up until one of
        // those two arrives.
        AdLoader.INSTANCE.showInterstitial(requireArguments().getString(KEY_AD_KEY)) { status ->
            if (status == AdStatus.CLOSE || status == AdStatus.ERROR) end(status)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        end(AdStatus.CLOSE)
    }

    private fun end(status: AdStatus) {
        if (ended) return
        ended = true
        // The dialog is dismissed before the callback runs; dismissAllowingStateLoss avoids an
        // exception when the activity's state has already been saved.
        dismissAllowingStateLoss()
        callback?.onResult(status)
    }

    companion object {
        private const val KEY_AD_KEY = "ad_key"

        /**
         * The ad key goes into the fragment's arguments, while the callback is kept only in a
         * field.
         */
        fun newInstance(adKey: String, callback: AdCallback<AdStatus>? = null) = JkzsAdDialog().apply {
            arguments = Bundle().apply { putString(KEY_AD_KEY, adKey) }
            this.callback = callback
        }
    }
}
