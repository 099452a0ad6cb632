/*
 * Shows the detail screen for one class as a two-column grouped list and drives playback of that
 * class's media through MediaLoaderService. The class comes from the navigation arguments:
 * updateClass either asks the view model to reload it or renders the arguments directly, and the
 * loadClass observer rebuilds the list from whatever arrives. Tapping the video thumbnail runs the
 * load action set up in clearMediaContent. That action either plays the offline copy or starts one
 * of two server chains: music response, then video id, then video response; or audio. Each result
 * becomes a MediaContent handed to the loader. Note add, update and delete requests also go
 * through the view model and reload the class afterwards. A feedback service watches for a
 * just-played video and opens the class feedback screen.
 */
package com.selvefen.mobile.screens.tabs.forYou.lessonDetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvefen.mobile.App
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.loggers.mixpanel.PageViewedLogger
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.UnitParcelable
import com.selvefen.mobile.core.models.server.AddNoteRequest
import com.selvefen.mobile.core.models.server.AddNoteResponse
import com.selvefen.mobile.core.models.server.Class
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.DeleteNoteRequest
import com.selvefen.mobile.core.models.server.UpdateNoteRequest
import com.selvefen.mobile.core.models.server.VideoResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.BackItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.BigHeaderItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.IconsDescriptionItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.NameAndDurationItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.NoteItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.ScheduleItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.TextDescriptionItem
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.items.VideoThumbnailItem
import com.selvefen.mobile.screens.tabs.forYou.more.MoreBottomDialogFragment
import com.selvefen.mobile.screens.tabs.forYou.teacherScreen.TeacherLevelFragment
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.services.MediaLoaderService
import com.selvefen.mobile.utilities.OfflineUtils
import com.selvefen.mobile.utilities.loader
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import org.koin.android.ext.android.inject

/** A class counts as downloaded once its offline copy is complete in the download index. */
private val Class.downloaded: Boolean
    get() = OfflineUtils.getOfflineVideoForClass(App.instance, this) != null

