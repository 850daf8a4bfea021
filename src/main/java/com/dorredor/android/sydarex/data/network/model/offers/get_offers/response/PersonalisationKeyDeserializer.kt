/*
 * A Gson deserializer that turns a JSON key string into PersonalisationKey through the
 * case-insensitive lookup and never lets a bad value stop parsing.
 */
package com.dorredor.android.sydarex.data.network.model.offers.get_offers.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import timber.log.Timber

class PersonalisationKeyDeserializer : JsonDeserializer<Enum<PersonalisationKey>> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Enum<PersonalisationKey>? {
        return try {
            // asString throws for a non-primitive element, such as an object or array.
            PersonalisationKey.valueOfIgnoringCase(json.asString)
        } catch (exception: Exception) {
            // Logs the error and returns null, so the field stays empty and the rest of the
            // response still parses.
            Timber.e(exception)
            null
        }
    }
}
