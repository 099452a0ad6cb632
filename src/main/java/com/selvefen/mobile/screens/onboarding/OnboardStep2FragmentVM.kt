/*
 * Fetches the icon images named in the onboarding data and publishes them through LiveData as one
 * map from URL to drawable. A caller sets onboardingData first, then calls loadIcons with a view
 * that scopes the Glide requests. Each request reports back through its own target, and a shared
 * counter decides when every request has ended, so the map is posted once per call.
 */
package com.selvefen.mobile.screens.onboarding

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selvefen.mobile.core.models.server.OnboardingResponse

class OnboardStep2FragmentVM : ViewModel() {
    /**
     * Must be set before loadIcons; while it is null, loadIcons returns without starting any
     * request.
     */
    var onboardingData: OnboardingResponse? = null
    /**
     * Receives the map once per loadIcons call, after every request has succeeded or failed; URLs
     * that failed to load are simply absent from it.
     */
    var iconsList: MutableLiveData<Map<String, Drawable>> = MutableLiveData()

    fun loadIcons(view: View) {
        val data = onboardingData ?: return

        // Icon URLs of the first suggestion that has outcomes
        val mapData = data.suggestions?.filter {
            (it?.outcomes?.size ?: 0) > 0
        }?.firstOrNull()?.outcomes?.filterNotNull()?.map { it.assets?.png }?.filterNotNull()

        // Shared by all callbacks of this call and holds only successful loads, keyed by URL, so a
        // URL listed twice keeps a single entry.
        val mapResult : MutableMap<String /* url icon */, Drawable /* icon */> = mutableMapOf()
        // Counts successes and failures together, and the map is posted when it reaches
        // mapData.size; with an empty URL list no request runs, so nothing is posted.
        var finishedCount = 0

        if (mapData != null) {
            for (pngLink in mapData) {
                // Glide.with(view) ties each request to the view's lifecycle, overrideOf(44, 44)
                // decodes the image at 44 by 44 pixels, and DiskCacheStrategy.ALL keeps both the
                // source and the resized data on disk.
                Glide
                    .with(view)
                    .load(Uri.parse(pngLink))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.overrideOf(44, 44))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            println("on resource ready: $pngLink")
                            mapResult[pngLink] = resource
                            finishedCount++

                            // Publish once every icon request has finished
                            if (finishedCount == mapData.size) {
                                iconsList.value = mapResult
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            println("should cleared on load drawable")
                        }

                        // A failure still advances the counter, so one bad URL does not keep the
                        // remaining icons from being published.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            println("on load failed: $pngLink")
                            finishedCount++
                            if (finishedCount == mapData.size) {
                                iconsList.value = mapResult
                            }
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            println("on load started: $pngLink")
                        }
                    })
            }
        }
    }
}
