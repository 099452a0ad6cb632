/*
 * Hosts the main screen: a bottom bar with three tab graphs plus the top-level NavController. It
 * routes the user to onboarding, sign-in, sign-up, the welcome modal, offline, reauthenticate and
 * paywall screens, based on stored preferences and incoming events. Events come from two channels:
 * an Rx stream from EventBroadcastManager, subscribed in onResume and disposed in onPause, and
 * named broadcasts registered in initRouter. Routed screens open from MainFragment's destination.
 * When another destination is on top, a one-shot listener is added, the stack is popped back to
 * MainFragment, and the listener navigates on arrival. Those listeners are built in onViewCreated,
 * before any routing call needs them.
 */
package com.selvefen.mobile

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.selvefen.mobile.core.database.Prefs
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.loggers.SegmentLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.managers.EventBroadcastManager
import com.selvefen.mobile.core.managers.LoginStateManager
import com.selvefen.mobile.core.managers.NetworkConnectivityManager
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.ModalUpdateResponse
import com.selvefen.mobile.core.models.server.OnboardingRequest
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.registerReceiver
import com.selvefen.mobile.managers.DeepLinkManager
import com.selvefen.mobile.screens.auth.SignInAuthFragmentArgs
import com.selvefen.mobile.screens.auth.SignInOptions
import com.selvefen.mobile.services.ClassFeedbackServices
import com.selvefen.mobile.utilities.OfflineUtils
import com.selvefen.mobile.utilities.isNetworkAvailable
import com.selvefen.mobile.utilities.loader
import com.selvefen.mobile.utilities.setupWithNavController
import com.selvefen.mobile.utilities.StravaCode
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

class MainFragment : Fragment(R.layout.fragment_main) {
    /**
     * Koin's inject delegates resolve each dependency lazily, on first access.
     */
    val vm: MainFragmentViewModel by inject()
    val networkConnectivityManager: NetworkConnectivityManager by inject()
    val loginStateManager: LoginStateManager by inject()
    val eventBroadcastManager: EventBroadcastManager by inject()
    val classFeedbackServices: ClassFeedbackServices by inject()
    val embraceLogger: EmbraceLogger by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    val segmentLogger: SegmentLogger by inject()
    val deepLinkManager: DeepLinkManager by inject()
    /**
     * Set in onViewCreated to the controller that holds MainFragment itself, not a tab controller.
     * Every routing method uses it, so none may run before onViewCreated.
     */
    private lateinit var navController: NavController
    /**
     * Options waiting for the deferred sign-in listener. They are written by navigateToAuthFlow
     * and by the do_signin and forceLogout receivers.
     */
    private var signInOptions: SignInOptions? = null
    /**
     * Read from the view model once, when the fragment is constructed; getPrefs returns this same
     * instance.
     */
    private val prefs: Prefs = vm.prefs

    /**
     * LiveData of the selected tab's NavController from setupWithNavController. It stays null
     * until the bar is set up, and isScreenNetworkExempt then sees id -1.
     */
    private var currentNavController: LiveData<NavController>? = null

    /**
     * Each of these four one-shot listeners is built once by its setup method. It is added only
     * when a routing call must first pop back to MainFragment, and it removes itself after
     * navigating. The global listener below is added at once and stays.
     */
    private var offlineDestinationChangedListener: OnDestinationChangedListener? = null
    private var signInDestinationChangedListener: OnDestinationChangedListener? = null
    private var signUpDestinationChangedListener: OnDestinationChangedListener? = null
    private var reauthenticateDestinationChangedListener: OnDestinationChangedListener? = null
    private var globalDestinationChangedListener: OnDestinationChangedListener? = null

