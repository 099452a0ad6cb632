/*
 * ViewModel behind the collection options dialog. The click methods write Unit into trigger
 * LiveData, and delete() and follow() switchMap each trigger into an API flow exposed as LiveData.
 * The fragment must observe those results and call setCollection before any click.
 * saveUserCollection stores the collection in prefs, caches its images and starts per-class video
 * downloads.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.selvefen.mobile.App
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.models.server.CollectionFollowRequest
import com.selvefen.mobile.core.models.server.CollectionResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.utilities.OfflineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CollectionOptionsFragmentVM(val pref: Prefs, val registeredApi: RegisteredApi, val commonApi: CommonApi) :
    ViewModel() {
    val deleteClick = MutableLiveData<Unit>()
    val followClick = MutableLiveData<Unit>()

    val collection = MutableLiveData<Collection>()

    fun setCollection(colleciton: Collection) {
        this.collection.value = colleciton
    }

    fun deleteCollection() {
        deleteClick.value = Unit
    }

    // Unfollows a followed collection, otherwise deletes the user's own collection
    fun delete(): LiveData<Event<*>> = deleteClick.switchMap {
        // The !! calls throw NullPointerException if no collection, or a collection without an id,
        // was set before the click.
        val key = collection.value!!.id!!
        (if (collection.value?.followed == true) {
            commonApi.collectionUnfollow(CollectionFollowRequest(key))
        } else {
            registeredApi.deleteCollections(key)
        } as Flow<Event<*>>).asLiveData()

    }

    fun followCollection() {
        followClick.value = Unit
    }

    /**
     * Each follow click starts a fresh request, and switchMap drops the source of the previous
     * click.
     */
    fun follow(): LiveData<Event<CollectionResponse>> = followClick.switchMap {
        val key = collection.value!!.id!!
        commonApi.collectionFollow(CollectionFollowRequest(key)).asLiveData()
    }

    fun saveUserCollection(collection: Collection, callback: () -> Unit) {
        pref.addCollection(collection)

        // The cover image, every cover image and the creator avatar are gathered, and null entries
        // are kept as they are.
        val list = arrayListOf<String?>()
        list.add(collection.assets?.coverImage)
        list.addAll(collection.assets?.coverImages ?: emptyList())
        list.add(collection.creator?.teacher?.avatarImage)
        OfflineUtils.cacheImages(App.instance, list.toList())
        // One coroutine runs per non-null class in viewModelScope, so pending downloads are
        // cancelled when the ViewModel is cleared.
        collection.classes?.filterNotNull()?.forEach { vClass ->
            this@CollectionOptionsFragmentVM.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    vClass.`class`?.video?.id
                        ?.let { videoId ->
                            commonApi.video(videoId)
                                .filter { it.status == Status.SUCCESS }
                                .map { it.data }
                                .filterNotNull()
                                .collect { videoResponse ->
                                    (if (pref.isHD()) videoResponse.signedUrls?.`1080p`
                                    else videoResponse.signedUrls?.`720p`)?.let { url ->
                                        OfflineUtils.downloadClass(App.instance, vClass.`class`!!, url, true)
                                        Log.d("CODF", "Downloaded Collection With Class Id:$videoId")
                                    }
                                }
                        }

                }
            }
        }

        // The callback runs right after the coroutines are launched, before any download
        // completes.
        callback.invoke()
    }
}
