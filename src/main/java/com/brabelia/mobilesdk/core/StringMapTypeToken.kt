/*
 * Captures HashMap<String, String> as a Gson Type for decoding generic maps.
 */
package com.brabelia.mobilesdk.core

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<HashMap<String, String>>()
