/*
 * Shows a URL in a web view inside an expanded bottom sheet. The URL comes in as the url argument,
 * either from a nav-graph action or from start, which builds the same arguments bundle and shows
 * the sheet straight through a FragmentManager. The init block launches a coroutine on the
 * fragment's lifecycle that waits until the fragment is resumed, when its view exists. It then
 * enables JavaScript, sets a plain WebViewClient so that link loads stay inside the web view, and
 * loads the URL.
 */
package com.selvefen.mobile.screens.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import kotlinx.coroutines.launch

class WebViewFragment : ExpandedBottomDialogFragment() {
    /**
     * navArgs reads the arguments lazily on first access, so args must not be touched before the
     * arguments have been set.
     */
    val args by navArgs<WebViewFragmentArgs>()

    companion object {
        /** Shows [url] in a web view sheet on [fragmentManager], outside the nav graph. */
        fun start(url: String, fragmentManager: FragmentManager) {
            WebViewFragment().apply {
                arguments = WebViewFragmentArgs(url).toBundle()
            }.show(fragmentManager, WebViewFragment::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.webview_fragment, container, false)
    }

    init {
        lifecycleScope.launch {
            whenResumed {
                requireView().findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
                requireView().findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
                requireView().findViewById<WebView>(R.id.webview).loadUrl(args.url)
            }
        }
    }
}