class ClassDetailsFragment : Fragment(R.layout.list_layout) {
    /**
     * The class passed by navigation; every media lookup, note key and fallback rendering uses
     * this value rather than the reloaded server copy.
     */
    val args: ClassDetailsFragmentArgs by navArgs()
    /**
     * Besides the LiveData streams, the view model holds musicResponse, which the music observer
     * writes and the video observer reads.
     */
    val vm: ClassDetailsFragmentVM by inject()
    val classFeedbackServices: ClassFeedbackServices by inject()
    val prefs: Prefs by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()
    /**
     * Both are assigned in onViewCreated, so populateAdapter and anything that calls it must not
     * run before the view exists.
     */
    private lateinit var groupAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var groupLayoutManager: GridLayoutManager
    private val mediaLoaderService: MediaLoaderService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Whenever the clearMediaContent broadcast event arrives, the loader is reset and the load
        // action reinstalled, exactly as in onResume.
        registerReceiver(this, BroadcastEvent.clearMediaContent) { _ ->
            clearMediaContent()
        }
        // The shared list layout includes a swipe refresh, but this screen turns it off entirely,
        // so reloads only happen through updateClass.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing =
            false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled =
            false
        // The grid has two spans and the adapter's span lookup lets each item decide its own
        // width, which is how TextDescriptionItem can take one or two columns.
        groupAdapter = GroupAdapter<GroupieViewHolder>().apply { spanCount = 2 }
        groupLayoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
            spanSizeLookup = groupAdapter.spanSizeLookup
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = groupLayoutManager
                adapter = groupAdapter
            }
        mediaLoaderService.setViewLifeCycleOwner(viewLifecycleOwner)
        // Audio source priority: a local offline copy wins; otherwise a user with full access gets
        // the full signed URL and anyone else, including a logged-out user, gets the preview URL.
        // If no offline copy and no URL exist, no media content is set and the tap does nothing
        // visible.
        vm.audio().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    val offlineAudio = OfflineUtils.getOfflineVideoForClass(
                        requireContext(),
                        args.classe
                    )
                    val canConnect = prefs.authData?.hasFullAccess() ?: false
                    val audioUri = if (canConnect) {
                        event.data?.signedUrls?.url
                    } else {
                        event.data?.signedUrls?.preview
                    }

                    if(offlineAudio != null || audioUri != null){
                        val mediaContent = MediaLoaderService.MediaContent()
                        mediaContent.setActivity(requireActivity())
                        // The offline file URI overrides the remote URL even when the remote URL
                        // is present.
                        mediaContent.setAudioUrl(offlineAudio?.toString() ?: audioUri)
                        mediaContent.setContentData(args.classe)
                        mediaLoaderService.setMediaContent(mediaContent)
                    }
                }
                else -> {}
            }
        }
        // This is the middle step for classes with a soundtrack: loadByContentType asks for music
        // first, and only here, after the music arrives, is the video id passed on.
        vm.music().observe(viewLifecycleOwner) { event ->
            when (event.status){
                Status.SUCCESS -> {
                    // Stored on the view model because videoResponseLoaded reads vm.musicResponse
                    // to build the soundtrack URI.
                    vm.musicResponse = event.data
                    vm.setVideoId(args.classe.video?.id)
                }
                else -> {}
            }
        }

        // Only the thumbnail reacts to clicks; all other items are ignored here.
        groupAdapter.setOnItemClickListener { item, _ ->
            when(item){
                is VideoThumbnailItem -> {
                    mediaLoaderService.loadMediaAction()
                }
            }
        }

        // A successful reload with a null class leaves the list as it was. On error the list falls
        // back to the argument class wrapped without server extras, so no user note is shown.
        vm.loadClass().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    event.data?.`class`?.let {
                        populateAdapter(
                            it
                        )
                    }
                }
                Status.ERROR -> {
                    populateAdapter(
                        ClassEx(
                            `class` = args.classe
                        )
                    )
                }
                else -> {}
            }
        }

        // Shared by add and update because both emit AddNoteResponse events; on success the class
        // is reloaded so NoteItem shows the saved text.
        val noteChanged : (Event<AddNoteResponse>) -> Unit = { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    updateClass()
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

        vm.addNote().observe(viewLifecycleOwner, noteChanged)
        vm.updateNote().observe(viewLifecycleOwner, noteChanged)

        // Unlike add and update, a failed delete still reloads the class, so the note shown
        // matches the server again.
        vm.deleteNote().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    updateClass()
                }

                Status.ERROR -> {
                    updateClass()
                    loader(false)
                }

                Status.LOADING -> {
                    loader(true)
                }

                else -> {}
            }
        }

        // On success the response data is dereferenced with !!, so a success event without data
        // throws. A null video URI means no media content is set. The soundtrack URI may be built
        // from a null musicResponse when the class has no soundtrack.
        val videoResponseLoaded : (Event<VideoResponse>) -> Unit = { videoResponse ->
            when(videoResponse.status) {
                Status.SUCCESS -> {
                    loader(false)
                    val videoUri = vm.getVideoUri(prefs, requireContext(), args, videoResponse.data!!)
                    val soundTrackUri = vm.getSoundTrackUri(prefs, args, vm.musicResponse)

                    videoUri?.let {
                        val mediaContent = MediaLoaderService.MediaContent()
                        mediaContent.setActivity(requireActivity())
                        mediaContent.setVideoUrl(it)
                        mediaContent.setSoundTrackUrl(soundTrackUri)
                        mediaContent.setContentData(args.classe)
                        mediaLoaderService.setMediaContent(mediaContent)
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

        vm.loadVideoById().observe(viewLifecycleOwner, videoResponseLoaded)

        // Receives the note edited on another screen under the "note_request" key.
        setFragmentResultListener("note_request") { requestKey, bundle ->
            if(requestKey == "note_request") {
                bundle.getParcelable<ClassEx.UserClassNote>("text_note_response")?.let { note ->
                    // Notes are keyed by the user id followed by the class id
                    val noteClassKey = prefs.authData?.user?.data?.id + args.classe.id!!
                    // A note without an id has never been saved, so it is created; otherwise the
                    // existing note is updated with the new text.
                    if (note.id == null) {
                        vm.addNote(
                            AddNoteRequest(
                                `class` = noteClassKey,
                                note = note.note!!
                            )
                        )
                    } else {
                        vm.updateNote(
                            UpdateNoteRequest(
                                userClassId = noteClassKey,
                                id = note.id!!,
                                note = note.note!!
                            )
                        )
                    }
                }
            }
        }

        // Any result from the more bottom dialog triggers a reload, since actions there may change
        // the class.
        MoreBottomDialogFragment.moreDialogListener(this) {
            updateClass()
        }
        // Initial render: logged-in users wait for the server copy, logged-out users see the
        // argument class immediately.
        updateClass()
        setupVideoPlayedListeners()
    }

    /**
     * Resetting media on every resume means that, after returning from playback, the next tap
     * loads fresh content for this class. The page view is then logged to both Mixpanel and
     * Adjust.
     */
    override fun onResume() {
        super.onResume()
        clearMediaContent()
        mixPanelLogger.pageViewedLogger.logPageViewed(
            PageViewedLogger.Page.ClassDetails,
            args.classe
        )
        adjustLogger.logPageViewed(AdjustLogger.Page.ClassDetails)
    }

    /**
     * Clears the loader's current content and installs the lambda that loadMediaAction runs,
     * binding the next thumbnail tap to the argument class.
     */
    private fun clearMediaContent() {
        mediaLoaderService.clearMediaContent()
        mediaLoaderService.setLoadMediaAction {
            loadByContentType(args.classe)
        }
    }

    /**
     * Marks the loader active, then picks a source. A downloaded class plays locally. Otherwise a
     * class with a video either requests music first, when hasSoundtrack is true, or sets the
     * video id directly. A class with audio also requests audio, so a class with both video and
     * audio starts both requests.
     */
    private fun loadByContentType(classData: Class) {
        mediaLoaderService.setActive(true)
        if (classData.downloaded) {
            playDownloadedContent()
        } else {
            classData.video?.let { video ->
                if (classData.hasSoundtrack == true) {
                    // The soundtrack is read as a string map and only its "id" entry is used; a
                    // null id is passed on unchanged.
                    vm.setLoadMusic((classData.soundtrack as Map<String, String>)["id"])
                } else {
                    vm.setVideoId(video.id)
                }
            }

            classData.audio?.let { vm.startLoadAudio(it.id) }
        }
    }

    /**
     * If the offline lookup returns null, for example when the copy was removed after the check,
     * nothing is played.
     */
    private fun playDownloadedContent() {
        OfflineUtils.getOfflineVideoForClass(requireContext(), args.classe)?.let { video ->
            val mediaContent = MediaLoaderService.MediaContent()
            mediaContent.setActivity(requireActivity())
            mediaContent.setVideoUrl(video.toString())
            mediaContent.setContentData(args.classe)
            // The downloaded flag is recomputed through a second lookup rather than taken from the
            // check in loadByContentType.
            mediaContent.setIsDownloaded(args.classe.downloaded)
            mediaLoaderService.setMediaContent(mediaContent)
        }
    }

    /**
     * When logged in, the result arrives asynchronously through the loadClass observer. When
     * logged out, the list is rendered straight from the arguments with no note or other server
     * data.
     */
    private fun updateClass() {
        if (prefs.isLoggedIn()) {
            vm.reloadById(args.classe.id!!)
        } else {
            populateAdapter(
                ClassEx(
                    `class` = args.classe
                )
            )
        }
    }

    /**
     * Rebuilds the whole list from scratch each time, so repeated reloads never duplicate rows.
     * The fixed order is: back, header, name and duration, schedule, thumbnail, description, note
     * and icons, each in its own Section. The loader is hidden first because this is the end point
     * of every reload.
     */
    private fun populateAdapter(classe: ClassEx) {
        loader(false)
        groupAdapter.clear()
        groupAdapter.add(
            Section(
                BackItem(
                    this,
                    true
                )
            )
        )
        classe.`class`.let {
            with(groupAdapter) {
                add(Section(BigHeaderItem(it)))
                add(
                    Section(
                        NameAndDurationItem(
                            classe = it,
                            onTeacher = { _ ->
                                findNavController()
                                    .navigate(
                                        ClassDetailsFragmentDirections.classDetailsToTeacherFragment(
                                            TeacherLevelFragment.Mode.TEACHER,
                                            it,
                                            null
                                        )
                                    )
                            }
                        )
                    )
                )
                add(
                    Section(
                        ScheduleItem(
                            navController = findNavController(),
                            pref = prefs,
                            classe = classe,
                            networkConnectivityManager = networkConnectivityManager
                        )
                    )
                )
                add(Section(VideoThumbnailItem(it)))
                // On tablets the description spans both grid columns; on phones it takes one.
                val spanCount = if(resources.getBoolean(R.bool.isTablet)) 2 else 1
                add(Section(TextDescriptionItem(it, spanCount)))
                add(Section(NoteItem(
                    navController = findNavController(),
                    prefs = prefs,
                    note = classe.userClassNote,
                    networkConnectivityManager = networkConnectivityManager,
                    onDelete = { note ->
                        val noteClassKey = prefs.authData?.user?.data?.id + args.classe.id!!
                        vm.deleteNote(
                            DeleteNoteRequest(
                                userClassId = noteClassKey,
                                id = note.id!!
                            )
                        )
                    }
                )))
                // The icons row is given a span of 1.
                add(Section(IconsDescriptionItem(it, findNavController(), 1)))
            }
        }
    }

    /**
     * When videoJustPlayed turns true, the service is given this class's id. The service's
     * loadClass result then opens the feedback screen unless the flag is false by then. A null
     * flag counts as played, so it also navigates.
     */
    private fun setupVideoPlayedListeners() {
        classFeedbackServices.videoJustPlayed.observe(viewLifecycleOwner) { state ->
            state?.let { justPlayedVideo ->
                if (justPlayedVideo) {
                    args.classe.id?.let { classId ->
                        classFeedbackServices.setUserClassId(classId)
                    }
                }
            }
        }

        classFeedbackServices.loadClass().observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(false)
                    // Only skip the feedback screen when the video is known not to have just been played
                    if (classFeedbackServices.videoJustPlayed.value != false) {

                        event.data?.`class`?.let { classData ->
                            classFeedbackServices.navigateToClassFeedback(findNavController(), classData)
                        }

                    }
                }
                Status.ERROR -> loader(false)
                Status.LOADING -> loader(true)
                else -> { }
            }
        }
    }
}
