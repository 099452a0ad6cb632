/*
 * Walks the user through granting Google Fit step-count access and then hands the account's ID
 * token to the view model. A tap on connect first checks the activity-recognition runtime
 * permission, asking for it (with a snackbar rationale when the system advises one) if missing.
 * Once that is held, the account is checked for the fitness scope, and the token is sent or the
 * OAuth consent screen is opened. Request codes in both flows are FitActionRequestCode ordinals,
 * mapped back with values(), and OAuth results other than RESULT_OK are only logged.
 */
package com.selvefen.mobile.screens.tabs.library.settings

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.selvefen.mobile.R
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import timber.log.Timber

class GoogleFitFragment : Fragment(R.layout.google_fit_fragment) {

    val prefs: Prefs by inject()
    val vm: GoogleFitFragmentVM by inject()

    /**
     * Built once on first use, and the same object is used for the account lookup, the scope check
     * and the consent request, so all three agree on one scope: write access to step-count deltas.
     */
    private val fitnessOptions: FitnessOptions by lazy {
        FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE) // for step count
            .build()
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q), so this flag decides
     * whether it needs checking at all.
     */
    private val runningQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * The getter runs again on every read instead of caching, so a check made after consent sees
     * the account's current grants.
     */
    private val googleAccount: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(requireContext(), fitnessOptions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btConnect).setDebouncedClickListener {
            // The only entry into the permission flow, and always with INSERT_AND_READ_DATA, whose
            // ordinal 0 becomes the request code.
            checkPermissionsAndRun(FitActionRequestCode.INSERT_AND_READ_DATA)
        }

        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            back()
        }

    }

    /**
     * The second step, run only after the runtime permission is held: with the scope already
     * granted the token goes straight out, otherwise consent is requested using the enum ordinal
     * as the request code.
     */
    private fun fitSignIn(requestCode: FitActionRequestCode) {
        if (oAuthPermissionsApproved()) {
            sendToken()
        } else {
            GoogleSignIn.requestPermissions(
                this,
                requestCode.ordinal,
                googleAccount,
                fitnessOptions)
        }
    }

    /**
     * Below Q the permission is granted at install, so it counts as approved; TargetApi only
     * silences the lint warning for the Q-only constant.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private fun permissionApproved(): Boolean {
        val approved = if (runningQOrLater) {
            PackageManager.PERMISSION_GRANTED ==
                    ActivityCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }
        return approved
    }

    /**
     * The order matters: the OAuth scope is requested only after the runtime permission, and a
     * denial never reaches sign-in.
     */
    private fun checkPermissionsAndRun(fitActionRequestCode: FitActionRequestCode) {
        if (permissionApproved()) {
            fitSignIn(fitActionRequestCode)
        } else {
            requestRuntimePermissions(fitActionRequestCode)
        }
    }

    private fun requestRuntimePermissions(requestCode: FitActionRequestCode) {
        // True only when the user denied before without choosing not to be asked again, so the
        // snackbar explains the request before the dialog reappears.
        val shouldProvideRationale =
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Timber.d("Displaying permission rationale to provide additional context.")
            // The snackbar anchor is looked up by id inside this fragment's view.
            val snackbarView = requireView().findViewById<FragmentContainerView>(R.id.activity_root__fragment__nav_host)
             Snackbar.make(
                snackbarView,
                R.string.permission_rationale,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.ok) {
                    // Request permission
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                        requestCode.ordinal
                    )
                }
                .show()
        } else {
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            Timber.d("Requesting permission")
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
                requestCode.ordinal
            )
        }
    }

    /**
     * The request code is turned back into the enum by ordinal, so a code outside 0..2 would throw
     * an index error.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when {
            // An empty result array means the dialog was dismissed without an answer, so nothing
            // else happens.
            grantResults.isEmpty() ->
                Timber.d("User interaction was cancelled.")
            // Only the first result is read because exactly one permission is requested.
            grantResults[0] == PackageManager.PERMISSION_GRANTED ->
                fitSignIn(FitActionRequestCode.values()[requestCode])
            else -> {
                // Permission denied.
                val snackbarView = requireView().findViewById<FragmentContainerView>(R.id.activity_root__fragment__nav_host)
                // A denial may be permanent, so the action sends the user to the app's system
                // settings to grant it by hand.
                Snackbar.make(
                        snackbarView,
                    R.string.permission_denied_explanation,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction(R.string.settings) {
                        // Build intent that displays the App settings screen.
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", "com.selvefen.mobile", null)
                            // The settings screen is started in its own task.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(intent)
                    }
                    .show()
            }
        }
    }

    private fun sendToken() {
        // let without ?. passes a null token through, and sendToken accepts String?.
        googleAccount.idToken.let {
            vm.sendToken(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val fitActionRequestCode = FitActionRequestCode.values()[requestCode]
        } else {
            // Any other result, including the user backing out of consent, is written to the log
            // with both codes.
            oAuthErrorMsg(requestCode, resultCode)
        }
    }

    private fun oAuthErrorMsg(requestCode: Int, resultCode: Int) {
        val message = """
            There was an error signing into Fit. Check the troubleshooting section of the README
            for potential issues.
            Request code was: $requestCode
            Result code was: $resultCode
        """.trimIndent()
        Timber.w(message)
    }

    /**
     * True only when the account already holds every scope listed in fitnessOptions.
     */
    private fun oAuthPermissionsApproved() = GoogleSignIn.hasPermissions(googleAccount, fitnessOptions)


    /**
     * Unique code for the sign in flow
     */
    enum class FitActionRequestCode {
        // The ordinals 0, 1 and 2 are the integer request codes, so reordering entries changes
        // which code maps to which action.
        INSERT_AND_READ_DATA,
        UPDATE_AND_READ_DATA,
        DELETE_DATA
    }

}
