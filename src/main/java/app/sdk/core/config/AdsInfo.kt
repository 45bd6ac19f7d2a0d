package app.sdk.core.config

/** The ids the ad SDKs are set up with. */
class AdsInfo(val appId: String, val channel: String?)
