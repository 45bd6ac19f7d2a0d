/*
 * Marker type for the config holders SdkManager keeps: the parsed ad config, or the raw JSON of
 * another config.
 */
package app.sdk.core.boot

import app.sdk.core.config.ads.AdConfig
import com.google.gson.JsonObject

/** What SdkManager keeps in its callback slots: one per kind of config. */
interface CallbackSlot

class AppCallback(val adConfig: AdConfig) : CallbackSlot

class XyxCallback(val config: JsonObject) : CallbackSlot

class AppGameConfig(val config: JsonObject) : CallbackSlot

class MmCallback(val config: JsonObject) : CallbackSlot {
    /**
     * True only when "prom" is present with the string value "1"; a missing key gives false.
     */
    fun isPromEnabled(): Boolean = config.get("prom")?.asString == "1"
}
