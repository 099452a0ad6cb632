/*
 * Stores session, onboarding, quality, collection, cached shelf, meditation timer and client-id
 * values in one private SharedPreferences file. Objects are saved as Gson JSON strings and read
 * back by the matching getter, while booleans, ints and longs are saved directly. Every write uses
 * apply, which queues the disk write and updates the in-memory values at once. Lists and sets are
 * changed by reading the stored value, changing a copy and writing the whole value back. clear and
 * logout remove every key, including the client id, so the next getClientId makes a new one.
 */
package com.selvefen.mobile.domain

import android.content.Context
import android.content.SharedPreferences
import com.facebook.login.LoginManager
import com.selvefen.mobile.models.Collection
import com.selvefen.mobile.models.MeResponse
import com.selvefen.mobile.models.ShelvesResponse
import com.selvefen.mobile.screens.tabs.library.MeditationTimer
import com.selvefen.mobile.screens.tabs.library.MeditationTimersList
import com.google.gson.Gson
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class Prefs(applicationContext: Context) {
    val gson = Gson()

    /**
     * The file is not looked up until the first read or write.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        applicationContext.getSharedPreferences(PREFS_AUTH_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A null argument stores an empty string instead of removing the key, and getAuthData and
     * hasAuthData both treat that as absent.
     */
    fun putAuthData(hasAuthData: MeResponse?) {
        if (hasAuthData == null) {
            sharedPrefs.edit().putString(PREFS_AUTH_DATA, "").apply()
        } else {
            val data = gson.toJson(hasAuthData)
            sharedPrefs.edit().putString(PREFS_AUTH_DATA, data).apply()
        }
    }

    fun getAuthData(): MeResponse? {
        val data = sharedPrefs.getString(PREFS_AUTH_DATA, "")
        if (data.isNullOrEmpty()) return null
        return gson.fromJson(data, MeResponse::class.java)
    }

    /**
     * Returns an empty list when nothing was saved, so callers never get null.
     */
    fun getMeditationTimersList(): MeditationTimersList {
        val data = sharedPrefs.getString(MEDITATION_TIMERS_LIST, "")
        if (data.isNullOrEmpty()) return MeditationTimersList(listOf())

        return gson.fromJson(data, MeditationTimersList::class.java)
    }

    /**
     * Appends to a copy of the saved list and writes the whole list back, so a duplicate timer is
     * kept.
     */
    fun addMeditationTimerToList(newTimer: MeditationTimer) {
        val list = getMeditationTimersList()

        val newList = list.list.toMutableList()
        newList.add(newTimer)
        list.list = newList.toList()

        val nowSavedString = gson.toJson(list)
        sharedPrefs.edit().putString(MEDITATION_TIMERS_LIST, nowSavedString).apply()
    }

    /**
     * Removes only the first element that equals timer, as judged by MeditationTimer's equals; if
     * none matches, the unchanged list is still written back.
     */
    fun removeMeditationTimerFromList(timer: MeditationTimer) {
        val list = getMeditationTimersList()

        val newList = list.list.toMutableList()
        newList.remove(timer)
        list.list = newList.toList()

        val nowSavedString = gson.toJson(list)
        sharedPrefs.edit().putString(MEDITATION_TIMERS_LIST, nowSavedString).apply()
    }


    fun isOnboardPassed(): Boolean {
        return sharedPrefs.getBoolean(PREFS_ONBOARD_PASSED, false)
    }

    fun setOnboardPassed() {
        sharedPrefs.edit().putBoolean(PREFS_ONBOARD_PASSED, true).apply()
    }

    /**
     * Checks only that some JSON is stored, while isLoggedIn also needs a non-blank token inside
     * it.
     */
    fun hasAuthData(): Boolean {
        val data = sharedPrefs.getString(PREFS_AUTH_DATA, "")
        return !data.isNullOrEmpty()
    }

    fun isLoggedIn(): Boolean {
        val authData = getAuthData()
        val token = authData?.token
        return !token.isNullOrBlank()
    }

    /**
     * Signs out of the Facebook SDK session first, then erases every stored key, including the
     * onboarding flags.
     */
    fun logout() {
        LoginManager.getInstance().logOut()
        this.clear()
    }

    fun clear() {
        sharedPrefs.edit().clear().apply()
    }

    fun dontAskForLogin() {
        sharedPrefs.edit().putBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN, true).apply()
    }

    fun isDontAskForLogin(): Boolean {
        return sharedPrefs.getBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN, false)
    }


    fun putHD(isHD: Boolean) {
        sharedPrefs.edit().putBoolean(PREFS_IS_HD, isHD).apply()
    }

    fun isHD(): Boolean {
        return sharedPrefs.getBoolean(PREFS_IS_HD, false)
    }

    fun fbToken(token: String) {
        sharedPrefs.edit().putString(PREFS_FB_TOKEN, token).apply()
    }

    /**
     * Returns an empty string rather than null when no token was saved.
     */
    fun fbToken(): String? {
        return sharedPrefs.getString(PREFS_FB_TOKEN, "")
    }

    /**
     * The LinkedHashSet drops a collection equal to one already saved. Because the stored string
     * set has no guaranteed order, getCollections may return the items in any order.
     */
    fun addCollection(collection: Collection) {
        val set = LinkedHashSet<Collection>()
        set.addAll(getCollections() ?: arrayListOf())
        set.add(collection)
        val stringSet = set.map { gson.toJson(it) }.toSet()
        sharedPrefs.edit().putStringSet(COLLECTIONS, stringSet).apply()
    }

    /**
     * Decodes each stored JSON string, and gives an empty list when nothing was saved.
     */
    fun getCollections(): List<Collection>? {
        val set = sharedPrefs.getStringSet(COLLECTIONS, setOf())
        return set?.map { gson.fromJson<Collection>(it, Collection::class.java) }
    }

    /**
     * Saves the JSON together with the current time, which getShelveResponse uses to expire the
     * cache; a null argument changes nothing.
     */
    fun saveShelveResponse(data: ShelvesResponse?) {
        data ?: return
        sharedPrefs.edit()
            .putString(SHELVES, gson.toJson(data))
            .putLong(SHELVES_TIME, Date().time)
            .apply()
    }

    /**
     * With no saved time the default is now, so the diff is 0. If the data was saved 25 hours ago,
     * the diff is 1 day and null is returned; at 23 hours the diff is 0 and the cached data is
     * returned.
     */
    fun getShelveResponse(): ShelvesResponse? {
        val date = sharedPrefs.getLong(SHELVES_TIME, Date().time)
        val diff = getDateDiff(Date(date), Date(), TimeUnit.DAYS)
        if (diff >= 1) return null

        val data = sharedPrefs.getString(SHELVES, "")
        if (data.isNullOrEmpty()) return null
        return gson.fromJson(data, ShelvesResponse::class.java)
    }

    /**
     * TimeUnit.convert truncates toward zero, so 47 hours gives 1 day and a negative span gives a
     * negative count.
     */
    fun getDateDiff(date1: Date, date2: Date, timeUnit: TimeUnit): Long {
        val diffInMillies: Long = date2.time - date1.time
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS)
    }

    /**
     * Only the ordinal is saved, so getLoginType depends on LoginType keeping its order.
     */
    fun saveLoginType(loginType: LoginType) {
        sharedPrefs.edit().putInt(LOGIN_TYPE, loginType.ordinal).apply()
    }

    fun getLoginType(): LoginType {
        val ordinal = sharedPrefs.getInt(LOGIN_TYPE, LoginType.Unknown.ordinal)
        return LoginType.values()[ordinal]
    }

    /**
     * The first call makes and saves a random UUID, and later calls return that same id until the
     * prefs are cleared.
     */
    fun getClientId(): String {
        return sharedPrefs.getString(CLIENT_ID, null) ?: generateClientId()
    }

    private fun generateClientId(): String {
        val id = UUID.randomUUID().toString()
        sharedPrefs.edit().putString(CLIENT_ID, id).apply()
        return id
    }

    companion object {
        private const val PREFS_AUTH_NAME = "auth_prefs"
        private const val PREFS_AUTH_DATA = "auth_prefs.has_auth_data"
        private const val PREFS_ONBOARD_PASSED = "auth_prefs.onboard_passed"
        private const val PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN =
            "auth_prefs.dont_ask_for_signin"
        private const val PREFS_FB_TOKEN = "auth_prefs.fb_token"
        private const val PREFS_IS_HD = "auth_prefs.is_hd"
        private const val COLLECTIONS = "collections"
        private const val SHELVES = "shelves"
        private const val SHELVES_TIME = "shelves_time"
        private const val CLASSES = "Classes"

        private const val LOGIN_TYPE = "login_type"
        private const val CLIENT_ID = "client_id"

        private const val MEDITATION_TIMERS_LIST = "auth_prefs.meditation_timers_list"

        /**
         * Positions are saved by saveLoginType and used as array indexes by getLoginType, so
         * Unknown at position 0 is also the default.
         */
        enum class LoginType {
            Unknown,
            Email,
            FaceBook,
            Apple
        }
    }
}
