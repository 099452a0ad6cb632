/*
 * Robolectric tests of a class's details screen as free, paid and logged-out users see it. They
 * cover the details and guest access, where the More sheet routes each user, library and favourite
 * toggles, playback URLs, notes and collections. Each test starts from signInNewUser, opens the
 * class through openClass and drives it with tap and find. It then checks the screen text and,
 * through the server helper, what the server holds for class 103. writeNote and playedUrl wrap the
 * note sheet and the player intent that several tests share.
 */
package com.selvefen.mobile.foryou

import com.selvefen.mobile.R
import com.selvefen.mobile.activities.LocalPlayerActivity
import com.selvefen.mobile.screens.auth.SignInAuthFragment
import com.selvefen.mobile.screens.dialogs.join_us_dialog.JoinUsDialog
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.AddToNewNoteDialog
import com.google.android.material.textfield.TextInputLayout
import com.selvefen.mobile.core.models.server.CreateCollectionRequest
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewCollectionDialog
import com.selvefen.mobile.screens.tabs.forYou.collectionDialog.AddToNewExistingCollectionDialog
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.shown
import com.selvefen.mobile.shownFragments
import com.selvefen.mobile.signInNewUser
import com.selvefen.mobile.waitUntil
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Class details and what a user does with a class. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ClassTest {

    @Test
    fun classDetailsShowTheClassForSignedInAndLoggedOutUsers() {
        // A free user still sees the instructor and the schedule button.
        signInNewUser()
        val app = openClass()
        assertNotNull(find(app, "Tomas Ferrer"))
        assertNotNull(find(app, "SCHEDULE"))

        // asGuestAfter wipes the stored login and finishes this activity, so openClass below
        // launches a logged-out app.
        asGuestAfter(app)
        val guest = openClass()
        assertNotNull(find(guest, "Sunrise Flow"))
    }

    @Test
    fun theMoreSheetIsForFullAccessGuestsJoinLoggedOutUsersSignIn() {
        signInNewUser()
        val app = openClass()
        tap(app, "MORE")
        // Without full access, MORE leads to the paywall instead of the sheet.
        waitUntil(what = "the paywall") { shown<JoinUsDialog>(app) != null }

        asGuestAfter(app)
        @Suppress("DEPRECATION")   // on a device the SDK's own init provider does this; the sign-in screen needs it
        com.facebook.FacebookSdk.sdkInitialize(app.applicationContext)
        // A logged-out user tapping MORE is sent to sign in instead.
        val out = openClass()
        tap(out, "MORE")
        waitUntil(what = "the sign-in") { shown<SignInAuthFragment>(out) != null }
    }

    @Test
    fun libraryAndFavouritesFlipFromTheMoreSheet() {
        signInNewUser(paid = true)
        val app = openClass()
        tap(app, "MORE")
        // Waiting for the label as well as the fragment makes sure the sheet has its content
        // before the tap.
        waitUntil(what = "the sheet") { shown<MoreBottomDialogFragment>(app) != null && find(app, "Add to library") != null }
        tap(app, "Add to library")
        waitUntil(what = "the library label") { find(app, "Remove from library") != null }
        tap(app, "Add to favorites")
        waitUntil(what = "the favourites label") { find(app, "Remove from favorites") != null }
        // Both flags are read back from the server after the two taps and before the library one
        // is flipped back.
        val saved = server { classesById(userId(), "103") }?.`class`
        assertTrue(saved?.queuedClass != null && saved.favoritedClass != null)
        tap(app, "Remove from library")
        waitUntil(what = "the library label back") { find(app, "Add to library") != null }
    }

    @Test
    fun theVideoPlaysInFullWithFullAccessAndAsAPreviewWithout() {
        signInNewUser()
        val app = openClass()
        playThumbnail(app)
        // A free user's player gets a URL containing preview.
        assertTrue(playedUrl(app).contains("preview"))

        // A second signInNewUser switches to a paid user, and openClass launches the app again;
        // the same class must then yield a URL containing full.
        signInNewUser(paid = true)
        val paid = openClass()
        playThumbnail(paid)
        assertTrue(playedUrl(paid).contains("full"))
    }

    @Test
    fun aNoteIsAddedEditedAndDeleted() {
        signInNewUser(paid = true)
        val app = openClass()
        tap(app, "+ ADD NOTE")
        writeNote(app, "Keep the knees soft")
        waitUntil(what = "the note") { find(app, "Keep the knees soft") != null }
        // The note is checked on the server, not only on screen.
        assertEquals("Keep the knees soft", server { classesById(userId(), "103") }?.`class`?.userClassNote?.note)
        tap(app, "EDIT")
        writeNote(app, "Slower breath")
        waitUntil(what = "the edited note") { find(app, "Slower breath") != null }
        tap(app, "DELETE")
        waitUntil(what = "the note gone") { find(app, "+ ADD NOTE") != null }
        // Deleting must clear the note on the server as well.
        assertEquals(null, server { classesById(userId(), "103") }?.`class`?.userClassNote?.note)
    }

    @Test
    fun anEmptyNoteIsNotSent() {
        signInNewUser(paid = true)
        val app = openClass()
        tap(app, "+ ADD NOTE")
        waitUntil(what = "the note sheet") { shown<AddToNewNoteDialog>(app) != null }
        // Saving with nothing typed, then again with an empty string, must leave the add button in
        // place and no note on the server.
        tap(app, "SAVE")   // nothing typed
        tap(app, "+ ADD NOTE")
        writeNote(app, "")
        assertNotNull(find(app, "+ ADD NOTE"))
        assertEquals(null, server { classesById(userId(), "103") }?.`class`?.userClassNote?.note)
    }

    @Test
    fun aClassGoesIntoANewAndIntoAnExistingCollection() {
        signInNewUser(paid = true)
        // The existing collection is created on the server before the app opens, so the picker can
        // list it.
        server { createCollections(CreateCollectionRequest("Mornings", null)) }
        val app = openClass()
        tap(app, "MORE")
        tap(app, "Add to new collection")
        waitUntil(what = "the new collection sheet") { shown<AddToNewCollectionDialog>(app) != null }
        // Text is set straight into the field's EditText rather than typed.
        shown<AddToNewCollectionDialog>(app)!!.requireView().findViewById<TextInputLayout>(R.id.tilCollectionName).editText!!.setText("Evening set")
        tap(app, "CREATE")
        waitUntil(what = "the sheet closed") { shown<AddToNewCollectionDialog>(app) == null }
        tap(app, "MORE")
        tap(app, "Add to existing collection")
        waitUntil(what = "the user's collections") { find(app, "Mornings") != null }
        tap(app, "Mornings")
        tap(app, "SAVE")
        waitUntil(what = "the sheet closed") { shown<AddToNewExistingCollectionDialog>(app) == null }
        // Maps each collection name to its class ids; both collections must hold exactly class
        // 103.
        val held = server { getCollections(0, 100) }?.collections.orEmpty().associate { it?.collection?.name to it?.collection?.classes?.map { c -> c?.`class`?.id } }
        assertEquals(listOf("103"), held["Evening set"])
        assertEquals(listOf("103"), held["Mornings"])
    }

    /**
     * Waits for the note sheet, sets its text and taps SAVE; callers wait for the result
     * themselves.
     */
    private fun writeNote(app: FragmentActivity, text: String) {
        waitUntil(what = "the note sheet") { shown<AddToNewNoteDialog>(app) != null }
        shown<AddToNewNoteDialog>(app)!!.requireView().findViewById<TextInputLayout>(R.id.tilNote).editText!!.setText(text)
        tap(app, "SAVE")
    }

    private fun playedUrl(app: FragmentActivity): String {
        // Takes the next started intent past permission requests, checks that it targets
        // LocalPlayerActivity and returns its url extra. It fails if the intent or the extra is
        // missing.
        val intent = nextStarted(app)!!
        assertEquals(LocalPlayerActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("url")!!
    }
}
