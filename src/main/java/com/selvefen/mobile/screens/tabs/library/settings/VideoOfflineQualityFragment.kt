/*
 * Lets the user pick offline video quality with two radio buttons backed by the HD flag in Prefs.
 * When the view is created, the stored flag selects high or low, and every later change writes the
 * flag back.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

import org.koin.android.ext.android.getKoinScope

import kotlin.LazyThreadSafetyMode

class VideoOfflineQualityFragment : Fragment(R.layout.video_quality_fragment) {


  val prefs: Prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoinScope().get<Prefs>()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val close: ImageView = requireView().findViewById(R.id.close)
    close.setDebouncedClickListener {
      back()
    }
    // The saved choice is checked before the listener is attached, so restoring it does not write
    // Prefs again.
    requireView().findViewById<RadioGroup>(R.id.radios).check(
      when (prefs.isHD()) {
        true -> R.id.high
        false -> R.id.low
      }
    )
    requireView().findViewById<RadioGroup>(R.id.radios).setOnCheckedChangeListener { group, checkedId ->
      prefs.putHD(when (checkedId) {
        R.id.high -> true
        else -> false
      })
    }
  }
}
