/*
 * Drives the app's own API clients, taken from the global Koin container, against the backend and
 * checks the results the screens rely on. These cover sign-up and stored profile, error codes,
 * favourites, collections, and class search with paging. Each client call returns a Flow. The
 * result helper blocks until the flow completes and keeps only its last emission, so every
 * assertion reads the final value. Tests that need an account first sign a fresh user in, which
 * leaves Prefs logged in, as the first test asserts.
 */
package com.selvefen.mobile

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.GloUserStatus
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import com.selvefen.mobile.core.utilities.hasFullAccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's own API clients against the local backend. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    /**
     * Looked up on every access, so each test uses whatever global Koin context is current at that
     * moment rather than one captured when the class was built.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Blocks the test thread until the flow completes and returns its final emission; a flow that
     * never completes hangs the test, and an empty one throws NoSuchElementException.
     */
    private fun <T> Flow<T>.result() = runBlocking { last() }

    @Test
    fun registerLogInAndGetMeStoresTheUser() {
        val email = signInNewUser(name = "Ann Lee")
        val prefs = koin.get<Prefs>()
        assertTrue(prefs.isLoggedIn())
        val me = koin.get<RegisteredApi>().getMe().result()
        assertEquals(Status.SUCCESS, me.status)
        // The stored token is copied into the fetched profile before saving, so replacing the auth
        // data with the server's user record keeps the session token.
        prefs.putAuthData(me.data!!.copy(token = prefs.authData?.token))
        val user = prefs.authData?.user?.data!!
        assertEquals(email, user.email)
        // The name given as "Ann Lee" comes back with first name "Ann".
        assertEquals("Ann", user.firstName)
        // a new user is not paid; only the server's own test call changes that
        assertEquals(GloUserStatus.guest, user.status)
        assertFalse(prefs.authData!!.hasFullAccess())
        // Marks the account paid on the backend only; the next getMe must report full access
        // without a new login, so access follows the status of each fetched profile.
        RobolectricApp.backend.setUserPaid(email, true)
        assertTrue(koin.get<RegisteredApi>().getMe().result().data!!.hasFullAccess())
    }

    @Test
    fun wrongPasswordAndDuplicateEmailAreErrorsTheScreensRead() {
        val email = signInNewUser()
        val api = koin.get<UnregisteredApi>()
        // A wrong password is an ERROR with HTTP 400, not a success carrying an empty user.
        val login = api.login(email, "wrong-password").result()
        assertEquals(Status.ERROR, login.status)
        assertEquals(400, login.statusCode)
        // Registering an e-mail that already exists yields 409, and the error message keeps the
        // raw JSON body with its status field, which is where this check finds it.
        val again = api.register("", email, "Ann", "Lee", "false", "password1", "1").result()
        assertEquals(409, again.statusCode)
        assertTrue(again.error?.message!!.contains("\"status\":409"))
    }

    @Test
    fun favouriteRoundTrip() {
        signInNewUser()
        val api = koin.get<CommonApi>()
        // Re-fetches page 1 (up to 20 entries) on each call; the !! on every element fails the
        // test if the server sends a null entry.
        fun favourites() = api.getFavorites("", 1, 20).result().data!!.classes!!.map { it!! }
        assertEquals(Status.SUCCESS, api.addFavorite("103").result().status)
        // A new user has no favourites, so after adding class 103 single() demands exactly one.
        val saved = favourites().single()
        assertEquals("103", saved.`class`.id)
        // the screens remove a favourite by its record id (favoritedClass.id)
        assertEquals(Status.SUCCESS, api.deleteFavorite(saved.favoritedClass!!.id!!).result().status)
        assertEquals(emptyList<ClassEx>(), favourites())
    }

    @Test
    fun collectionCreateRenameDelete() {
        signInNewUser()
        val common = koin.get<CommonApi>()
        val registered = koin.get<RegisteredApi>()
        // The created collection's id is kept because both the update and the later lookups go by
        // it.
        val created = common.createCollection("Mornings", null).result().data!!.collection
        val id = created.id!!
        // One request replaces both the name and the class list: "Mornings" becomes "Evenings"
        // holding only class 101.
        registered.updateCollection(
            com.selvefen.mobile.core.models.server.UpdateCollectionRequest(id, "Evenings", mutableListOf("101"), null)
        ).result()
        // Found by id rather than position; single fails on a missing or duplicated collection
        // alike.
        val listed = common.collections().result().data!!.collections!!.single { it!!.collection?.id == id }!!.collection!!
        assertEquals("Evenings", listed.name)
        assertEquals(listOf("101"), listed.classes!!.map { it!!.`class`!!.id })
        assertEquals(Status.SUCCESS, registered.deleteCollections(id).result().status)
        // none() passes only if no listed collection still has the deleted id.
        assertTrue(common.collections().result().data!!.collections!!.none { it!!.collection?.id == id })
    }

    @Test
    fun classSearchFiltersAndPages() {
        val api = koin.get<UnregisteredApi>()
        // A page size of 100 must cover the whole catalogue here, since the page's size is
        // compared with meta.totalRecords.
        val all = api.searchClasses("", "", null, 1, 100).result().data!!
        val total = all.meta!!.totalRecords!!
        assertEquals(total, all.classes!!.size)
        val page1 = api.searchClasses("", "", null, 1, 5).result().data!!
        val page2 = api.searchClasses("", "", null, 2, 5).result().data!!
        assertEquals(total, page1.meta!!.totalRecords)
        assertEquals(5, page1.classes!!.size)
        // Two pages of 5 must share no id; rows repeated across pages would show up as a non-empty
        // intersection.
        assertTrue(page1.classes!!.map { it!!.id }.intersect(page2.classes!!.map { it!!.id }.toSet()).isEmpty())
        // The query "duration:10" must narrow the set: non-empty, smaller than the total, and
        // every class 10 or less.
        val short = api.searchClasses("duration:10", "", null, 1, 100).result().data!!
        assertTrue(short.classes!!.isNotEmpty() && short.classes!!.size < total)
        assertTrue(short.classes!!.all { it!!.duration!! <= 10 })
    }
}
