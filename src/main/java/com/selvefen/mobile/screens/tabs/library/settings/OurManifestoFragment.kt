/*
 * A full-screen page that shows the text its layout carries; the only behaviour wired here is the
 * close icon.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener

/**
 * Shows the manifesto text (string our_manifesto_text).
 */
class OurManifestoFragment : Fragment(R.layout.our_manifesto_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() returns the view just passed in, because onViewCreated runs once it
        // exists; the debounced listener calls back().
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener { back() }
    }
}
