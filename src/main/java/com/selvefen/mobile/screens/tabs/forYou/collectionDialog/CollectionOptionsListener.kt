/*
 * Registers a fragment-result listener that turns the option picked in the collection options
 * dialog into an action on the given fragment. The save and download options both run
 * saveGloCollectionToLibrary, and the edit and rename options both run updateCollection. Return
 * and delete have handlers of their own. Only the save, delete and return handlers get
 * onReturnFromDialog.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.selvefen.mobile.core.models.server.Collection

import kotlinx.coroutines.launch

// Handles the option picked in the collection options dialog; nothing happens without a collection.
fun CollectionOptionsDialogFragment.Companion.moreDialogListener(
    fragment: Fragment,
    collection: Collection?,
    onReturnFromDialog: () -> Unit
){
    // The listener is registered inside a coroutine on the fragment's lifecycle scope, so
    // registration waits until that coroutine runs.
    fragment.lifecycleScope.launch {
        // Setting a new listener under the same key replaces the earlier one, so each call rebinds
        // to the latest collection and callback.
        fragment.setFragmentResultListener(
            "collection_options"
        ) { requestKey, bundle ->
            if ("collection_options" == requestKey) {
                // A missing option string or an unlisted value matches no branch, and the result
                // is ignored.
                when (bundle.getString("collection_option")) {
                    "save_collections_option" -> {
                        // Returns null and skips the save when no collection was passed.
                        collection?.let {
                            saveGloCollectionToLibrary(fragment, onReturnFromDialog)
                        }

                    }

                    "edit_collections_option" -> {
                        // Each of the remaining branches checks the collection captured when the
                        // listener was set, not one taken from the bundle.
                        if (collection != null) {
                            updateCollection(fragment)
                        }
                    }

                    "return_collections_option" -> {
                        // This handler gets only the callback and not the fragment.
                        if (collection != null) {
                            returnFromCollection(onReturnFromDialog)
                        }
                    }

                    "delete_collections_option" -> {
                        if (collection != null) {
                            deleteCollection(fragment, onReturnFromDialog)
                        }
                    }

                    "download_collections_option" -> {
                        if (collection != null) {
                            saveGloCollectionToLibrary(fragment, onReturnFromDialog)
                        }

                    }

                    "rename_collections_option" -> {
                        if (collection != null) {
                            updateCollection(fragment)
                        }
                    }
                }
            }
        }
    }
}
