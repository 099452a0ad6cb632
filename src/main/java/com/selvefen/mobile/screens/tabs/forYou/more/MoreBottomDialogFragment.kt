/*
 * Shows a bottom sheet for one class, with its style, title, teacher, duration and level, and
 * actions for the library, favorites, collections, downloads and cancel. The view model loads the
 * class state, and observers toggle the loader and swap the library and favorites labels as that
 * state changes. Collection choices and every dismissal go back to the opening fragment as
 * fragment results under MORE_DIALOG_REQUEST. The opener must register moreDialogListener, which
 * reads the bundle and navigates from its current destination or runs its return callback. Video
 * downloads pick a resolution from the HD preference, and audio downloads pick the full or preview
 * URL by login state.
 */
package com.selvefen.mobile.screens.tabs.forYou.more

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.getDurationBreakdown
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.LibraryContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.SearchContainerFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.collectionDetails.CollectionDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.ClassesDashboardFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.programScreen.ProgramFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.StyleDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragmentDirections
import com.selvefen.mobile.screens.tabs.library.ClassesFragmentDirections
import com.selvefen.mobile.screens.tabs.search.searchGroups.SearchGroupsDetailFragmentDirections
import com.selvefen.mobile.utilities.OfflineUtils
import com.selvefen.mobile.utilities.loadUrl
import com.selvefen.mobile.utilities.loader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class MoreBottomDialogFragment : BottomSheetDialogFragment() {


  /**
   * One request key carries three bundle keys: two hold the ClassEx for collection screens, and
   * one is a boolean flag sent on dismissal.
   */
  companion object {
    val MORE_DIALOG_REQUEST = "more_dialog"
    val ADD_TO_NEW_COLLECTION_RESPONSE = "add_new_collection_response"
    val ADD_TO_EXISTING_COLLECTION_RESPONSE = "add_exsisting_collection_response"
    val RETURN_FROM_MORE_RESPONSE = "from_more_response"

    /**
     * The opening fragment calls this to receive this sheet's results; both extensions use
     * parentFragmentManager, so results meet the listener only when the opener and the sheet share
     * a parent fragment manager.
     */
    fun moreDialogListener(
      fragment: Fragment,
      onReturnFromDialog: () -> Unit
    ) {
      // Registration waits until the opener is at least CREATED; registering again for the same
      // key replaces the earlier listener.
      fragment.lifecycleScope.launchWhenCreated {
        fragment.setFragmentResultListener(MORE_DIALOG_REQUEST) { requestKey, bundle ->
          if (requestKey == MORE_DIALOG_REQUEST) {
            // Keys are checked in a fixed order: existing collection, then new collection, then
            // the return flag; each collection branch returns early, so one bundle triggers at
            // most one action.
            val resultAddExisting = bundle.getParcelable<ClassEx>(ADD_TO_EXISTING_COLLECTION_RESPONSE)
            if (resultAddExisting !== null) {
              // The debug log is built only when a Timber tree is planted.
              if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "Current Destination Name:" + fragment.findNavController().currentDestination?.navigatorName)

              // The current destination id selects which generated Directions class builds the
              // action, because each screen's graph has its own action; for example, on
              // classesFragment it uses classesFragmentToAddToExistingCollection. Any other
              // destination yields null and nothing navigates.
              val direction: NavDirections? = when (fragment.findNavController().currentDestination?.id) {
                R.id.classDashboardFragment -> ClassesDashboardFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.program_fragment -> ProgramFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.SearchContainerFragment -> SearchContainerFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.SearchGroupsDetailFragment -> SearchGroupsDetailFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.class_details_fragment -> ClassDetailsFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.LibraryContainerFragment -> LibraryContainerFragmentDirections.classDetailsToAddToExistingCollection(resultAddExisting.`class`)
                R.id.classesFragment -> ClassesFragmentDirections.classesFragmentToAddToExistingCollection(resultAddExisting.`class`)
                R.id.teacher_fragment -> TeacherLevelFragmentDirections.teacherFragmentToAddToExistingCollection(resultAddExisting.`class`)
                R.id.style_details_fragment -> StyleDetailsFragmentDirections.styleFragmentToAddToExistingCollection(resultAddExisting.`class`)
                R.id.collection_details_fragment -> CollectionDetailsFragmentDirections.styleFragmentToAddToExistingCollection(resultAddExisting.`class`)
                else -> null
              }

              if (direction != null) fragment.findNavController().navigate(direction)
              return@setFragmentResultListener
            }
            val resultAddNew = bundle.getParcelable<ClassEx>(ADD_TO_NEW_COLLECTION_RESPONSE)
            if (resultAddNew !== null) {

              if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "Current Destination Name:" + fragment.findNavController().currentDestination?.navigatorName)

              // This mirrors the table above for the new-collection actions, with the same
              // destinations; an unknown destination yields null.
              val direction: NavDirections? = when (fragment.findNavController().currentDestination?.id) {
                R.id.classDashboardFragment -> ClassesDashboardFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.program_fragment -> ProgramFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.SearchContainerFragment -> SearchContainerFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.SearchGroupsDetailFragment -> SearchGroupsDetailFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.class_details_fragment -> ClassDetailsFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.LibraryContainerFragment -> LibraryContainerFragmentDirections.classDetailsToAddToNewCollection(resultAddNew.`class`)
                R.id.classesFragment -> ClassesFragmentDirections.classesFragmentToAddToNewCollection(resultAddNew.`class`)
                R.id.teacher_fragment -> TeacherLevelFragmentDirections.teacherFragmentToAddToNewCollection(resultAddNew.`class`)
                R.id.style_details_fragment -> StyleDetailsFragmentDirections.styleFragmentToAddToNewCollection(resultAddNew.`class`)
                R.id.collection_details_fragment -> CollectionDetailsFragmentDirections.styleFragmentToAddToNewCollection(resultAddNew.`class`)
                else -> {
                  null
                }
              }

              if (direction != null) fragment.findNavController().navigate(direction)
              return@setFragmentResultListener
            }
            // getBoolean returns false when the key is absent, so the callback runs only for
            // bundles sent by onDismiss.
            if (bundle.getBoolean(RETURN_FROM_MORE_RESPONSE)) {
              onReturnFromDialog.invoke()
            }
          }
        }
      }
    }
  }

  /**
   * The class passed through navigation arguments; classe is resolved lazily on first use in
   * onViewCreated.
   */
  val args: MoreBottomDialogFragmentArgs by navArgs()
  val classe by lazy { args.classe }

  val vm: MoreBottomDialogFragmentVM by inject()
  private val mixPanelLogger: MixPanelLogger by inject()

  private val networkConnectivityManager by inject<NetworkConnectivityManager>()
  val prefs by inject<Prefs>()

  /**
   * Stretches the sheet's container to the parent's height.
   */
  override fun onStart() {
    // The parent lookup relies on the view created in onCreateView, which exists by the time
    // onStart runs.
    super.onStart()
    (requireView().parent as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
  }

  /**
   * Creates the BottomSheetDialog in the expanded state.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme).apply {
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
      // With auto peek height and the expanded state, the sheet opens fully rather than at a
      // partial height.
      behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the dialog, not this call, adds the view to its container.
    return inflater.inflate(R.layout.fragment_more_dialog, container, false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // This must run in onCreate, before onCreateDialog, because the theme passed to
    // BottomSheetDialog there is the one set here.
    setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<TextView>(R.id.tvClass).text = classe.`class`.style?.name
    val classeImage = classe.`class`.style?.thumbnailImage ?: ""
    requireView().findViewById<ImageView>(R.id.ivImage).loadUrl(classeImage)
    requireView().findViewById<TextView>(R.id.tvTitle).text = classe.`class`.title
    // When a first teacher exists, this adds " with " plus their first and last name, so the
    // description reads as the style name followed by that phrase; with no teachers, only the
    // style name is shown.
    val teacherText = if (classe.`class`.teachers?.firstOrNull() != null) " with ${classe.`class`.teachers?.firstOrNull()?.firstName} ${classe.`class`.teachers?.firstOrNull()?.lastName}" else ""
    requireView().findViewById<TextView>(R.id.tvDescription).text = "${classe.`class`.style?.name.orEmpty()}$teacherText"
    // durationSec is in seconds and the helper takes milliseconds; 1800 s becomes 1,800,000 ms,
    // and a missing duration becomes 0.
    val durationBreakdown = getDurationBreakdown((classe.`class`.classDuration?.durationSec?.toLong() ?: 0L) * 1000)
    val levelText = classe.`class`.intensity?.name
    // The level suffix is appended only when the intensity name is non-empty.
    requireView().findViewById<TextView>(R.id.tvDurationAndLevel).text = "$durationBreakdown${if (levelText.isNullOrEmpty()) "" else " ·     Level $levelText"}"
    // Options that need the server are hidden while offline; connectivity is read once here, so
    // the options do not reappear if the network returns while the sheet is open. Download and
    // cancel stay visible.
    val netConnectionOpacityId = if (networkConnectivityManager.isConnected()) View.VISIBLE else View.GONE
    requireView().findViewById<TextView>(R.id.tvAddToLib).visibility = netConnectionOpacityId
    requireView().findViewById<TextView>(R.id.tvAddToFavorites).visibility = netConnectionOpacityId
    requireView().findViewById<TextView>(R.id.tvAddToNewCollection).visibility = netConnectionOpacityId
    requireView().findViewById<TextView>(R.id.tvAddToExistingCollection).visibility = netConnectionOpacityId

    // On success, the nested class is unwrapped, a classChanged broadcast carries it to other
    // screens, and it is stored in the vm before the labels are refreshed. A success without data
    // only hides the loader.
    vm.loadClass().observe(viewLifecycleOwner, Observer {
      when (it.status) {
        Status.SUCCESS -> {
          loader(false)
          it.data?.let { classExEt ->
            val classEx = classExEt.`class` ?: return@Observer
            requireContext().sendEvent(BroadcastEvent.classChanged, classEx.`class` as Parcelable)
            vm.setClass(classEx)
            updateModalOptions(classEx)
          }
        }
        Status.ERROR -> loader(false)
        Status.LOADING -> loader(true)
        else -> {}
      }
    })

    // Library and favorites toggles share this handler, which only drives the loader; their labels
    // change through updateModalOptions.
    val eventAddRemoveLib = { it: Event<*> ->
      when (it.status) {
        Status.SUCCESS -> loader(false)
        Status.ERROR -> loader(false)
        Status.LOADING -> loader(true)
        else -> {}
      }
    }
    vm.library().observe(viewLifecycleOwner, Observer { eventAddRemoveLib(it) })
    vm.favorites().observe(viewLifecycleOwner, Observer { eventAddRemoveLib(it) })

    // The sheet is popped first and then the class is handed to the opener, whose listener picks
    // the add-to-collection route from its own current destination.
    requireView().findViewById<TextView>(R.id.tvAddToNewCollection).setDebouncedClickListener {
      findNavController().popBackStack()
      parentFragmentManager?.setFragmentResult(MORE_DIALOG_REQUEST, bundleOf(ADD_TO_NEW_COLLECTION_RESPONSE to classe))
    }
    requireView().findViewById<TextView>(R.id.tvAddToExistingCollection).setDebouncedClickListener {
      findNavController().popBackStack()
      parentFragmentManager?.setFragmentResult(MORE_DIALOG_REQUEST, bundleOf(ADD_TO_EXISTING_COLLECTION_RESPONSE to classe))
    }
    requireView().findViewById<TextView>(R.id.tvAddToFavorites).setDebouncedClickListener {
      vm.addToFavorite()
    }
    requireView().findViewById<TextView>(R.id.tvAddToLib).setDebouncedClickListener {
      vm.addToLib()
    }
    // The download state is read once and captured by the click listener below, so the label, icon
    // and action stay fixed while the sheet is open.
    val isDownloaded = OfflineUtils.getDownloadedOrDownloadingForClass(requireContext(), classe.`class`) != null

    requireView().findViewById<TextView>(R.id.tvSaveToDownloads).text = getString(if (isDownloaded) R.string.remove_from_downloads else R.string.save_to_downloads)
    requireView().findViewById<TextView>(R.id.tvSaveToDownloads).setCompoundDrawablesRelativeWithIntrinsicBounds(
      if (isDownloaded) R.drawable.ic_remove_library_icon else R.drawable.ic_download,
      0, 0, 0
    )

    // The button starts enabled on each view creation, and a click that starts a download disables
    // it so the same class is not requested twice.
    requireView().findViewById<TextView>(R.id.tvSaveToDownloads).isEnabled = true
    requireView().findViewById<TextView>(R.id.tvSaveToDownloads).setDebouncedClickListener {
      if (!isDownloaded) {
        vm.downloadClick()
        requireView().findViewById<TextView>(R.id.tvSaveToDownloads).isEnabled = false
      } else {
        // Removing deletes the local copy, asks the vm to reload the class, and closes the sheet;
        // id must be non-null or `!!` throws.
        OfflineUtils.removeDownloaded(requireContext(), classe.`class`)
        vm.reload(args.classe.`class`.id!!)
        dismiss()
      }
    }
    requireView().findViewById<TextView>(R.id.tvCancel).setDebouncedClickListener { dismiss() }

    // Any change to the vm's class refreshes the favorites and library labels.
    vm.classe.observe(viewLifecycleOwner, Observer {
      updateModalOptions(it)
    })
    // On success, a toast is shown and the sheet is dismissed after 300 ms; the video URL is 1080p
    // when HD is enabled and 720p otherwise. With no URL, nothing is downloaded or logged, but the
    // sheet still closes.
    vm.downloadVideo().observe(viewLifecycleOwner, Observer {
      when (it.status) {
        Status.SUCCESS -> {
          Toast.makeText(requireContext(), getString(R.string.downloading), Toast.LENGTH_SHORT).show()
          Handler().postDelayed({ dismiss() }, 300)
          val url = if (prefs.isHD()) it.data?.signedUrls?.`1080p` else it.data?.signedUrls?.`720p`
          val classEnt = args.classe.`class`
          if (url != null) {
            OfflineUtils.downloadClass(requireContext(), classEnt, url)
            mixPanelLogger.classLogger.logClassDownloadSuccess(classEnt)
          }
        }
        // Failures are logged to analytics with the error text; the sheet stays open.
        Status.ERROR -> {
          val classEnt = args.classe.`class`
          mixPanelLogger.classLogger.logClassDownloadError(classEnt, "${it.error}")
        }
        else -> {}
      }
    })
    // Audio follows the same path but dismisses after 1000 ms, uses the full URL only for
    // logged-in users and the preview otherwise, and sends no analytics; errors are ignored.
    vm.downloadAudio().observe(viewLifecycleOwner, Observer {
      when (it.status) {
        Status.SUCCESS -> {
          Toast.makeText(requireContext(), getString(R.string.downloading), Toast.LENGTH_SHORT).show()
          Handler().postDelayed({ dismiss() }, 1000)
          val url = if (prefs.isLoggedIn()) it.data?.signedUrls?.url else it.data?.signedUrls?.preview
          val classEnt = args.classe.`class`
          if (url != null) {
            OfflineUtils.downloadClass(requireContext(), classEnt, url)
          }
        }
        else -> {}
      }
    })

    // Runs after every observer above is registered; the class id must be non-null or `!!` throws.
    vm.reload(args.classe.`class`.id!!)
  }

  /**
   * Updates what the modal options are.
   */
  private fun updateModalOptions(classEx: ClassEx) {
    // A non-null favoritedClass or queuedClass marks the class as favorited or in the library,
    // which flips each label to its remove wording.
    val isFavorited = classEx.favoritedClass != null
    requireView().findViewById<TextView>(R.id.tvAddToFavorites).text = getString(if (isFavorited) R.string.remove_from_favorites else R.string.add_to_favorites)
    val isInLibrary = classEx.queuedClass != null
    requireView().findViewById<TextView>(R.id.tvAddToLib).text = getString(if (isInLibrary) R.string.remove_from_library else R.string.add_to_library)
  }

  /**
   * Every dismissal, whether by cancel, back, tapping outside, popBackStack or the download paths,
   * sends the return flag, so the opener's callback runs each time the sheet closes.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    setFragmentResult(MORE_DIALOG_REQUEST, bundleOf(RETURN_FROM_MORE_RESPONSE to true))
  }
}
