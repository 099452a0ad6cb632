/*
 * Checks the app's core layer apart from its screens. This covers the Koin graph the application
 * starts, and how Prefs keeps the session and login type. It also covers the access rules derived
 * from a user's status, the authenticator's retry after a 401, the event bus, time formatting and
 * Video parcelling. The me helper builds a MeResponse by position, so tests can vary just the
 * status and the token. Shared objects such as Prefs are resolved through GlobalContext.
 */
package com.selvefen.mobile

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.EventBroadcastManager.RxBroadCastEvent
import com.selvefen.mobile.core.models.GloUserStatus
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.Video
import com.selvefen.mobile.core.remote.TokenAuthenticator
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.getTimeCode
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.isGuestUser
import com.selvefen.mobile.core.utilities.isLoggedInAndPaid
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreLayerTest {

    private fun me(status: GloUserStatus?, token: String? = "t1") = MeResponse(
        token, MeResponse.User(
            MeResponse.User.Attributes(
                null, null, null, null, null, null, null, null, null, null, null, null, "a@b.c",
                null, null, "Ann", null, null, null, null, null, "Lee", null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, status,
                null, null, null, null, null, null, null, "7001"
            ), "7001", null, "users"
        )
    )

    /**
     * instanceRegistry is internal Koin API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun appStartsKoinAndEveryDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(App.instance === app)
        val koin = GlobalContext.get()
        // The registered factories, deduplicated through a set. More than 50 are expected, and
        // each is resolved by its primary type, so a definition that throws or lacks a dependency
        // fails the test.
        val factories = koin.instanceRegistry.instances.values.toSet()
        assertTrue(factories.size > 50)
        factories.forEach { assertNotNull(koin.get<Any>(it.beanDefinition.primaryType, null, null)) }
    }

    @Test
    fun prefsKeepAuthDataAndLoginType() {
        val prefs = GlobalContext.get().get<Prefs>()
        assertFalse(prefs.isLoggedIn())
        // Stores a paid user and the Apple login type; either is enough to read back, and
        // isLoggedIn turns true.
        prefs.putAuthData(me(GloUserStatus.paid_user))
        prefs.saveLoginType(Prefs.Companion.LoginType.Apple)
        assertTrue(prefs.isLoggedIn())
        assertEquals("7001", prefs.authData?.user?.data?.id)
        assertEquals(Prefs.Companion.LoginType.Apple, prefs.getLoginType())
        assertTrue(prefs.isLoggedInAndPaid)
        // clear() resets both auth data and login type; the type then reads Unknown rather than
        // null.
        prefs.clear()
        assertFalse(prefs.isLoggedIn())
        assertEquals(Prefs.Companion.LoginType.Unknown, prefs.getLoginType())
    }

    @Test
    fun fullAccessAndGuestFollowTheUserStatus() {
        // The five statuses that grant full access. Every other value, guest included, must not,
        // and each assertion is labelled with the status name so a failure says which one.
        val paid = setOf(
            GloUserStatus.trial_user, GloUserStatus.paid_user, GloUserStatus.free_user,
            GloUserStatus.before_hold, GloUserStatus.suspend_before_billing_cycle
        )
        GloUserStatus.values().forEach {
            assertEquals(it.name, it in paid, me(it).hasFullAccess())
            // guest is the only status that counts as a guest user.
            assertEquals(it.name, it == GloUserStatus.guest, me(it).isGuestUser())
        }
        // A profile with no status at all grants no access.
        assertFalse(me(null).hasFullAccess())
    }

    @Test
    fun aRefusedRequestIsRetriedWithTheStoredBearerToken() {
        val prefs = GlobalContext.get().get<Prefs>()
        prefs.putAuthData(me(GloUserStatus.paid_user))
        // A made-up 401 for a request to the backend's me endpoint. authenticate gets no route
        // (null) and must return a retry carrying the stored token "t1" as a Bearer header.
        val request = Request.Builder().url(RobolectricApp.backend.baseUrl() + "me").build()
        val refused = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        assertEquals("Bearer t1", TokenAuthenticator(prefs).authenticate(null, refused).header("Authorization"))
    }

    @Test
    fun eventBusDeliversToSubscribersAndReplaysTheStickyEvent() {
        // A fresh bus, not the one from Koin, so these events reach no app subscriber.
        val bus = EventBroadcastManager()
        val seen = mutableListOf<RxBroadCastEvent>()
        bus.sendEvent(RxBroadCastEvent.online) // nobody listens yet: lost
        val subscription = bus.sharedBroadCastEventsReceiver.subscribe { seen.add(it) }
        bus.sendEvent(RxBroadCastEvent.showReauth)
        // Nothing sent after dispose arrives, so seen holds only showReauth.
        subscription.dispose()
        bus.sendEvent(RxBroadCastEvent.offline)
        assertEquals(listOf(RxBroadCastEvent.showReauth), seen)

        // Sent before anyone subscribes, yet blockingFirst still gets it: the sticky stream hands
        // its latest event to later subscribers.
        bus.sendStickyEvent(RxBroadCastEvent.updateAppReviewStatus)
        val late = bus.sharedStickyBroadCastEventsReceiver.blockingFirst()
        assertEquals(RxBroadCastEvent.updateAppReviewStatus, late)
    }

    @Test
    fun timeFormatting() {
        // 90061000 ms is 25 h 1 min 1 s, yet the code reads 01:01:01, so hours wrap after a day;
        // negative input gives all zeros.
        assertEquals("01:01:01", getTimeCode(90061000))
        assertEquals("00:00:00", getTimeCode(-5))
        // 3723000 ms is 1 h 2 min 3 s. 86700000 ms is 86400000 plus 300000, that is 1 day and 5
        // min; the zero hours and seconds are left out, along with a trailing space.
        assertEquals("1 hrs , 2 min , 3 sec", getDurationBreakdown(3723000))
        assertEquals("1 days , 5 min ", getDurationBreakdown(86_700_000))
    }

    @Test
    fun aVideoComesBackFromAParcelWithItsPreviewList() {
        // The preview list is passed empty so the round trip must keep it an empty list.
        val video = Video(600, true, "v1", null, null, "poster", null, listOf(), "ready", "thumb", "video", null)
        val parcel = Parcel.obtain()
        video.writeToParcel(parcel, 0)
        // Rewinding to the start is needed before reading, as the write left the position at the
        // end.
        parcel.setDataPosition(0)
        assertEquals(video, Video.createFromParcel(parcel))
        parcel.recycle()
    }
}
