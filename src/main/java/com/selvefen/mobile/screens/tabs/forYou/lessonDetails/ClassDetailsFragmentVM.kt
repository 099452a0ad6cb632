/*
 * Drives the class details screen by turning input values into server requests and choosing which
 * media address to play. Each request kind pairs a MutableLiveData trigger with a function that
 * switchMaps it onto a CommonApi call converted by asLiveData. Setting a trigger starts a fetch,
 * and the result reaches whoever observes the mapped LiveData. Each call to one of those functions
 * builds a new mapped chain, so the screen should observe the returned LiveData once and then push
 * ids or requests. The two URI helpers read subscription state from Prefs and log a paywall event
 * when they hand out a preview.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.AddNoteRequest
import com.selvefen.mobile.core.models.server.AddNoteResponse
import com.selvefen.mobile.core.models.server.AudioResponse
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.DeleteNoteRequest
import com.selvefen.mobile.core.models.server.MusicResponse
import com.selvefen.mobile.core.models.server.UpdateNoteRequest
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.utilities.OfflineUtils

import timber.log.Timber

class ClassDetailsFragmentVM(
    val commonApi: CommonApi,
    val mixPanelLogger: MixPanelLogger
) : ViewModel() {

    val startLoadAudioById = MutableLiveData<String>()

    /**
     * A null id is dropped, leaving the trigger and any running load unchanged.
     */
    fun startLoadAudio(id: String?) {
        id?.let {
            startLoadAudioById.value = it
        }
    }

    /**
     * When the id changes, switchMap stops observing the previous request's LiveData, so only the
     * latest id's response is delivered.
     */
    fun audio(): LiveData<Event<AudioResponse>> = startLoadAudioById.switchMap {
        commonApi.audio(it).asLiveData()
    }

    val startLoadMusicById = MutableLiveData<String>()

    fun setLoadMusic(id: String?) {
        id?.let {
            startLoadMusicById.value = it
        }
    }

    fun music(): LiveData<Event<MusicResponse>> = startLoadMusicById.switchMap {
        commonApi.music(it).asLiveData()
    }

    var musicResponse: MusicResponse? = null

    val reload = MutableLiveData<String>()

    /**
     * Setting the same class id again still emits, so this triggers a fresh fetch of the class.
     */
    fun reloadById(classId: String) {
        reload.value = classId
    }

    fun loadClass(): LiveData<Event<ClassResponse>> = reload.switchMap {
        commonApi.getClassById(it).asLiveData()
    }

    val addNote = MutableLiveData<AddNoteRequest>()

    /**
     * The setter and the result getter share the name addNote and differ only by the parameter;
     * updateNote and deleteNote follow the same pattern.
     */
    fun addNote(note: AddNoteRequest) {
        this.addNote.value = note
    }

    fun addNote(): LiveData<Event<AddNoteResponse>> = addNote.switchMap {
        commonApi.addNote(it).asLiveData()
    }

    val updateNote = MutableLiveData<UpdateNoteRequest>()

    fun updateNote(note: UpdateNoteRequest) {
        this.updateNote.value = note
    }

    fun updateNote(): LiveData<Event<AddNoteResponse>> = updateNote.switchMap {
        commonApi.updateNote(it).asLiveData()
    }

    val deleteNote = MutableLiveData<DeleteNoteRequest>()

    fun deleteNote(note: DeleteNoteRequest) {
        this.deleteNote.value = note
    }

    fun deleteNote(): LiveData<Event<Unit>> = deleteNote.switchMap {
        commonApi.deleteNote(it).asLiveData()
    }

    val videoIdInput = MutableLiveData<String>()

    fun setVideoId(videoId: String?) {
        videoId?.let { videoIdInput.value = it }
    }

    fun loadVideoById(): LiveData<Event<VideoResponse>> = videoIdInput.switchMap {
        commonApi.video(it).asLiveData()
    }

    // Prefers a downloaded copy; otherwise the full stream for subscribers, the preview for others.
    fun getVideoUri(prefs: Prefs, context: Context, args: ClassDetailsFragmentArgs, videoResponse: VideoResponse): String? {
        // Missing auth data counts as no full access.
        val authData = prefs.getAuthData()
        val isFullAccess = authData?.hasFullAccess() ?: false
        val offlineVideoFile = OfflineUtils.getOfflineVideoForClass(context, args.classe)

        val offlineUri = offlineVideoFile?.toString()
        val signedUrls = videoResponse.signedUrls
        // For example, a subscriber gets signedUrls.hls and anyone else gets signedUrls.preview;
        // either is null when the response has no signedUrls.
        val remoteVideoUrlBasedOnSubscriptionStatus =
            if (isFullAccess) {
                signedUrls?.hls
            } else {
                signedUrls?.preview
            }

        Timber.d("remoteVideoUrlBasedOnSubscriptionStatus:$remoteVideoUrlBasedOnSubscriptionStatus")

        // The paywall event fires only when a non-subscriber with no downloaded copy is actually
        // given a preview URL.
        if (!isFullAccess && offlineUri == null && remoteVideoUrlBasedOnSubscriptionStatus != null) {
            mixPanelLogger.classLogger.logClassPaywallTriggered(args.classe)
        }

        // A downloaded file wins even without full access, so a non-subscriber with a saved copy
        // gets the local path and no event is logged.
        return offlineUri ?: remoteVideoUrlBasedOnSubscriptionStatus
    }


    fun getSoundTrackUri(
        prefs: Prefs,
        args: ClassDetailsFragmentArgs,
        musicResponse: MusicResponse?
    ): String? {
        val authData = prefs.getAuthData()
        val isFullAccess = authData?.hasFullAccess() ?: false
        // A null musicResponse yields null and skips the paywall event.
        val remoteSoundtrackUrlBasedOnSubscriptionStatus = musicResponse?.let {
            if (isFullAccess) {
                it.signedUrls?.attributes?.urls?.full
            } else {
                it.signedUrls?.attributes?.urls?.preview
            }
        }
        // Unlike video, there is no offline check here, so every non-subscriber who receives a
        // preview soundtrack URL triggers the event.
        if (!isFullAccess && remoteSoundtrackUrlBasedOnSubscriptionStatus != null) {
            mixPanelLogger.classLogger.logClassPaywallTriggered(args.classe)
        }
        return remoteSoundtrackUrlBasedOnSubscriptionStatus
    }
}
