package com.selvefen.mobile.core.utilities

import android.content.Context
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.utilities.OfflineUtils
import com.selvefen.mobile.utilities.isNetworkAvailable
import java.util.Date

/**
 * Without a network only the classes whose video has finished downloading are kept, since nothing
 * else can be played; with a network every class is kept. Nulls are kept in both cases.
 */
fun filterOfflineOnly(classes: List<ClassEx?>, context: Context): MutableList<ClassEx?> {
    if (isNetworkAvailable(context)) return classes.toMutableList()
    val downloadedIds = OfflineUtils.getDownloadedClasses(context).keys.map { it.id }.toSet()
    return classes.filter { it == null || it.`class`.id in downloadedIds }.toMutableList()
}

/**
 * Parses a server timestamp (getDateTimeFormatter's pattern, e.g. 2021-03-01T10:00:00.000+0000).
 * A null or unparseable value gives null.
 */
fun toDate(value: String?): Date? = value?.let {
    try {
        getDateTimeFormatter().parseDateTime(it).toDate()
    } catch (e: IllegalArgumentException) {
        null
    }
}
