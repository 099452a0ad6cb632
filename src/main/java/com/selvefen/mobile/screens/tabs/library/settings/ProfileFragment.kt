/*
 * Fills a profile page from the auth data stored in Prefs once its view exists, and wires the
 * close icon to back().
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
import org.koin.android.ext.android.inject

/**
 * The signed-in user's name and e-mail, as stored in Prefs.
 */
class ProfileFragment : Fragment(R.layout.profile_fragment) {
    val prefs: Prefs by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener { back() }

        // If any link in the chain is missing (no auth data, no user or no data), user is null,
        // and both fields then show empty text.
        val user = prefs.authData?.user?.data
        // Missing name parts are dropped before joining, so a firstName of "Ann" with no lastName
        // shows "Ann" with no trailing space, and with both missing the text is "".
        requireView().findViewById<TextView>(R.id.tvName).text =
            listOfNotNull(user?.firstName, user?.lastName).joinToString(" ")
        requireView().findViewById<TextView>(R.id.tvEmail).text = user?.email ?: ""
    }
}
