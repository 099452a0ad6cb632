/*
 * Keeps the app's local state in one private SharedPreferences file: the auth response, the user,
 * meditation timers, onboarding flags, collections, a cached shelves response, the login type, a
 * client id and app-review state. Objects are turned into JSON strings with Gson and read back the
 * same way. Enums are saved by their ordinal number. Every write uses apply(), so it returns
 * before the data reaches disk. clear() and logout() wipe the whole file, including the client id,
 * so the next clientId read creates a new one.
 */
package com.selvefen.mobile.core.database

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.facebook.login.LoginManager
import com.selvefen.mobile.core.models.domain.GloUser
import com.selvefen.mobile.core.models.domain.MeditationTimer
import com.selvefen.mobile.core.models.domain.MeditationTimersList
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.ShelvesResponse
import com.google.gson.Gson
import timber.log.Timber
import java.util.Date
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

class Prefs(applicationContext: Context) {
    val gson = Gson()
    /**
     * The preferences file is not opened until the first read or write, so constructing Prefs does
     * no storage work.
     */
    private val sharedPrefs: SharedPreferences by lazy {
        applicationContext.getSharedPreferences(PREFS_AUTH_NAME, Context.MODE_PRIVATE)
    }

    // region has auth data
    fun putAuthData(hasAuthData: MeResponse?) {
        // A null value stores an empty string instead of removing the key, and getAuthData and
        // hasAuthData both treat an empty string as "no data".
        hasAuthData?.let {
            sharedPrefs.edit().putString(PREFS_AUTH_DATA, gson.toJson(hasAuthData)).apply()
        } ?: run {
            sharedPrefs.edit().putString(PREFS_AUTH_DATA, "").apply()
        }
    }

    fun getAuthData(): MeResponse? {
        val json = sharedPrefs.getString(PREFS_AUTH_DATA, "")
        if (json.isNullOrEmpty())
            return null

        return gson.fromJson(json, MeResponse::class.java)
    }

    /**
     * JvmName gives this getter a distinct JVM name, because the default name would clash with the
     * getAuthData() function above.
     */
    val authData: MeResponse? @JvmName("authData") get() = getAuthData()

    /**
     * Only checks that a non-empty string is stored, without parsing it, so malformed JSON still
     * counts as present.
     */
    fun hasAuthData() = (sharedPrefs.getString(PREFS_AUTH_DATA, "")?.length ?: 0) > 0
    // endregion

    // region has GloUser data
    fun saveGloUser(gloUser:GloUser?) {
        gloUser?.let {
            sharedPrefs.edit().putString(PREFS_GLO_USER, gson.toJson(gloUser)).apply()
        } ?: run {
            sharedPrefs.edit().putString(PREFS_GLO_USER, "").apply()
        }
    }

    fun getGloUser(): GloUser? {
        val data = sharedPrefs.getString(PREFS_GLO_USER, "")
        if (data.isNullOrEmpty())
            return null

        return gson.fromJson(data, GloUser::class.java)
    }

    fun hasGloUser() = (sharedPrefs.getString(PREFS_GLO_USER, "")?.length ?: 0) > 0
    // endregion

    // region: Meditation Timers
    fun getMeditationTimersList(): MeditationTimersList {
        val json = sharedPrefs.getString(MEDITATION_TIMERS_LIST, "")
        if (json.isNullOrEmpty())
            return MeditationTimersList(emptyList())

        val result: MeditationTimersList = gson.fromJson(json, MeditationTimersList::class.java)
        return result
    }

    /**
     * Reads the whole stored list, appends one timer and writes the full list back as a single
     * JSON string. Equal timers can appear more than once.
     */
    fun addMeditationTimerToList(newTimer: MeditationTimer) {
        val meditationTimersList = getMeditationTimersList()
        val newList = meditationTimersList.list.toMutableList()
        newList.add(newTimer)
        meditationTimersList.list = newList.toList()

        val savedString = gson.toJson(meditationTimersList)
        sharedPrefs.edit().putString(MEDITATION_TIMERS_LIST, savedString).apply()
    }

    fun removeMeditationTimerFromList(timer: MeditationTimer) {
        val meditationTimersList = getMeditationTimersList()
        val newList = meditationTimersList.list.toMutableList()
        // Removes only the first element equal to timer. If nothing matches, the unchanged list is
        // written back.
        newList.remove(timer)
        meditationTimersList.list = newList.toList()

        val savedString = gson.toJson(meditationTimersList)
        sharedPrefs.edit().putString(MEDITATION_TIMERS_LIST, savedString).apply()
    }
    // endregion

    // region: Onboard
    fun isOnboardPassed() = sharedPrefs.getBoolean(PREFS_ONBOARD_PASSED, false)

