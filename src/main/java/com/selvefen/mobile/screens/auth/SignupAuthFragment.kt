/*
 * Runs a signup form shown as an expanded bottom dialog, with its layout bound to the injected
 * view model and prefilled from the Facebook data in the navigation arguments. The view model's
 * user LiveData drives the per-field errors and enables the signup button only when the email,
 * password-length and name checks all pass. A successful registration is saved and broadcast. Then
 * either an onboarding update is sent, whose success opens the join-us screen, or join-us opens at
 * once. Failures are parsed as a JSON error response and logged to the analytics loggers, and a
 * 409 status closes the form with a toast.
 */
package com.selvefen.mobile.screens.auth

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.loggers.mixpanel.PageViewedLogger
import com.selvefen.mobile.core.managers.OnboardingDataManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.ErrorResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.FragmentSignupAuthBinding
import com.selvefen.mobile.managers.BrazeManager
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.LinksUtils
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.koin.android.ext.android.inject

class SignupAuthFragment : ExpandedBottomDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    lateinit var binding : FragmentSignupAuthBinding
    val viewModel: SignUpAuthFragmentVM by inject()
    val mixPanelLoggerUtils: MixPanelLogger by inject()
    val firebaseLogger: FirebaseLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val onboardingDataManager by inject<OnboardingDataManager>()
    val brazeManager: BrazeManager by inject()
    val args: SignupAuthFragmentArgs by navArgs()
    /**
     * Kept so onDestroyView can detach it.
     */
    private var callback: OnBackPressedCallback? = null

    companion object {
        /**
         * Compared against the status of the first entry in the parsed error response; 409 is HTTP
         * Conflict.
         */
        const val ERROR_ACCOUNT_ALREADY_CREATED = 409
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_auth, container, false)
        binding.vm = viewModel
        // Lets LiveData expressions in the layout refresh the bound views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On tablets the screen is locked to portrait on every resume; only the success paths
        // below switch it back to full sensor.
        if(resources.getBoolean(R.bool.isTablet)){
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Runs on every resume, so coming back from the web view logs another page view.
        mixPanelLoggerUtils.pageViewedLogger.logPageViewed(PageViewedLogger.Page.Signup)
        adjustLogger.logPageViewed(AdjustLogger.Page.Signup)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextInputLayout>(R.id.tvName).requestFocus()
        view.findViewById<TextInputEditText>(R.id.etname).requestFocus()
        // Posted so the field is attached before showSoftKeyboard registers its window-focus
        // listener.
        view.findViewById<TextInputEditText>(R.id.etname).post {
            showSoftKeyboard(view.findViewById<TextInputEditText>(R.id.etname))
        }
        view.findViewById<ImageView>(R.id.close)
            .setDebouncedClickListener {
                findNavController().navigateUp()
                mixPanelLoggerUtils.accountLogger.logCTACancel()
            }

        view.findViewById<TextView>(R.id.tvAlreadyHaveAnAccount)
            .setDebouncedClickListener {
                findNavController().navigateUp()
                mixPanelLoggerUtils.accountLogger.logCTACancel()

            }

        // A null facebookData sets both fields to null.
        viewModel.login.value = args.facebookData?.email
        viewModel.username.value = args.facebookData?.username

        val text = "<a href='https://www.app.example/termsandconditions'>Terms and conditions</a>" +
                " & <a href='https://www.app.example/privacy'>Privacy Policy</a>"
        LinksUtils.setTextViewHTML(
            { url ->
                val navController = findNavController()
                // Navigating with an action the current destination doesn't own throws, so a
                // second tap after the web view has opened is ignored.
                if (navController.currentDestination?.id == R.id.SignUpAuthFragment) {
                    navController.navigate(
                        SignupAuthFragmentDirections.actionSignUpAuthFragmentToWebViewFragment(
                            url
                        )
                    )
                }
            },
            view.findViewById<TextView>(R.id.tvTerms), text
        )

        // Stays disabled until the first user emission has been validated.
        view.findViewById<MaterialButton>(R.id.btSignup).isEnabled = false

        // An error shows only on a non-empty, invalid field, but the button still needs every
        // check to pass. For example, a password "abc" shows the length error, while an empty
        // password shows none and still keeps signup disabled.
        viewModel.user.observe(viewLifecycleOwner) {
            val loginValid = it.isEmailValid()

            view.findViewById<TextInputLayout>(R.id.tvLogin).error =
                if (loginValid || TextUtils.isEmpty(it.loginOrEmail)) null else "Enter an E-Mail Address"

            val passwordValid = it.isPasswordLengthAtLeast8()
            view.findViewById<TextInputLayout>(R.id.tvPassword).error =
                if (passwordValid || TextUtils.isEmpty(it.password)) null else "Enter at least 8 Digit password"

            // Despite its name, this holds the isUsernameFull result for the name field.
            val phoneValid = it.isUsernameFull()
            view.findViewById<TextInputLayout>(R.id.tvName).error =
                if (phoneValid || TextUtils.isEmpty(it.username)) null else "Full name required"

            view.findViewById<MaterialButton>(R.id.btSignup).isEnabled = loginValid && passwordValid && phoneValid
        }

        // Success clears the stored onboarding data before opening join-us; an error only hides
        // the loader and leaves the form open.
        viewModel.onboardingResult.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    if(resources.getBoolean(R.bool.isTablet)){
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }
                    onboardingDataManager.clearOnboardingData()
                    launchJoinUsDialog()
                }
                Status.LOADING -> loader(this, true)
                Status.ERROR -> loader(this, false)
                else -> {}
            }
        }

        viewModel.result.observe(viewLifecycleOwner) { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    // Saving and broadcasting update_auth happen only when the response carries
                    // data.
                    event.data?.let {
                        viewModel.save(it)
                        sendEvent(requireContext(), BroadcastEvent.update_auth)

                    }
                    // If a selected onboarding request came in the sign-in options, join-us waits
                    // for the onboardingResult observer above; otherwise it opens here.
                    args.signInOptions?.selectedOnboardingRequest?.let {
                        viewModel.updateOnboarding(it)
                    } ?: run {
                        if(resources.getBoolean(R.bool.isTablet)){
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        }
                        launchJoinUsDialog()
                    }
                }
                Status.LOADING -> loader(this, true)
                Status.ERROR -> {
                    loader(this, false)
                    val errorResponse = Gson()

                    // Malformed JSON is caught and yields null, so the failure logging below still
                    // runs.
                    val errorMessage = try {
                        errorResponse.fromJson(event.error?.message ?: "" , ErrorResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // A null parse result is logged as the text "null".
                    mixPanelLoggerUtils.accountLogger.logActivationFailed(errorMessage.toString(), "registration")
                    mixPanelLoggerUtils.accountLogger.logAccountRegFailed()
                    adjustLogger.logAccountRegistrationFailed()
                    // Only the first error entry is checked; any status other than 409 leaves the
                    // user on the form without a message.
                    errorMessage?.error?.get(0)?.let {
                        val errorToast = requireContext().getString(R.string.account_already_exists_error)
                        if(it.status == ERROR_ACCOUNT_ALREADY_CREATED){
                            showToast(errorToast)
                            findNavController().navigateUp()
                        }
                    }
                }
                else -> {}
            }
        }

        // Tied to viewLifecycleOwner and enabled at once, so back presses pop the back stack for
        // as long as this view exists.
        callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            Navigation.findNavController(requireActivity(), 2131361944).popBackStack()
        }

    }

    /**
     * Uses the long duration so the account-exists message stays readable after the dialog closes.
     */
    private fun showToast(input: String) {
        Toast.makeText(requireContext(), input, Toast.LENGTH_LONG).show()
    }

    private fun launchJoinUsDialog() {
        // The join-us title is passed as a navigation argument instead of being looked up on the
        // next screen.
        findNavController().navigate(SignupAuthFragmentDirections.actionSignUpAuthFragmentToJoinUs(resources.getString(R.string.join_us_title)))
    }

    /**
     * The keyboard is requested on the next window focus change, whatever hasFocus is. The
     * listener removes itself, so it fires once per call.
     */
    private fun showSoftKeyboard(view: View) {
        this.view?.viewTreeObserver?.let {
            it.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    val imm =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    it.removeOnWindowFocusChangeListener(this)
                }
            })
        }
    }

    override fun onDestroyView() {
        // Removed explicitly before the view is torn down, even though the lifecycle owner would
        // also drop it.
        callback?.remove()
        super.onDestroyView()
    }
}
