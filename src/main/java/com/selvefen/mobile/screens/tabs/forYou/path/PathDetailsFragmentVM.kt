/*
 * Keeps the path details screen state. loadPaths emits on load, and paths() switches to a fresh
 * CommonApi.paths() stream on each emission, dropping the previous stream. path holds the Path
 * chosen through setPath.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.models.server.PathsResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi

class PathDetailsFragmentVM(val commonApi: CommonApi) : ViewModel() {
    val load = MutableLiveData<Unit>()
    val path = MutableLiveData<Path>()

    fun loadPaths() {
        // Each call triggers a new fetch, even when a load has already run. Setting value this way
        // must happen on the main thread.
        load.value = Unit
    }

    /**
     * Each call builds a new switchMap chain, and nothing is fetched until load has a value.
     */
    fun paths(): LiveData<Event<PathsResponse>> = load.switchMap {
        commonApi.paths().asLiveData()
    }

    fun setPath(pathSet: Path) {
        path.value = pathSet
    }
}
