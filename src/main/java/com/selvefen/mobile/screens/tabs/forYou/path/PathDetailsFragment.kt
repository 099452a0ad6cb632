/*
 * Shows one path as a bottom sheet, with its intensity, description, title, class count and a
 * timeline of classes. The path drawn first comes from the navigation arguments. setPath writes
 * the intensity label and description and hands the path to the view model, while the vm.path
 * observer fills in the title, count and class list. Picking an intensity in the dialog returns a
 * fragment result that switches to the matching variant from the arguments. A successful
 * vm.paths() load replaces the shown path.
 */
package com.selvefen.mobile.screens.tabs.forYou.path

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.server.Path
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.navigate
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class PathDetailsFragment : ExpandedBottomDialogFragment() {

    private val vm by inject<PathDetailsFragmentVM>()

    val args by navArgs<PathDetailsFragmentArgs>()
    val mixPanelLogger by inject<MixPanelLogger>()
    val adjustLogger by inject<AdjustLogger>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.path_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Only the first variant is shown at first. If paths is null or empty, nothing is set
        // until the load succeeds or an intensity is picked.
        val path = args.path.paths?.firstOrNull()
        if (path != null) {
            setPath(path)
        }

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            findNavController().popBackStack()
        }

        // Each emission builds a new adapter, so the list always matches the latest path rather
        // than being patched.
        vm.path.observe(viewLifecycleOwner) { path ->
            requireView().findViewById<TextView>(R.id.tvTitle).text = path.modality?.name
            requireView().findViewById<TextView>(R.id.tvClassesCount).text =
                "${(path.pathClasses?.size ?: 0)} classes"
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                TimeLineAdapter(path.pathClasses?.filterNotNull() ?: listOf()) { timelineItem ->
                    val classItem = timelineItem.`class`
                    // Tapping a timeline item that has no class does nothing. Otherwise the click
                    // is logged to both loggers before navigating to the class details.
                    if (classItem != null) {
                        mixPanelLogger.classLogger.logClassClickedEvent(classItem, path)
                        adjustLogger.logClassClicked(classItem)
                        navigate(PathDetailsFragmentDirections.pathdetailsToClassDetails(classItem))

                    }

                }
        }





        requireView().findViewById<MaterialButton>(R.id.tvIntensity).setDebouncedClickListener {
            navigate(PathDetailsFragmentDirections.pathdetailsToIntensityDialog(args.path))
        }
        // The button text changes even when no variant has the chosen intensity. In that case the
        // description and view model keep the previous path.
        setFragmentResultListener("selected_intensity_item_request") { _, bundle ->
            val intensity = bundle.getParcelable<Path.Intensity?>("selected_intensity_item")

            requireView().findViewById<MaterialButton>(R.id.tvIntensity).text =
                "${intensity?.name} Intensity"

            // Switch to the path variant that matches the chosen intensity
            args.path.paths?.firstOrNull { it?.intensity == intensity }?.let { path ->
                setPath(path)
            }
        }


        // LOADING shows the loader, and both SUCCESS and ERROR hide it. A successful load
        // overrides whatever path the arguments or an intensity choice had set.
        vm.paths().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)
                    it.data?.paths?.firstOrNull()?.path?.let { path ->
                        setPath(path)
                    }


                }
                Status.ERROR -> {
                    loader(false)

                }
                Status.LOADING -> {
                    loader(true)

                }
                else -> {}
            }
        }
        // This runs on every onViewCreated, so recreating the view loads the paths again.
        vm.loadPaths()


    }

    /**
     * This must run only while the view exists, because requireView throws otherwise.
     */
    private fun setPath(path: Path) {
        requireView().findViewById<MaterialButton>(R.id.tvIntensity).text =
            "${path.intensity?.name} Intensity"
        requireView().findViewById<AppCompatTextView>(R.id.tvDescription).text = path.description

        vm.setPath(path)
    }
}
