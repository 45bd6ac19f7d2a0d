/*
 * Shares one Gson with a custom field-naming strategy and exposes it and its helpers to Java as
 * static members. json2Obj throws when the text is malformed or is not a JSON object.
 */
package common.json.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import sdk.config.model.AnnotatedFieldNamingStrategy

/** JSON through one Gson, which names @ServerKey fields by AnnotatedFieldNamingStrategy. */
object JsonUtils {

    @JvmField
    val gson: Gson = GsonBuilder().setFieldNamingStrategy(AnnotatedFieldNamingStrategy()).create()

    @JvmStatic
    fun json2Obj(json: String): JsonObject = JsonParser.parseString(json).asJsonObject

    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
