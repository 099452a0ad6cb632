/*
 * Decides whether to show a feedback dialog after a recorded class or a livestream was watched,
 * and navigates to it. Callers push ids through setUserClassId and setLiveStreamId, and loadClass
 * and loadLiveStream turn each new id into an API request via switchMap. Each
 * navigateToClassFeedback overload computes a completion ratio, classifies it against two
 * thresholds, stores the result in classFeedbackData and calls showClassFeedback. If the current
 * destination is not a details screen, showClassFeedback pops back to it and registers a one-shot
 * destination listener that shows the dialog on arrival, reading the shared classFeedbackData
 * field.
 */
package com.selvefen.mobile.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.navigation.NavController
import com.selvefen.mobile.R
import com.selvefen.mobile.core.models.server.ClassEx
import com.selvefen.mobile.core.models.server.ClassResponse
import com.selvefen.mobile.core.models.server.Livestream
import com.selvefen.mobile.core.models.server.LivestreamResponse
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.remote.api.RegisteredApi
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackData
import com.selvefen.mobile.screens.classfeedback.ClassFeedbackData.ClassCompletedStatus
import com.selvefen.mobile.screens.tabs.forYou.forYouMain.LiveDetailsFragmentDirections
import com.selvefen.mobile.screens.tabs.forYou.lessonDetails.ClassDetailsFragmentDirections
import org.joda.time.DateTime
import timber.log.Timber

class ClassFeedbackServices(val commonApi: CommonApi, val registeredApi: RegisteredApi) {

    companion object {
        const val SECONDS_IN_MINUTE = 60
        const val MILLISECONDS_IN_MINUTE = 60000
        const val SECONDS_IN_HOUR = 3600
        /**
         * A ratio of at least 0.10 counts as partial completion and one of at least 0.99 counts as
         * full completion; anything lower shows no feedback.
         */
        const val CLASS_PARTIAL_COMPLETION_THRESHOLD: Double = 0.10
        const val CLASS_FULL_COMPLETION_THRESHOLD: Double = 0.99
    }

    private var classDetailsDestinationChangedListener: NavController.OnDestinationChangedListener? = null
    private var liveDetailsDestinationChangedListener: NavController.OnDestinationChangedListener? = null
    /**
     * Public flag that the navigation paths set back to false with postValue once a feedback
     * decision has been made.
     */
    var videoJustPlayed = MutableLiveData(false)
    private val userClassId = MutableLiveData<String>()
    private val liveStreamId = MutableLiveData<String>()
    /**
     * Shared by the navigate methods and both listeners; the listeners read this field when they
     * fire, so they always use the most recently stored data.
     */
    private var classFeedbackData: ClassFeedbackData = ClassFeedbackData()


    /**
     * The listeners are created once here, but they are only attached to a NavController inside
     * showClassFeedback.
     */
    init {
        resetValues()
        setupCLassDetailsDestinationChangeListener()
        setupLiveDetailsDestinationChangeListener()

    }

    fun setUserClassId(id: String) {
        userClassId.value = id
    }

    fun setLiveStreamId(id: String) {
        liveStreamId.value = id
    }

    /**
     * Every id set on userClassId re-runs getClassById and switches the returned LiveData to the
     * new request's results, dropping the previous one.
     */
    fun loadClass(): LiveData<Event<ClassResponse>> =
        userClassId.switchMap {
            commonApi.getClassById(it).asLiveData()
        }

    fun loadLiveStream(): LiveData<Event<LivestreamResponse>> =
        liveStreamId.switchMap { id ->
            registeredApi.getLivestream(id).asLiveData()
        }


    fun navigateToClassFeedback(navController: NavController, classData: ClassEx) {
        // A class with no viewing amount returns here without resetting videoJustPlayed.
        val classAmountViewed = classData.amountViewed ?: return
        // Despite the variable name, the value is in minutes: 1 h 2 min 30 s is 3750 seconds,
        // which is then divided by 60.
        val secondsViewed = convertAmountViewedToMinutes(classAmountViewed)
        // A missing duration becomes 1, so the ratio equals the minutes viewed. A duration of 0
        // gives Infinity, which counts as Completed, or NaN when nothing was viewed, which counts
        // as NotCompleted.
        val classDurationInMinutes = classData.`class`.duration?.toLong() ?: 1
        val classCompletionPercentage = (secondsViewed.toDouble() / classDurationInMinutes)
        val classCompletedStatus = getClassCompletedStatus(classCompletionPercentage)
        // Too little was watched, so only the flag is reset and no dialog is shown.
        if (classCompletedStatus == ClassCompletedStatus.NotCompleted) {
            videoJustPlayed.postValue(false)
            return
        }
        classFeedbackData =
            ClassFeedbackData(
                classCompletedStatus,
                classId = classData.`class`.id,
                null
            )

        videoJustPlayed.postValue(false)
        showClassFeedback(navController, classFeedbackData)
    }


    fun navigateToClassFeedback(navController: NavController, liveStream: Livestream) {
        // A live stream is judged by the time elapsed since it started, a finished one is always
        // Completed, and any other status only resets the flag.
        when (liveStream.status) {
            Livestream.Status.live -> processLiveStreamDuration(liveStream, navController)
            Livestream.Status.complete -> processLiveStreamDurationCompleted(
                liveStream,
                navController
            )
            else -> videoJustPlayed.postValue(false)
        }
    }

    /**
     * These calls use setValue, so resetValues must run on the main thread, unlike the postValue
     * calls elsewhere.
     */
    fun resetValues() {
        liveStreamId.value = ""
        userClassId.value = ""
        videoJustPlayed.value = false
    }

