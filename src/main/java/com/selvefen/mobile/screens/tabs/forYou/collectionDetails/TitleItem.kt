/*
 * Binds the title row of the collection details list: a toolbar whose back arrow navigates up, a
 * dots button that opens collection options, and the collection's name. The nav controller comes
 * from the hosting fragment at bind time, so the item must be bound while that fragment sits in a
 * navigation host.
 */
package com.selvefen.mobile.screens.tabs.forYou.collectionDetails

import android.view.View

import androidx.customview.widget.Openable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.selvefen.mobile.R
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.server.Collection
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.databinding.CollectionDetailsTitleItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class TitleItem(
    val fragment: Fragment,
    val collection: Collection,
    val networkConnectivityManager: NetworkConnectivityManager,
) : BindableItem<CollectionDetailsTitleItemBinding>() {
    override fun initializeViewBinding(view: View) = CollectionDetailsTitleItemBinding.bind(view)

    override fun bind(viewBinding: CollectionDetailsTitleItemBinding, position: Int) {
        viewBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        val navController = fragment.findNavController()
        viewBinding.toolbar.setNavigationOnClickListener {
            // No Openable is passed, so no drawer is involved and this only navigates up in the
            // graph.
            NavigationUI.navigateUp(navController, null as Openable?)
        }
        viewBinding.dots.setOnClickListener {
            // Taps do nothing while offline. The destination check skips the action once
            // navigation has left this screen, for example on a second quick tap, because the
            // action would not be found from another destination.
            if (networkConnectivityManager.isConnected()) {
                fragment.run {
                    when (navController.currentDestination?.id) {
                        R.id.collection_details_fragment -> navigate(
                            CollectionDetailsFragmentDirections.collectionDetailsFragmentToCollectionOptions(
                                true
                            )
                        )
                        else -> Unit
                    }
                }
            }
        }
        viewBinding.tvTitle.text = collection.name
    }

    override fun getLayout() = R.layout.collection_details_title_item
}
