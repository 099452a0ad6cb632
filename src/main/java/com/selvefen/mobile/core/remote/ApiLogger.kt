/*
 * Writes each line of OkHttp's HTTP log to Logcat under the ApiLogger tag, pretty-printing lines
 * that hold JSON.
 */
package com.selvefen.mobile.core.remote

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import okhttp3.logging.HttpLoggingInterceptor

class ApiLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        if (message.startsWith("{") || message.startsWith("[")) {
            try {
                // Only lines that begin like a JSON object or array are parsed; any that fail to
                // parse are logged unchanged.
                Log.d("ApiLogger", GsonBuilder().setPrettyPrinting().create().toJson(JsonParser().parse(message)))
            } catch (e: JsonSyntaxException) {
                Log.d("ApiLogger", message)
            }
            return
        }
        Log.d("ApiLogger", message)
    }
}