    /**
     * The null check builds the listener at most once per instance. The listener removes itself
     * after it fires, so each registration shows the dialog once.
     */
    private fun setupCLassDetailsDestinationChangeListener() {
        if (classDetailsDestinationChangedListener != null) {
            return
        } else {

            classDetailsDestinationChangedListener =
                NavController.OnDestinationChangedListener { controller, _, _ ->
                    if (controller.currentDestination?.id != R.id.class_details_fragment) return@OnDestinationChangedListener
                    showClassFeedback(controller, classFeedbackData, false)
                    classDetailsDestinationChangedListener?.let {
                        controller.removeOnDestinationChangedListener(
                            it
                        )
                    }
                }
        }

    }

    private fun setupLiveDetailsDestinationChangeListener() {
        if (liveDetailsDestinationChangedListener != null) {
            return
        } else {
            liveDetailsDestinationChangedListener =
                NavController.OnDestinationChangedListener { controller, _, _ ->
                    if (controller.currentDestination?.id != R.id.liveDetailsFragment) return@OnDestinationChangedListener
                    showClassFeedback(controller, classFeedbackData, true)
                    liveDetailsDestinationChangedListener?.let {
                        controller.removeOnDestinationChangedListener(
                            it
                        )
                    }
                }
        }

    }

    private fun showClassFeedback(
        navController: NavController,
        classFeedbackData: ClassFeedbackData,
        onLiveDetails: Boolean = false
    ) {
        Timber.i("showClassFeedback")

        try {
            // If the dialog is already showing, nothing happens, so feedback is never stacked
            // twice.
            when (navController.currentDestination?.id) {
                R.id.class_feedback_dialog -> Unit
                R.id.liveDetailsFragment -> {
                    val intentLive =
                        LiveDetailsFragmentDirections.liveDetailsToClassFeedback(classFeedbackData)
                    navController.navigate(intentLive)
                }
                R.id.class_details_fragment -> {
                    val intentClass =
                        ClassDetailsFragmentDirections.classDetailsToClassFeedback(classFeedbackData)
                    navController.navigate(intentClass)
                }
                else -> {
                    // Go back to the details screen first; the listener shows the feedback once it is reached
                    if (onLiveDetails) {
                        liveDetailsDestinationChangedListener?.let {
                            navController.addOnDestinationChangedListener(
                                it
                            )
                        }
                        // A false result means the details screen is not on the back stack, so the
                        // listener is removed at once rather than firing on some later navigation.
                        if (!navController.popBackStack(R.id.liveDetailsFragment, false)) {
                            liveDetailsDestinationChangedListener?.let { navController.removeOnDestinationChangedListener(it) }
                        }
                    } else {
                        classDetailsDestinationChangedListener?.let {
                            navController.addOnDestinationChangedListener(
                                it
                            )
                        }
                        if (!navController.popBackStack(R.id.class_details_fragment, false)) {
                            classDetailsDestinationChangedListener?.let { navController.removeOnDestinationChangedListener(it) }
                        }
                    }
                }
            }
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }


    private fun processLiveStreamDurationCompleted(
        liveStream: Livestream,
        navController: NavController
    ) {
        // A finished stream is always treated as fully completed, whatever share of it was
        // watched.
        classFeedbackData = ClassFeedbackData(
            classCompletedStatus = ClassCompletedStatus.Completed,
            classId = null,
            liveStreamId = liveStream.id,
        )
        videoJustPlayed.postValue(false)
        showClassFeedback(navController, classFeedbackData, true)
    }

    private fun processLiveStreamDuration(liveStream: Livestream, navController: NavController) {
        // A stream without a duration returns without resetting videoJustPlayed.
        val liveStreamDuration = liveStream.duration?.durationMin?.toInt() ?: return
        val now = DateTime.now()
        val start = DateTime(liveStream.dateStreamStart)
        // This is wall-clock time since the stream started, not watch time: 30 minutes into a
        // 60-minute stream gives 1,800,000 / 3,600,000 = 0.5, which is PartiallyCompleted.
        val completionPercentage =
            (now.millis - start.millis).toDouble() / (liveStreamDuration * MILLISECONDS_IN_MINUTE)
        val classCompletedStatus = getClassCompletedStatus(completionPercentage)
        if (classCompletedStatus == ClassCompletedStatus.NotCompleted) {
            videoJustPlayed.postValue(false)
            return
        }
        classFeedbackData =
            ClassFeedbackData(
                classCompletedStatus,
                classId = null,
                liveStreamId = liveStream.id
            )
        videoJustPlayed.postValue(false)
        showClassFeedback(navController, classFeedbackData, true)
    }

    private fun convertAmountViewedToMinutes(amountViewed: ClassEx.AmountViewed) =
        ((amountViewed.hours * SECONDS_IN_HOUR) + (amountViewed.minutes * SECONDS_IN_MINUTE) + amountViewed.seconds) / SECONDS_IN_MINUTE

    /**
     * The full threshold is checked first, so 0.995 is Completed, 0.5 is PartiallyCompleted and
     * 0.09 is NotCompleted.
     */
    private fun getClassCompletedStatus(percentageCompleted: Double): ClassCompletedStatus {
        return when {

            percentageCompleted >= CLASS_FULL_COMPLETION_THRESHOLD -> {
                ClassCompletedStatus.Completed
            }
            percentageCompleted >= CLASS_PARTIAL_COMPLETION_THRESHOLD -> {
                ClassCompletedStatus.PartiallyCompleted
            }
            else -> {
                ClassCompletedStatus.NotCompleted
            }
        }

    }
}