    fun setOnboardPassed() {
        sharedPrefs.edit().putBoolean(PREFS_ONBOARD_PASSED, true).apply()
    }

    fun setDontAskForSignUp() {
        sharedPrefs.edit().putBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNUP, true).apply()
    }

    fun getDontAskForSignUp() = sharedPrefs.getBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNUP, false)

    fun dontAskForLogin() {
        sharedPrefs.edit().putBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN, true).apply()
    }

    fun isDontAskForLogin() = sharedPrefs.getBoolean(PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN, false)
    // endregion

    // region logged in if has auth data and token is not empty

    fun isLoggedIn() = !getAuthData()?.token.isNullOrBlank()

    // endregion

    // region clear logged in data

    fun logout() {
        // Signs out of the Facebook SDK first, then wipes all local preferences.
        LoginManager.getInstance().logOut()
        clear()
    }

    fun clear() {
        // Removes every key in this file, not only the login keys, including the client id,
        // onboarding flags and review state.
        sharedPrefs.edit().clear().apply()
    }
    // endregion

    // region is hd
    fun putHD(isHD: Boolean) {
        sharedPrefs.edit().putBoolean(PREFS_IS_HD, isHD).apply()
    }

    fun isHD() = sharedPrefs.getBoolean(PREFS_IS_HD, false)
    // endregion

    // region fb token
    fun fbToken(token: String) =
        sharedPrefs.edit().putString(PREFS_FB_TOKEN, token).apply()

    fun fbToken() = sharedPrefs.getString(PREFS_FB_TOKEN, "")
    // endregion

    // region collections
    fun addCollection(collection: Collection) {
        // The LinkedHashSet drops a collection that is equal to one already stored. For example,
        // stored [a, b] plus a still gives [a, b]. Order is lost once the data is saved as a
        // string set.
        val collections = LinkedHashSet<Collection>()
        val oldCollections = getCollections() ?: ArrayList()
        collections.addAll(oldCollections)
        collections.add(collection)
        val newList = collections.map { gson.toJson(it) }
        sharedPrefs.edit().putStringSet(COLLECTIONS, newList.toSet()).apply()
    }

    fun getCollections() : List<Collection>? {
        // Each stored JSON string becomes one Collection. With no key saved, the result is an
        // empty list, not null.
        return sharedPrefs.getStringSet(COLLECTIONS, emptySet())?.map {
            gson.fromJson(it, Collection::class.java)
        }
    }
    // endregion

    // region shelves
    fun saveShelveResponse(data: ShelvesResponse?) {
        // A null response leaves the earlier cache and its timestamp in place. The JSON and the
        // timestamp are written in one edit, so they stay paired.
        data?.let {
            sharedPrefs.edit()
                .putString(SHELVES, gson.toJson(data))
                .putLong(SHELVES_TIME, Date().time)
                .apply()
        }
    }

    fun getShelveResponse(): ShelvesResponse? {
        // With no saved timestamp, the default is "now", so the age is 0 and the method goes on to
        // look for the JSON.
        val storedTime = sharedPrefs.getLong(SHELVES_TIME, Date().time)
        val duration = getDateDiff(Date(storedTime), Date(), TimeUnit.DAYS)
        // TimeUnit.convert truncates, so a cache 23h59m old gives 0 and is still returned, while
        // one 24h old gives 1 and returns null.
        if (duration >= 1) {
            return null
        }
        val json = sharedPrefs.getString(SHELVES, "")
        if (json.isNullOrEmpty())
            return null

        return gson.fromJson(json, ShelvesResponse::class.java)
    }
    // endregion

    // region providers
    fun getDateDiff(date1: Date, date2: Date, timeUnit: TimeUnit): Long {
        // The result is date2 minus date1. It is negative when date1 is later, for example after
        // the device clock moves back.
        val diffInMillies: Long = date2.time - date1.time
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS)
    }

    fun saveLoginType(loginType: LoginType) {
        // Saved by ordinal, so reordering LoginType entries changes the meaning of values already
        // saved.
        sharedPrefs.edit().putInt(LOGIN_TYPE, loginType.ordinal).apply()
    }

    fun getLoginType(): LoginType {
        val intType = sharedPrefs.getInt(LOGIN_TYPE, LoginType.Unknown.ordinal)
        // The saved int is used directly as an index into values(); a number outside the enum's
        // range throws.
        return LoginType.values()[intType]
    }

    val clientId: String
        get() {
            // The first read creates a random UUID and saves it. Later reads return the same id
            // until the file is cleared.
            val str = sharedPrefs.getString(CLIENT_ID, null)
            return str ?: this.generateClientId()
        }

    private fun generateClientId(): String {
        val uuid = UUID.randomUUID().toString()
        sharedPrefs.edit().putString(CLIENT_ID, uuid).apply()
        return uuid
    }


    // endregion

    //region providers review conditions

    fun updateAppVersionNumber(currentAppVersion: Int): Boolean {
        // The default of 0 makes the first call with any positive version return true. For
        // example, saved 3 and current 4 gives true and saves 4, and a second call with 4 gives
        // false.
        val savedVersionNumber = sharedPrefs.getInt(APP_REVIEW_VERSION_NUMBER, 0)
        val didUpdate = savedVersionNumber < currentAppVersion
        if (didUpdate) {
            sharedPrefs.edit().putInt(APP_REVIEW_VERSION_NUMBER, currentAppVersion).apply()
        }
        return didUpdate
    }

    fun updatedAppReviewDebugEnabled(enabled: Boolean) {
        sharedPrefs.edit().putBoolean(APP_REVIEW_DEBUG_ENABLED, enabled).apply()
    }

    fun getAppReviewDebugEnabled(): Boolean {
        return sharedPrefs.getBoolean(APP_REVIEW_DEBUG_ENABLED, false)
    }

    fun saveAppReviewCondition(appReviewCondition: AppReviewConditions) {
        // Saved by ordinal, so it depends on the declared order of AppReviewConditions.
        sharedPrefs.edit().putInt(APP_REVIEW_CONDITION_TYPE, appReviewCondition.ordinal).apply()
        Timber.log(Log.DEBUG, "Updated App Review Condition-${appReviewCondition.name}")
    }

    fun getAppReviewCondition(): AppReviewConditions {
        val intType = sharedPrefs.getInt(
            APP_REVIEW_CONDITION_TYPE, AppReviewConditions.Unknown.ordinal
        )
        // As with getLoginType, an out-of-range saved ordinal throws.
        return AppReviewConditions.values()[intType]
    }

    fun clearAppReviewConditions() {
        // Removes only the three review keys and keeps all other state.
        sharedPrefs.edit()
            .remove(APP_REVIEW_VERSION_NUMBER)
            .remove(APP_REVIEW_CONDITION_TYPE)
            .remove(APP_REVIEW_DEBUG_ENABLED)
            .apply()
    }
    //endregion

    fun updateOfflineCheckDisabled(enabled: Boolean) {
        // The argument is saved as-is under the "disabled" key, so true means the offline check is
        // disabled.
        sharedPrefs.edit().putBoolean(
            OFFLINE_CHECK_DISABLED, enabled
        ).apply()
    }

    fun getOffLineCheckDisabled() =  sharedPrefs.getBoolean(OFFLINE_CHECK_DISABLED, false)

    companion object {
        private const val APP_REVIEW_VERSION_NUMBER = "app_review_version_number"
        private const val APP_REVIEW_CONDITION_TYPE = "app_review_condition_type"
        private const val APP_REVIEW_DEBUG_ENABLED = "app_review_debug_enabled"
        private const val OFFLINE_CHECK_DISABLED = "offline_check_disabled"

        private const val PREFS_GLO_USER = "glo_user_prefs"
        private const val PREFS_AUTH_NAME = "auth_prefs"
        private const val PREFS_AUTH_DATA = "auth_prefs.has_auth_data"
        private const val MEDITATION_TIMERS_LIST = "auth_prefs.meditation_timers_list"
        private const val PREFS_IS_HD = "auth_prefs.is_hd"
        private const val PREFS_ONBOARD_PASSED = "auth_prefs.onboard_passed"
        private const val PREFS_ONBOARD_DONT_ASK_FOR_SIGNUP = "auth_prefs.dont_ask_for_signup"
        private const val PREFS_ONBOARD_DONT_ASK_FOR_SIGNIN = "auth_prefs.dont_ask_for_signin"
        private const val PREFS_FB_TOKEN = "auth_prefs.fb_token"
        private const val CLASSES = "Classes"
        private const val COLLECTIONS = "collections"
        private const val SHELVES = "shelves"
        private const val SHELVES_TIME = "shelves_time"
        private const val LOGIN_TYPE = "login_type"
        private const val CLIENT_ID = "client_id"

        // Persisted by ordinal; add new entries only at the end, or saved values change meaning.
        enum class LoginType {
            Unknown,
            Email,
            FaceBook,
            Apple
        }

        // Also persisted by ordinal, with Unknown at index 0 as the default when nothing is saved.
        enum class AppReviewConditions {
            Unknown,
            Upgraded,
            PendingClassesCompleted,
            ClassesCompleted,
            Reviewed
        }
    }
}
