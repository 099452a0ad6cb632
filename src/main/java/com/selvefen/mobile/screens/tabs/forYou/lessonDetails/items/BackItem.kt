/*
 * Groupie list item for the lesson details toolbar. It shows a back arrow that navigates up
 * through the given fragment's NavController. It also shows a cast route button, but only when the
 * constructor flag is set.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items

import android.view.View
import androidx.customview.widget.Openable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.selvefen.mobile.R
import com.selvefen.mobile.databinding.ClassDetailsBackItemBinding
import com.selvefen.mobile.services.ChromeCastService
import com.xwray.groupie.viewbinding.BindableItem
import org.koin.java.KoinJavaComponent.inject

class BackItem(
    val fragment: Fragment,
    private val isChromecastOptionEnabled: Boolean = false
) : BindableItem<ClassDetailsBackItemBinding>() {

    override fun getLayout() = R.layout.class_details_back_item

    override fun initializeViewBinding(view: View): ClassDetailsBackItemBinding {
        return ClassDetailsBackItemBinding.bind(view)
    }

    override fun bind(viewBinding: ClassDetailsBackItemBinding, position: Int) {
        viewBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        viewBinding.toolbar.setNavigationOnClickListener {
            // Passing a null Openable leaves no drawer to open, so this falls through to the
            // NavController's own up navigation.
            NavigationUI.navigateUp(fragment.findNavController(), null as Openable?)
        }

        when {
            // bind runs on every rebind of the item, so the route button is set up again each
            // time.
            isChromecastOptionEnabled -> {
                viewBinding.mediaRouteButton.apply {
                    visibility = View.VISIBLE
                    chromeCastServices.setupMediaRouteButton(
                        applicationContext = viewBinding.root.context.applicationContext,
                        mediaRouteButton = this
                    )
                }
            }
            else -> {
                // GONE rather than INVISIBLE, so the hidden button takes no toolbar space.
                viewBinding.mediaRouteButton.visibility = View.GONE
            }
        }

    }

    /**
     * The Koin lookup is lazy, so screens without the cast option never resolve the service.
     */
    private val chromeCastServices: ChromeCastService by inject(ChromeCastService::class.java)
}