    /**
     * Runs after each view creation, once saved view state is back in place. onViewCreated also
     * sets the bar up when there is no saved state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        safeSetupBottomNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        if (savedInstanceState == null) {
            safeSetupBottomNavigationBar()
        }

        // Posted so it runs after this method returns, by which time the destination listeners
        // created below exist; initRouter's routing relies on them.
        view.post { initRouter() }

        setupOfflineDestinationChangeListener()
        setupSignInDestinationChangeListener()
        setupSignUpDestinationChangeListener()
        setupReauthenticateDestinationChangeListener()
        setupGlobalNavigationChangedListener()

        // Auth refresh results are saved only while the offline-check-disabled preference is off;
        // error and loading states are ignored.
        vm.updateAuthLiveData().observe(viewLifecycleOwner, { event ->
            if (!prefs.getOffLineCheckDisabled()) {
                when (event.status) {
                    Status.SUCCESS -> {
                        event.data?.let { vm.save(it) }
                    }
                    Status.ERROR -> {
                    }
                    Status.LOADING -> {
                    }
                }
            }
        })

        deepLinkManager.setBottomNavigationView(requireView().findViewById(R.id.fragment_main__bottom_navigation))
    }

    override fun onResume() {
        super.onResume()

        Timber.i("MainFragment.onResume")

        // On tablets, orientation stays locked to portrait until onboarding is passed, then
        // follows the sensor in every orientation.
        if (resources.getBoolean(R.bool.isTablet)) {
            if (!prefs.isOnboardPassed()) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }

        // Each resume re-checks connectivity, resubscribes to the Rx stream dropped in onPause,
        // and requests fresh auth and login status.
        checkForNetworkConnectivity()
        registerReceiver()
        vm.updateAuth()
        loginStateManager.forceCheckLoginStatus()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver()
    }

    /**
     * Shows or hides the offline screen from the manager's current state. Exempt screens are left
     * alone either way.
     */
    private fun checkForNetworkConnectivity() {
        if (isScreenNetworkExempt()) {
            return
        }
        if (!networkConnectivityManager.isConnected()) {
            showOffline()
        } else {
            hideOffline()
        }
    }

    private fun isScreenNetworkExempt(): Boolean {
        // Id of the current destination, or -1 if there is none
        val id = currentNavController?.value?.currentDestination?.id ?: -1
        // When this preference is set, every screen counts as exempt; hideOffline clears it.
        val isOfflineDataAvailable = prefs.getOffLineCheckDisabled()
        // The library, the settings and the class details screen (unless a video was just played) never show the offline screen.
        return (isOfflineDataAvailable || id == R.id.LibraryContainerFragment || id == R.id.SettingsFragment
                || (id == R.id.class_details_fragment && classFeedbackServices.videoJustPlayed.value != true))
    }

    /**
     * Subscription to the shared Rx event stream; it is live only between onResume and onPause.
     */
    private var broadcastListener: Disposable? = null

    private fun registerReceiver() {
        // Work is subscribed on a new thread but observed on the main thread, because processEvent
        // navigates and touches views.
        this.broadcastListener = eventBroadcastManager.sharedBroadCastEventsReceiver.subscribeOn(
            Schedulers.newThread()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Timber.d("Error")
            }.subscribe { rxBroadCastEvent ->
                processEvent(rxBroadCastEvent)
            }
    }

    private fun unregisterReceiver() {
        // Disposing and nulling the field lets the next onResume subscribe again without stacking
        // a second subscription.
        broadcastListener?.dispose()
        broadcastListener = null
    }

    /**
     * Maps each stream event to one routing action. updateOnboardingData re-runs the routing
     * decision with no onboarding request; any other event is ignored.
     */
    private fun processEvent(rxBroadCastEvent: EventBroadcastManager.RxBroadCastEvent) {
        Timber.d("Event Broadcast:%s", rxBroadCastEvent.name)
        when (rxBroadCastEvent) {
            EventBroadcastManager.RxBroadCastEvent.online -> hideOffline()
            EventBroadcastManager.RxBroadCastEvent.offline -> showOffline()
            EventBroadcastManager.RxBroadCastEvent.showReauth -> showReauthenticate()
            EventBroadcastManager.RxBroadCastEvent.updateOnboardingData -> update(null)
            EventBroadcastManager.RxBroadCastEvent.shortcutToSignIn -> navigateToAuthFlow(null)
            EventBroadcastManager.RxBroadCastEvent.shortcutToSignUp -> navigateToSignUpAuthFragment()
            else -> {
            }
        }
    }

