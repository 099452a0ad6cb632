/*
 * Sends each HTTP log message to Android debug logs, pretty-printing messages that parse as JSON
 * and logging the rest unchanged.
 */
package com.selvefen.mobile.remote

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logger for http requests and responses
 *
 */
class ApiLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Only messages opening with a brace or bracket get a parse attempt.
        if (message.startsWith("{") || message.startsWith("[")) {
            try {
                val prettyPrintGson = GsonBuilder().setPrettyPrinting().create()
                val json = prettyPrintGson.toJson(JsonParser().parse(message))
                Log.d("ApiLogger", json)
            } catch (e: JsonSyntaxException) {
                Log.d("ApiLogger", message)
            }
            return
        }
        Log.d("ApiLogger", message)
    }
}
