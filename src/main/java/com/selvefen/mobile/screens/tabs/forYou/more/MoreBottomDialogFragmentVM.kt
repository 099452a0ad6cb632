/*
 * View model behind a class's "more" sheet: the screen sets the current class, then each click
 * method sets a trigger LiveData that a matching method switchMaps into a CommonApi request flow.
 * Library and favorite changes push the class id into reload, which loadClass turns into a fresh
 * class fetch. Every request reads classe at trigger time, so setClass must run before any click.
 */
package com.selvefen.mobile.screens.tabs.forYou.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.selvefen.mobile.core.models.server.AddClassToLibraryRequest
import com.selvefen.mobile.core.models.server.AudioResponse
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

class MoreBottomDialogFragmentVM(
  val commonApi: CommonApi
) : ViewModel() {

  val classe = MutableLiveData<ClassEx>()

  fun setClass(classe: ClassEx) {
    this.classe.value = classe
  }

  val libraryClick = MutableLiveData<Unit>()

  fun addToLib() {
    libraryClick.value = Unit
  }

  fun library(): LiveData<Event<*>> {
    return libraryClick.switchMap<Unit, Event<*>> {
      // Without a class this falls back to "-1", which still goes through toInt below; a
      // non-numeric id makes toInt throw.
      val classId = classe.value?.`class`?.id ?: "-1"
      val queuedClass = classe.value?.queuedClass
      // A queued class is removed from the library, any other class is added to it
      queuedClass?.run {
        commonApi.deleteClass(queuedClass.id).onEach {
          if (it.status == Status.SUCCESS) reload(classId)
        }.asLiveData()
      } ?: commonApi.addClassToLibrary(AddClassToLibraryRequest(classId.toInt())).onEach {
        // Reloads only when the success response carries the nested class, so an empty success
        // leaves the shown class unchanged.
        if (it.status == Status.SUCCESS && it.data?.`class`?.`class` != null) reload(classId)
      }.asLiveData()
    }
  }

  val favoriteClick = MutableLiveData<Unit>()

  fun addToFavorite() {
    favoriteClick.value = Unit
  }

  fun favorites(): LiveData<Event<*>> {
    return favoriteClick.switchMap<Unit, Event<*>> {
      // Falls back to an empty id when no class is set.
      val classId = classe.value?.`class`?.id ?: ""
      val favoritedClass = classe.value?.favoritedClass
      favoritedClass?.run {
        commonApi.deleteFavorite(classe.value?.favoritedClass?.id!!).onEach {
          // Reloads on any settled status, error included, so the sheet re-reads the server state
          // either way.
          if (it.status != Status.LOADING) reload(classId)
        }.asLiveData()
      } ?: commonApi.addFavorite(classId).onEach {
        if (it.status != Status.LOADING) reload(classId)
      }.asLiveData()
    }
  }

  val reload = MutableLiveData<String>()
  fun reload(classId: String) {
    reload.value = classId
  }

  fun loadClass(): LiveData<Event<ClassResponse>> {
    // switchMap drops the previous fetch when a new id arrives, so only the latest reload is
    // delivered.
    return reload.switchMap { classId ->
      commonApi.getClassById(classId).asLiveData()
    }
  }

  val downloadClick = MutableLiveData<Unit>()
  fun downloadClick() {
    downloadClick.value = Unit
  }

  fun downloadVideo(): LiveData<Event<VideoResponse>> {
    // Video and audio share downloadClick, so one click starts both requests.
    return downloadClick.switchMap {
      val video = classe.value?.`class`?.video
      val flow: Flow<Event<VideoResponse>> = if (video != null) {
        commonApi.video(classe.value?.`class`?.video?.id!!)
      } else {
        // A class without video yields an empty flow, so this LiveData emits nothing for that
        // click.
        emptyFlow()
      }
      flow.asLiveData()
    }
  }

  fun downloadAudio(): LiveData<Event<AudioResponse>> {
    return downloadClick.switchMap {
      val audio = classe.value?.`class`?.audio
      val flow: Flow<Event<AudioResponse>> = if (audio != null) {
        commonApi.audio(classe.value?.`class`?.audio?.id!!)
      } else {
        emptyFlow()
      }
      flow.asLiveData()
    }
  }

}
