/*
 * Decides whether to show the Play in-app review prompt, storing its progress as an app review
 * condition in Prefs. checkToShowAppReviewPrompt is the entry point: users whose auth data lacks
 * full access stop there, and the rest go to a debug path or to the normal path. The normal path
 * records an app upgrade, then fetches class history on a background coroutine. Once enough
 * completed classes are reported, it moves the stored condition forward and calls
 * processAppReviewStatus on the main thread. processAppReviewStatus shows the prompt only for the
 * ClassesCompleted condition.
 */
package com.selvefen.mobile.managers

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.CommonApi
import com.selvefen.mobile.core.utilities.hasFullAccess
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppReviewManager(
    val prefs: Prefs,
    val commonApi: CommonApi,
    val segmentLogger: SegmentLogger
) {
    companion object {
        /**
         * Inclusive minimum of completed classes, as given by the history's totalRecords, before
         * the stored condition can advance.
         */
        const val CLASS_COMPLETED_THRESHOLD = 2
    }

    fun checkToShowAppReviewPrompt(activity: AppCompatActivity) {
        // With no stored auth data the check goes on; only existing auth data without full access
        // ends it early.
        prefs.authData?.let {
            if (!it.hasFullAccess()) return
        }

        if (prefs.getAppReviewDebugEnabled() && "noDecoderExtensionsProd".contains("staging", true)) {
            showAppReviewPromptDebug(activity)
        } else {
            updateAppReviewStatus(activity)
        }
    }

    private fun showAppReviewPromptDebug(activity: AppCompatActivity) {
        processAppReviewStatus(activity)
    }

    private fun updateAppReviewStatus(activity: AppCompatActivity) {
        // A true result from updateAppVersionNumber marks the condition as Upgraded, which the
        // class-history step below treats like any other non-pending state.
        if (prefs.updateAppVersionNumber(300121)) {
            prefs.saveAppReviewCondition(Prefs.Companion.AppReviewConditions.Upgraded)
        }
        getClassHistory(activity)
    }

    /**
     * Shows the prompt for ClassesCompleted, only logs for Reviewed, and ignores every other
     * condition, including PendingClassesCompleted.
     */
    internal fun processAppReviewStatus(activity: AppCompatActivity) {
        when (prefs.getAppReviewCondition()) {
            Prefs.Companion.AppReviewConditions.Reviewed -> {
                logAppReviewPromptAlreadyShown()
            }
            Prefs.Companion.AppReviewConditions.ClassesCompleted -> {
                showAppReviewPrompt(activity)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The review flow is first requested asynchronously; only a successful request gives the
     * ReviewInfo needed to launch it.
     */
    private fun showAppReviewPrompt(activity: AppCompatActivity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    // Saving Reviewed once the launched flow completes makes later checks only log
                    // instead of prompting again.
                    prefs.saveAppReviewCondition(Prefs.Companion.AppReviewConditions.Reviewed)
                    segmentLogger.logAppReviewPromptDisplayed(true)
                }
            } else {
                // On a failed request the condition stays unchanged, so later checks can move it
                // again.
                Timber.e(task.exception)
                segmentLogger.logAppReviewPromptDisplayed(false)
            }
        }
    }

    internal fun logAppReviewPromptAlreadyShown() {
        Timber.d("App Review Shown")
    }

    private fun getClassHistory(activity: AppCompatActivity) {
        Timber.d("getClassHistory")
        // The fetch is tied to the activity's lifecycle scope, and the network collection runs on
        // the IO dispatcher.
        activity.lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                commonApi.getClassHistory(1, 1).collect {
                    when (it.status) {
                        // Once we know that the user has completed a certain number of classes, we can decide
                        // what to do about showing the app review prompt.
                        Status.SUCCESS -> {
                            val appReviewCondition = prefs.getAppReviewCondition()
                            // Missing data or meta counts as 0 classes, so it never passes the
                            // threshold.
                            val numberOfClasses = it.data?.meta?.totalRecords ?: 0
                            if (numberOfClasses >= CLASS_COMPLETED_THRESHOLD) {
                                Timber.d("Class History Threshold Reached")
                                // With two or more classes, a first check moves, for example,
                                // Upgraded to PendingClassesCompleted, and the prompt is not
                                // shown. The next check moves it to ClassesCompleted, which shows
                                // the prompt. A ClassesCompleted condition left by a failed prompt
                                // falls into else and goes back to pending.
                                when(appReviewCondition) {
                                    Prefs.Companion.AppReviewConditions.PendingClassesCompleted -> {
                                        prefs.saveAppReviewCondition(Prefs.Companion.AppReviewConditions.ClassesCompleted)
                                    }
                                    Prefs.Companion.AppReviewConditions.Reviewed -> {
                                        logAppReviewPromptAlreadyShown()
                                    }
                                    else -> {
                                        prefs.saveAppReviewCondition(Prefs.Companion.AppReviewConditions.PendingClassesCompleted)
                                    }
                                }

                                // The switch to the main dispatcher is needed because
                                // processAppReviewStatus may launch UI work with the activity.
                                withContext(Dispatchers.Main) {
                                    processAppReviewStatus(activity)
                                }
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }
}