    /**
     * On each view creation this shows the offline screen if there is no network and registers the
     * named broadcast receivers. It then takes any Strava code left on the activity intent, shows
     * a loader while the code is sent, and makes the first routing decision.
     */
    private fun initRouter() {
        val context = requireContext()
        if (!isNetworkAvailable(context)) {
            this.showOffline()
        }

        registerReceiver(this, BroadcastEvent.update_auth) { vm.updateAuth() }
        registerReceiver(this, BroadcastEvent.join_us) { showPaywall(false) }
        registerReceiver(this, BroadcastEvent.renew) { showPaywall(true) }
        registerReceiver(this, BroadcastEvent.already_subscribed) { showAlreadySubscribed() }
        registerReceiver(this, BroadcastEvent.do_signin) {
            // The payload is cast to SignInOptions. A null payload ends up as default options on
            // both the immediate and the deferred navigation path.
            signInOptions = it as SignInOptions?
            navigateToAuthFlow(signInOptions)
        }
        registerReceiver(this, BroadcastEvent.forceLogout) {
            // Acts only while the fragment still has a context.
            this@MainFragment.context?.let { _ ->
                signInOptions = it as SignInOptions?
                forcedLogout(signInOptions!!)
            }
        }
        registerReceiver(this, BroadcastEvent.auth_changed) { update(null) }
        registerReceiver(this, BroadcastEvent.strava_code) { vm.sendStravaCodeInput(it as StravaCode) }
        // A Strava redirect starts RootActivity, whose strava_code broadcast goes out before this
        // receiver exists: the code is taken from its intent here, once.
        activity?.intent?.data?.getQueryParameter("code")?.let {
            // Clearing the intent data keeps a later initRouter run, such as after view
            // recreation, from sending the same code again.
            activity?.intent?.data = null
            vm.sendStravaCodeInput(StravaCode(it))
        }
        registerReceiver(this, BroadcastEvent.networkHealthCheck) {
            networkConnectivityManager.forceNetworkRequest()
        }
        // The loader shows while the code is being sent and hides on success or error.
        vm.sendStravaCodeResult().observe(viewLifecycleOwner, { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                }
                Status.ERROR -> {
                    loader(this, false)
                }
                Status.LOADING -> {
                    loader(this, true)
                }
            }
        })
        update(null)
    }

    fun getPrefs(): Prefs = prefs

    /**
     * Marks onboarding passed and re-runs routing, so the sign-up and sign-in checks in update
     * apply next.
     */
    fun setUnboardingPassed() {
        prefs.setOnboardPassed()
        update(null)
    }

    fun setOnboardingRequest(onboardingRequest: OnboardingRequest) {
        update(onboardingRequest)
    }

    /**
     * Picks at most one destination from stored flags. A non-null onboarding request marks
     * onboarding passed and goes straight to sign-up with that request; otherwise the first
     * matching branch wins. Example: onboarding passed, not logged in, login prompts allowed,
     * sign-up not yet offered. The second branch sets the don't-ask-for-sign-up flag and opens
     * sign-up. The next call with the same flags matches that branch again but does nothing, so
     * sign-up is offered once.
     */
    private fun update(onboardingRequest: OnboardingRequest?) {

        if (onboardingRequest != null) {
            prefs.setOnboardPassed()
            navigateToAuthFlow(SignInOptions(startSignUp = true, selectedOnboardingRequest = onboardingRequest))
            return
        }
        when {
            !prefs.isOnboardPassed() && !prefs.isLoggedIn() -> {
                navigateToOnboardingFlow()
            }
            prefs.isOnboardPassed() && !prefs.isLoggedIn() && !prefs.isDontAskForLogin() -> {
                if (!prefs.getDontAskForSignUp()) {
                    prefs.setDontAskForSignUp()
                    navigateToSignUpAuthFragment()
                }
            }
            !prefs.isLoggedIn() && !prefs.isDontAskForLogin() -> {
                navigateToAuthFlow()
            }
            // A stored profile whose seenNewUserWelcomeModal is not true, including missing, opens
            // the welcome modal. Before that, the don't-ask-for-login preference is set.
            prefs.hasAuthData() && prefs.getAuthData()?.user?.data?.flags?.seenNewUserWelcomeModal != true -> {
                prefs.dontAskForLogin()
                navigateToModalWelcomeFlow()
            }
            !prefs.isDontAskForLogin() && !prefs.isLoggedIn() -> {
                navigateToAuthFlow()
            }
            else -> {
            }
        }
    }

    /**
     * Copies the profile with only seenNewUserWelcomeModal replaced by the server's value. Each
     * level is copied only if present, so a null user, data or flags stays null. A null flag in
     * the response sets it to null.
     */
    private fun updateAuthData(authData: MeResponse, modalOnboardResult: ModalUpdateResponse): MeResponse {
        return authData.copy(
            user = authData.user?.copy(
                data = authData.user?.data?.copy(
                    flags = authData.user?.data?.flags?.copy(
                        seenNewUserWelcomeModal = modalOnboardResult.user?.flags?.seenNewUserWelcomeModal
                    )
                )
            )
        )
    }

    /**
     * Tells the user, clears analytics identities, removes offline content and logs out the stored
     * session, then returns to the For You tab.
     */
    private fun forcedLogout(signInOptions: SignInOptions = SignInOptions()) {

        Toast.makeText(requireContext(), R.string.forced_logout_message, Toast.LENGTH_LONG).show()

        mixPanelLogger.loginLogger.logLogoutEvent()
        embraceLogger.clearUserIdentity()
        segmentLogger.clearUserIdentity()
        adjustLogger.clearUserIdentity()
        OfflineUtils.removeAll(requireContext())
        prefs.logout()

        navigateToForYou()
    }

    /**
     * If MainFragment is on top, this navigates at once. Otherwise it adds a one-shot listener and
     * pops back to MainFragment, and the listener navigates on arrival. That deferred path stores
     * this argument in the signInOptions field for the listener. IllegalStateException is logged and swallowed.
     */
    fun navigateToAuthFlow(signInOptions: SignInOptions? = SignInOptions()) {
        try {
            val currentDestination = navController.currentDestination
            // Already on sign-in: it returns early and leaves the signInOptions field unchanged.
            if (currentDestination?.id == R.id.SignInAuthFragment) {
                return
            }

            if (currentDestination?.id == R.id.MainFragment) {
                executeNavigateToSignInAuthFragment(navController, signInOptions)
            } else {
                this.signInOptions = signInOptions
                signInDestinationChangedListener?.run {
                    navController.addOnDestinationChangedListener(this)
                }
                navController.popBackStack(R.id.MainFragment, false)
            }
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    /**
     * Same immediate-or-deferred pattern as navigateToAuthFlow, but nothing is stored for the
     * listener. Sign-up always gets a null first argument and default SignInOptions.
     */
    fun navigateToSignUpAuthFragment() {
        try {
            val currentDestination = navController.currentDestination
            if (currentDestination?.id == R.id.SignUpAuthFragment) {
                return
            }

            if (currentDestination?.id == R.id.MainFragment) {
                executeNavigateToSignUpAuthFragment(navController)
            } else {
                signUpDestinationChangedListener?.run {
                    navController.addOnDestinationChangedListener(this)
                }
                navController.popBackStack(R.id.MainFragment, false)
            }
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    /**
     * Null options become a default SignInOptions, so the sign-in screen always receives an
     * argument bundle.
     */
    private fun executeNavigateToSignInAuthFragment(navController: NavController, signInOptions: SignInOptions?) {
        navController.navigate(
            R.id.action__MainFragment__to__AuthFlow,
            SignInAuthFragmentArgs(signInOptions ?: SignInOptions()).toBundle()
        )
    }

    private fun executeNavigateToSignUpAuthFragment(navController: NavController) {
        navController.navigate(
            MainFragmentDirections.actionShowSignUpAuthFragment(
                null,
                SignInOptions()
            )
        )
    }

    /**
     * Pops to MainFragment; selecting the For You item then switches the bottom bar to that graph.
     */
    private fun navigateToForYou() {
        navController.popBackStack(R.id.MainFragment, false)
        val bottomNavigationView: BottomNavigationView = requireView().findViewById(R.id.fragment_main__bottom_navigation)
        bottomNavigationView.selectedItemId = R.id.for_you_nav_graph
    }

    /**
     * Popping to MainFragment first puts the action's source destination on top, since navigate
     * resolves action ids from the current destination.
     */
    private fun navigateToOnboardingFlow() {
        navController.popBackStack(R.id.MainFragment, false)
        navController.navigate(
            MainFragmentDirections.actionMainFragmentToOnboardFlow()
        )
    }

    private fun navigateToModalWelcomeFlow() {
        navController.popBackStack(R.id.MainFragment, false)
        navController.navigate(
            MainFragmentDirections.actionMainFragmentToModalOnboardFlow()
        )
    }

    /**
     * Posting on a main-thread Handler defers setup until the current lifecycle callback has
     * returned.
     */
    private fun safeSetupBottomNavigationBar() {
        Handler().post {
            setupBottomNavigationBar()
        }
    }

    /**
     * Builds one NavController per tab graph inside the nav host container and keeps their
     * LiveData. Every tab change then rebinds the view's NavController and refreshes network and
     * login status.
     */
    private fun setupBottomNavigationBar() {
        val navGraphIds = listOf(
            R.navigation.for_you__nav_graph,
            R.navigation.search__nav_graph,
            R.navigation.library__nav_graph
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val bottomNavigationView = requireView().findViewById<BottomNavigationView?>(R.id.fragment_main__bottom_navigation)

        // The bar lookup is nullable; with no bar, currentNavController stays null.
        currentNavController = bottomNavigationView?.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = childFragmentManager,
            containerId = R.id.fragment_main__nav_host_container,
            intent = requireActivity().intent
        )?.apply {
            observe(viewLifecycleOwner, { currentDestination ->

                Timber.d("Current Nav Destination Changed")

                // Registers the selected tab's controller as this view's NavController, so a
                // Navigation lookup that reaches this view gets the tab controller.
                Navigation.setViewNavController(
                    requireView(),
                    currentDestination
                )

                updatedAuthAndLoginStatus()
            })
        }
    }

    /**
     * Returns on exempt screens or when offline is already showing. Otherwise it opens the offline
     * screen, directly from MainFragment or through the deferred listener, and disables For You
     * and Search; Library stays enabled.
     */
    fun showOffline() {
        Timber.i("showOffline")

        if (isScreenNetworkExempt()) {
            return
        }
        try {
            val currentDestination = navController.currentDestination
            if (currentDestination?.id == R.id.offlineFragment) {
                return
            }

            if (currentDestination?.id == R.id.MainFragment) {
                navController.navigate(MainFragmentDirections.actionMainFragmentToOfflineFragment())
            } else {
                offlineDestinationChangedListener?.run {
                    navController.addOnDestinationChangedListener(this)
                }
                navController.popBackStack(R.id.MainFragment, false)
            }

            // The tabs are disabled right away, even on the deferred path before the offline
            // screen has opened.
            switchMenuItem(R.id.for_you_nav_graph, false)
            switchMenuItem(R.id.search_nav_graph, false)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    fun showReauthenticate() {
        Timber.i("showReauthenticate")

        // Also skipped when there is no connection, leaving that case to the offline path.
        if ((isScreenNetworkExempt()) || !networkConnectivityManager.isConnected()) {
            return
        }
        try {
            val currentDestination = navController.currentDestination
            if (currentDestination?.id == R.id.reauthenticateDialog) {
                return
            }

            if (currentDestination?.id == R.id.MainFragment) {
                navController.navigate(MainFragmentDirections.actionMainFragmentToReauthenticateDialog())
            } else {
                reauthenticateDestinationChangedListener?.run {
                    navController.addOnDestinationChangedListener(this)
                }
                navController.popBackStack(R.id.MainFragment, false)
            }

            switchMenuItem(R.id.for_you_nav_graph, false)
            switchMenuItem(R.id.search_nav_graph, false)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    /**
     * Built once. The listener is called on every destination change but acts only when
     * MainFragment is current. It is added only by showOffline's deferred path.
     */
    private fun setupOfflineDestinationChangeListener() {
        if (offlineDestinationChangedListener != null) {
            return
        }

        offlineDestinationChangedListener = OnDestinationChangedListener { controller, _, _ ->
            if (controller.currentDestination?.id != R.id.MainFragment) {
                return@OnDestinationChangedListener
            }

            // Navigating before removal is harmless. The navigate makes a nested callback to this
            // still-registered listener, but that call sees the offline destination and returns.
            controller.navigate(MainFragmentDirections.actionMainFragmentToOfflineFragment())
            offlineDestinationChangedListener?.run {
                controller.removeOnDestinationChangedListener(this)
            }
        }
    }

    /**
     * Same one-shot pattern, added only by showReauthenticate's deferred path.
     */
    private fun setupReauthenticateDestinationChangeListener() {
        if (reauthenticateDestinationChangedListener != null) {
            return
        }

        reauthenticateDestinationChangedListener = OnDestinationChangedListener { controller, _, _ ->
            if (controller.currentDestination?.id != R.id.MainFragment) {
                return@OnDestinationChangedListener
            }

            controller.navigate(MainFragmentDirections.actionMainFragmentToReauthenticateDialog())
            reauthenticateDestinationChangedListener?.run {
                controller.removeOnDestinationChangedListener(this)
            }
        }
    }

    /**
     * Same one-shot pattern, added only by navigateToAuthFlow's deferred path.
     */
    private fun setupSignInDestinationChangeListener() {
        if (signInDestinationChangedListener != null) {
            return
        }

        signInDestinationChangedListener = OnDestinationChangedListener { controller, _, _ ->
            if (controller.currentDestination?.id != R.id.MainFragment) {
                return@OnDestinationChangedListener
            }

            // Reads the signInOptions field on arrival, so a newer navigateToAuthFlow call before
            // arrival replaces the options used.
            executeNavigateToSignInAuthFragment(controller, signInOptions)
            signInDestinationChangedListener?.run {
                controller.removeOnDestinationChangedListener(this)
            }
        }
    }

    /**
     * Same one-shot pattern, added only by navigateToSignUpAuthFragment's deferred path.
     */
    private fun setupSignUpDestinationChangeListener() {
        if (signUpDestinationChangedListener != null) {
            return
        }

        signUpDestinationChangedListener = OnDestinationChangedListener { controller, _, _ ->
            if (controller.currentDestination?.id != R.id.MainFragment) {
                return@OnDestinationChangedListener
            }

            executeNavigateToSignUpAuthFragment(controller)
            signUpDestinationChangedListener?.run {
                controller.removeOnDestinationChangedListener(this)
            }
        }
    }

    /**
     * Unlike the one-shot listeners, this one is added at once and never removed. Every change on
     * the main controller refreshes network and login status.
     */
    private fun setupGlobalNavigationChangedListener() {
        if (globalDestinationChangedListener != null) {
            return
        }

        globalDestinationChangedListener = OnDestinationChangedListener { _, _, _ ->
            Timber.d("Bottom Nav Destination Changed")
            updatedAuthAndLoginStatus()
        }.also {
            navController.addOnDestinationChangedListener(it)
        }
    }

    /**
     * Forces a network check and a login check, then broadcasts update_auth, whose initRouter
     * receiver calls vm.updateAuth. The broadcast is skipped when the fragment is detached.
     */
    private fun updatedAuthAndLoginStatus() {
        networkConnectivityManager.forceNetworkRequest()
        loginStateManager.forceCheckLoginStatus()

        context?.let {
            sendEvent(it, BroadcastEvent.update_auth)
        }
    }

    /**
     * Looks the bar up through the activity; if the activity, bar or item is missing, nothing
     * changes.
     */
    private fun switchMenuItem(@IdRes id: Int, enable: Boolean = true) {
        val menu = activity?.findViewById<BottomNavigationView>(R.id.fragment_main__bottom_navigation)?.menu
        val item = menu?.findItem(id)
        item?.isEnabled = enable
    }

    /**
     * Opens the paywall with a renew or join title. It navigates from the current destination
     * without first returning to MainFragment.
     */
    fun showPaywall(isRenew: Boolean) {
        try {
            val title = if (isRenew) {
                getString(R.string.renew_subscription_title)
            } else {
                getString(R.string.join_us_title)
            }
            navController.navigate(MainFragmentDirections.actionMainFragmentToJoinUs(title))
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    fun showAlreadySubscribed() {
        try {
            navController.navigate(MainFragmentDirections.actionMainFragmentToAlreadySubscribed())
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }

    /**
     * Clears the offline-check-disabled preference, pops only when the offline screen is on top,
     * and re-enables the two tabs that showOffline disabled.
     */
    fun hideOffline() {
        Timber.i("hideOffline")

        // Restore default state
        prefs.updateOfflineCheckDisabled(false)

        try {
            val currentDestination = navController.currentDestination
            if (currentDestination?.id == R.id.offlineFragment) {
                Timber.i("hideOffline.popBackStack")
                navController.popBackStack()
            }
            switchMenuItem(R.id.for_you_nav_graph, true)
            switchMenuItem(R.id.search_nav_graph, true)
        } catch (ex: IllegalStateException) {
            Timber.e(ex)
        }
    }
}
