/*
 * Shows the legal screen: the terms, privacy and billing-terms texts each open a web page in
 * WebViewFragment, and the close icon navigates back. Pages are hosted by this fragment's child
 * fragment manager, so they belong to this screen's lifecycle rather than the activity's. Clicks
 * go through the debounced listener, so a quick double tap does not open a page twice.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.auth.WebViewFragment
import org.koin.android.ext.android.inject

class LegalFragment: Fragment(R.layout.legal_fragment) {

    val prefs: Prefs by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvTerms).setDebouncedClickListener {
            WebViewFragment.start("https://www.site-alpha.example/termsandconditions?text_only=true", childFragmentManager)
        }

        requireView().findViewById<TextView>(R.id.tvPrivacy).setDebouncedClickListener {
            WebViewFragment.start("https://www.site-beta.example/privacy?text_only=true", childFragmentManager)
        }

        requireView().findViewById<TextView>(R.id.tvBillingTerms).setDebouncedClickListener {
            // Billing terms open the same address as the terms-and-conditions link above.
            WebViewFragment.start("https://www.site-alpha.example/termsandconditions?text_only=true", childFragmentManager)
        }

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            back()
        }
    }
}
