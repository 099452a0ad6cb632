package com.selvefen.mobile.core.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData
import com.selvefen.mobile.core.loggers.EmbraceLogger
import com.selvefen.mobile.core.remote.Event
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.remote.api.UnregisteredApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/*_________________________________________________ DETAILS _______________________________________________________
 *
 *  This class uses the ConnectivityManager API to notify the app quickly about any changes to connection
 *  then calls the health check -> network health api to verify status.
 *
 *  connectionAvailableLiveData - data wrapper around network health check result
 *  startNetworkMonitor — start monitor app network connectivity
 *  stopNetworkMonitor — stop monitor app network connectivity
 *  isConnected — returns the last known connection status (health check is not called)
 *  forceNetworkRequest — Manually calls network health api (after a short delay) that determines if connected
 *  networkCallback — connectionManager function that does the onAvailable per network
 *  networkRequest - requests internet capable, validated wifi or cellular networks. If network is available then a network health call is made that determines the connection status
 *  currentJob— current job to be cancelled if apps tries to connect multiple times
______________________________________________________________________________________________________________*/

class NetworkConnectivityManager(
    val applicationContext: Context,
    val eventBroadcastManager: EventBroadcastManager,
    val unregisteredApi: UnregisteredApi,
    val embraceLogger: EmbraceLogger
) {

    private var currentJob: Job? = null
    private var previousJob: Job? = null
    /**
     * Starts as connected, so isConnected() returns true until the first health check completes.
     */
    private var connectionAvailable = true
    private var hasCellular: Boolean = true
    private var hasWifi: Boolean = true
    private var hasInternet: Boolean = true
    val connectionAvailableLiveData = MutableLiveData(true)

    private var connectivityManager: ConnectivityManager? =
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // These flags only feed the status log; the connected state comes from the health
            // check alone.
            hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Timber.d("onCapabilitiesChanged:")
            Timber.d("hasCellular:$hasCellular")
            Timber.d("hasWifi:$hasWifi")
            Timber.d("hasInternet:$hasInternet")
        }

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The running job is kept so the new check can cancel it; the same handover is done in
            // onLost and forceNetworkRequest.
            previousJob = currentJob
            currentJob?.cancel()
            currentJob = MainScope().launch {
                checkNetworkHealth()
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            previousJob = currentJob
            currentJob?.cancel()
            // A lost network also goes through the health check, so losing one network never marks
            // the app offline by itself.
            currentJob = MainScope().launch {
                checkNetworkHealth()
            }
        }
    }

    /**
     * Callbacks fire only for validated, internet-capable wifi or cellular networks.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    fun startNetworkMonitor() {
        // Pair each start with one stop; ConnectivityManager rejects registering the same callback
        // twice or unregistering one that is not registered.
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
    }

    fun stopNetworkMonitor() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    fun isConnected(): Boolean {
        return connectionAvailable
    }

    fun forceNetworkRequest() {
        previousJob = currentJob
        currentJob?.cancel()
        currentJob = MainScope().launch {
            checkNetworkHealth()
        }
    }

    @Synchronized
    internal suspend fun checkNetworkHealth() {
        // Cancels the check started before this one and waits for it to finish, so only the newest
        // trigger can broadcast a result.
        previousJob?.cancelAndJoin()
        withContext(Dispatchers.IO) {
            // The 2000 ms wait lets a newer trigger cancel this check before any request is sent,
            // so a burst of callbacks leads to one health call.
            delay(TIME_OUT_MS.toLong())
            unregisteredApi.getNetworkHealth().collect { event: Event<Unit> ->
                when (event.status) {
                    Status.SUCCESS -> {
                        withContext(Dispatchers.Main) {
                            broadCastCorrectNetworkStatus(true)
                        }
                    }
                    Status.ERROR -> {
                        withContext(Dispatchers.Main) {
                            broadCastCorrectNetworkStatus(false)
                        }
                    }
                    // LOADING leaves the last known status unchanged.
                    Status.LOADING -> {
                        Timber.d("Checking Network Health")
                    }
                }
            }
        }
    }

    @Synchronized
    internal fun broadCastCorrectNetworkStatus(connected: Boolean) {
        when (connected) {
            true -> {
                Timber.d("Network Available")
                connectionAvailable = true
                eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.online)
            }
            false -> {
                Timber.d("Network Unavailable")
                connectionAvailable = false
                eventBroadcastManager.sendEvent(EventBroadcastManager.RxBroadCastEvent.offline)
            }
        }
        // postValue delivers later on the main thread, while connectionAvailable above is already
        // updated for isConnected().
        connectionAvailableLiveData.postValue(connected)
        embraceLogger.logNetworkStatus(hasWifi, hasCellular, hasInternet)
    }

    companion object {
        const val TIME_OUT_MS = 2000
    }
}
