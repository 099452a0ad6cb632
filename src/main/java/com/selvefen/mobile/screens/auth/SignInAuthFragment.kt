/*
 * Shows the sign-in bottom sheet and handles three login routes: email and password, Facebook and
 * Apple. The view model is bound to the layout. Its user LiveData is observed to show inline field
 * errors and to enable the login button. Each provider's result LiveData is observed to toggle the
 * loader, save returned data, leave the screen and broadcast a sign-in event. Navigation arguments
 * can forward straight to sign-up or trial on open, and they decide whether back finishes the
 * activity. On tablets the screen is held in portrait and set back to full sensor on close, on
 * back without a splash origin, and after a successful login.
 */
package com.selvefen.mobile.screens.auth

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.back
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.databinding.FragmentSigninAuthBinding
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.utilities.LinksUtils
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton
import org.koin.android.ext.android.inject

/**
 * Fragment callbacks run in the usual order, so the binding assigned in onCreateView exists before
 * onViewCreated and the setup methods look up views.
 */
class SignInAuthFragment : ExpandedBottomDialogFragment() {
    lateinit var binding: FragmentSigninAuthBinding
    /**
     * Injected lazily by Koin and first resolved when it is assigned to the binding. The same
     * instance then serves field validation, the login clicks and all three result observers.
     */
    val viewModel by inject<SignInAuthFragmentVM>()
    val adjustLogger by inject<AdjustLogger>()
    val embraceLogger by inject<EmbraceLogger>()
    /**
     * The options carry the startSignUp, startAsTrial and isFromSplashScreen flags read below, and
     * they are passed on unchanged to the sign-up destination.
     */
    private val args: SignInAuthFragmentArgs by navArgs()

