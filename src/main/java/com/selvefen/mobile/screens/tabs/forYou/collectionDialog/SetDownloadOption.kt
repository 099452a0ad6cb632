/*
 * Sets the dialog's option to download, which the listener handles through the save path.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDialog

class SetDownloadOption(private val fragment: CollectionOptionsDialogFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.setCollectionOption("download_collections_option")
    }
}