    /**
     * Created in setupFacebookLogin and shared by the login-button click and the registered
     * callback, so both must use this one instance.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Nullable because it is only created in onViewCreated and is detached again in onDestroyView.
     */
    private var callback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_signin_auth,
            container,
            false
        )
        binding.vm = viewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout refresh while this
        // fragment is active.
        binding.lifecycleOwner = this
        // Tablets are locked to portrait while this sheet is shown.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, because the exit paths below switch tablets back to full
        // sensor.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        adjustLogger.logPageViewed(AdjustLogger.Page.Login)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sign-up is checked first, so if both flags are set the trial screen is never opened.
        // Either way, the rest of the setup below still runs.
        if (args.options.startSignUp) {
            openSignUp()
        } else if (args.options.startAsTrial)
            openStartTrial()

        // Focus goes to the email field's layout and then to its edit text, so the cursor starts
        // in the email box.
        requireView().findViewById<TextInputLayout>(R.id.tvLogin).requestFocus()
        requireView().findViewById<TextInputEditText>(R.id.etLogin).requestFocus()
        // Posted so the keyboard request runs after the view is attached; showSoftKeyboard then
        // waits for the window to gain focus.
        requireView().findViewById<TextInputEditText>(R.id.etLogin).post {
            showSoftKeyboard(requireView().findViewById<TextInputEditText>(R.id.etLogin))
        }

        // set listeners
        requireView().findViewById<ImageView>(R.id.close).setDebouncedClickListener {
            // Records the dismissal in the view model before restoring free rotation on tablets
            // and going back.
            viewModel.dontAskForSignIn()
            if (resources.getBoolean(R.bool.isTablet)) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

            back()
        }

        requireView().findViewById<TextView>(R.id.tvCreateAccount).setDebouncedClickListener {
            openSignUp()
        }

        requireView().findViewById<MaterialButton>(R.id.btLogin).setDebouncedClickListener {
            viewModel.onClick()
        }

        LinksUtils.setTextViewHTML(
            {
                // Navigates only while this fragment is the current destination. After one link
                // has opened the web view, a second tap would otherwise try an action that the new
                // destination lacks, and Navigation throws for unknown actions.
                findNavController().let { nav ->
                    nav.currentDestination?.id.let { id ->
                        if (id != R.id.SignInAuthFragment) return@let
                        nav.navigate(
                            SignInAuthFragmentDirections.actionSignInAuthFragmentToWebViewFragment(
                                it
                            )
                        )
                    }
                }
            },
            requireView().findViewById<TextView>(R.id.tvTerms),
            "<a href='https://www.app.example/termsandconditions'>Terms and conditions</a> & <a href='https://www.app.example/privacy'>Privacy Policy</a>"
        )

        requireView().findViewById<TextView>(R.id.tvForgot).setDebouncedClickListener {
            findNavController().navigate(
                SignInAuthFragmentDirections.actionSignInAuthFragmentToWebViewFragment("https://www.app.example/forgot-password")
            )
        }

        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When opened from the splash screen there is nothing to pop back to, so back
                // closes the whole activity instead.
                if (args.options.isFromSplashScreen) {
                    requireActivity().finish()
                } else {
                    if (resources.getBoolean(R.bool.isTablet)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }
                    // Pops the back stack of the activity's root nav host explicitly, not of this
                    // dialog's own controller.
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.activity_root__fragment__nav_host
                    ).popBackStack()
                }
            }
        }
        // Tied to the view lifecycle, so the handler only intercepts back presses while this view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner,
            callback!!
        )

        // initial setup
        setupEntryFieldValidationListener()
        setupFacebookLogin()
        setupAppleLogin()
        setupLoginListeners()
    }

    private fun setupEntryFieldValidationListener() {
        // An error appears only when a field is non-empty and invalid. For example, password "abc"
        // gives hasValidPassword false and passwordFlag false, so the error shows. An empty
        // password shows no error but still keeps the button disabled.
        viewModel.getUser().observe(viewLifecycleOwner) { user ->
            val hasValidEmail = user.isEmailValid
            val emailFlag = TextUtils.isEmpty(user.loginOrEmail)

            requireView().findViewById<TextInputLayout>(R.id.tvLogin).error =
                if (!hasValidEmail && !emailFlag) "Enter an E-Mail Address" else null

            val hasValidPassword = user.isPasswordLengthAtLeast8
            val passwordFlag = TextUtils.isEmpty(user.password)
            requireView().findViewById<TextInputLayout>(R.id.tvPassword).error =
                if (!hasValidPassword && !passwordFlag) "Enter at least 8 Digit password" else null

            // Both checks are already computed, so the non-short-circuit and simply requires a
            // valid email and a valid password.
            requireView().findViewById<MaterialButton>(R.id.btLogin).isEnabled =
                hasValidEmail and hasValidPassword
        }
    }

    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()

        binding.root.findViewById<LoginButton>(R.id.login_button)
            .setDebouncedClickListener {
                // Requests the public_profile and email read permissions and reports back through
                // the shared callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    callbackManager,
                    listOf(FB_PERMISSION, FB_LOGIN_TYPE)
                )
            }

        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    embraceLogger.logFacebookLoginStatus(true, "Login Successful")
                    // On success, the app id from resources and the returned access token are
                    // handed to the view model. The outcome arrives later through
                    // facebookLoginResult.
                    viewModel.facebookLogin(requireContext().getString(R.string.facebook_app_id), loginResult.accessToken)
                }

                override fun onCancel() {
                    embraceLogger.logFacebookLoginStatus(false, "Login Cancelled By User")
                }

                override fun onError(exception: FacebookException) {
                    // A missing exception message is logged as an empty string.
                    embraceLogger.logFacebookLoginStatus(false, exception.localizedMessage ?: "")
                }
            })
    }

    private fun setupAppleLogin() {
        // Scope asks Apple for the user's name and email. The redirect URI must match the one
        // registered for the client id.
        val configuration = SignInWithAppleConfiguration(
            clientId = "YOUR_APPLE_SERVICE_ID",
            redirectUri = "https://www.app.example/login/apple/callback",
            scope = "name email"
        )
        // A local function, passed below as a function reference. Only the success branch reaches
        // the view model; failure and cancel are only logged.
        fun onSignInWithAppleResult(result: SignInWithAppleResult) {
            when (result) {
                is SignInWithAppleResult.Success -> {
                    viewModel.appleLogin(result)
                    Toast.makeText(
                        requireActivity(),
                        result.authorizationCode,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is SignInWithAppleResult.Failure -> {
                    // Sign in failed, result.error holds the cause
                    Log.d("APP", "Received error from Apple Sign In ${result.error.message}")
                }
                is SignInWithAppleResult.Cancel -> {
                    Log.d("APP", "User canceled Apple Sign In")
                }
            }
        }

        // The button opens the Apple flow through the parent fragment manager and delivers the
        // result to onSignInWithAppleResult.
        requireView().findViewById<SignInWithAppleButton>(R.id.sign_in_with_apple_button)
            .setUpSignInWithAppleOnClick(
                parentFragmentManager,
                configuration,
                ::onSignInWithAppleResult
            )
    }

    private fun setupLoginListeners() {
        // All three result observers follow the same state machine: LOADING shows the loader, and
        // ERROR hides it and marks the email field. SUCCESS hides it, saves the data, restores
        // tablet rotation, navigates up and broadcasts on_signin.
        viewModel.emailLoginResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)

                    // Data is saved only if present, but navigation and the broadcast still happen
                    // on a successful result with null data.
                    it.data?.let { data ->
                        viewModel.save(data)
                    }

                    if (resources.getBoolean(R.bool.isTablet)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }

                    // Navigation happens before the broadcast, so listeners receive on_signin
                    // after this sheet has been dismissed.
                    findNavController().navigateUp()
                    requireContext().sendEvent(BroadcastEvent.on_signin)
                }
                // The error is always placed on the email field's layout, whichever field was
                // wrong.
                Status.ERROR -> {
                    requireView().findViewById<TextInputLayout>(R.id.tvLogin).error =
                        "Enter valid email and password"
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        })

        // Facebook results take the same path as email: the loader is toggled, data is saved, the
        // screen is closed and the sign-in event is broadcast.
        viewModel.facebookLoginResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)

                    it.data?.let { data ->
                        viewModel.save(data)
                    }
                    if (resources.getBoolean(R.bool.isTablet)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }
                    findNavController().navigateUp()
                    requireContext().sendEvent(BroadcastEvent.on_signin)
                }
                Status.ERROR -> {
                    requireView().findViewById<TextInputLayout>(R.id.tvLogin).error =
                        "Enter valid email and password"
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        })

        // Apple results are handled in exactly the same way, including the email-field error text
        // on failure.
        viewModel.appleLoginResult.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(false)

                    it.data?.let { data ->
                        viewModel.save(data)
                    }
                    if (resources.getBoolean(R.bool.isTablet)) {
                        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    }
                    findNavController().navigateUp()
                    requireContext().sendEvent(BroadcastEvent.on_signin)
                }
                Status.ERROR -> {
                    requireView().findViewById<TextInputLayout>(R.id.tvLogin).error =
                        "Enter valid email and password"
                    loader(false)
                }
                Status.LOADING -> {
                    loader(true)
                }
            }
        })
    }


    private fun openStartTrial() {
        findNavController().navigate(
            SignInAuthFragmentDirections.actionSignInAuthFragmentToStartTrial()
        )
    }

    /**
     * fbToken defaults to null, so every caller here opens sign-up without Facebook data and only
     * forwards the current options.
     */
    private fun openSignUp(fbToken: FacebookData? = null) {
        findNavController().navigate(
            SignInAuthFragmentDirections.actionSignInAuthFragmentToFinishAuthFragment(
                fbToken,
                args.options
            )
        )
    }

    private fun showSoftKeyboard(editText: View) {
        // The keyboard is requested from a window-focus listener, so it is asked for only once the
        // window holding the field has focus.
        view?.viewTreeObserver?.apply {
            val windowChangeFocusListener =
                object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        val inputMethodManager: InputMethodManager =
                            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                        // The listener removes itself after its first call, so the keyboard is
                        // requested once per showSoftKeyboard call.
                        removeOnWindowFocusChangeListener(this)
                    }
                }
            addOnWindowFocusChangeListener(windowChangeFocusListener)
        }
    }

    override fun onDestroyView() {
        // Detaches the back handler before the view is torn down, so it cannot act on a destroyed
        // view.
        callback?.remove()
        super.onDestroyView()
    }

    /**
     * Both values are sent together as the Facebook read-permission list.
     */
    companion object {
        private const val FB_LOGIN_TYPE = "email"
        private const val FB_PERMISSION = "public_profile"
    }
}
