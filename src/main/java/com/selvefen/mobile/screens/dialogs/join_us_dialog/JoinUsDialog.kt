/*
 * Shows a bottom-sheet paywall that sells a yearly and a monthly subscription through the Play
 * Billing library. Each resume asks the view model for plans, and the plan-id observer hands them
 * to fetchBillingOptions. That method indexes the plans by period, collects their product ids and
 * connects a new billing client. Once the client is ready, product details are queried and the
 * buttons are rendered with prices taken from the server plans. A button tap sets selectedPlan and
 * launches the billing flow. onPurchasesUpdated then acknowledges a matching purchase and posts
 * the token and plan id to the view model, whose status LiveData drive the loader, toasts, logging
 * and dismissal.
 */
package com.selvefen.mobile.screens.dialogs.join_us_dialog

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.selvefen.mobile.R
import com.selvefen.mobile.core.loggers.AdjustLogger
import com.selvefen.mobile.core.loggers.FirebaseLogger
import com.selvefen.mobile.core.loggers.mixpanel.MixPanelLogger
import com.selvefen.mobile.core.models.domain.BroadcastEvent
import com.selvefen.mobile.core.models.domain.sendEvent
import com.selvefen.mobile.core.models.server.MeResponse
import com.selvefen.mobile.core.models.server.SubscriptionPlansResponse
import com.selvefen.mobile.core.remote.Status
import com.selvefen.mobile.core.utilities.setDebouncedClickListener
import com.selvefen.mobile.screens.tabs.library.settings.ExpandedBottomDialogFragment
import com.selvefen.mobile.screens.auth.WebViewFragment
import com.selvefen.mobile.utilities.loader
import com.google.android.material.button.MaterialButton

import org.koin.android.ext.android.inject

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Registers itself as the PurchasesUpdatedListener of the billing client built in
 * fetchBillingOptions, so every billing-flow result arrives in onPurchasesUpdated.
 */
class JoinUsDialog : ExpandedBottomDialogFragment(),
    PurchasesUpdatedListener {
    companion object {
        /**
         * Server prices are divided by this for display, so 4999 becomes 49.99. The same factor
         * also turns the discount fraction into a percent.
         */
        const val PRICE_DIVIDER = 100.0
        const val MONTHS_IN_YEAR = 12.0
        const val DOLLAR_SIGN = "\$"
    }

    val viewModel: JoinUsDialogViewModel by inject()
    val mixPanelLogger: MixPanelLogger by inject()
    val firebaseLogger: FirebaseLogger by inject()
    val adjustLogger: AdjustLogger by inject()
    /**
     * Assigned only in fetchBillingOptions. The acknowledge and purchase paths can only be reached
     * after product details arrived, and that requires this client to be connected.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Cleared and refilled on each plans response. A plan with a null id contributes an empty
     * string.
     */
    private var productIdsList = mutableListOf<String>()
    private val args: JoinUsDialogArgs by navArgs()
    /**
     * Keyed by period, so a later plan with the same period replaces an earlier one. The map is
     * never cleared between responses.
     */
    private var plansMap = HashMap<SubscriptionPlansResponse.PlanPeriod, SubscriptionPlansResponse.Plan>()
    private var subList = ArrayList<SubscribtionModel>()
    /**
     * Set in renderPricingButtons from the queried details. Stays null when no details match the
     * plan id, and then the matching button click does nothing.
     */
    private var monthlySubscriptionProduct: ProductDetails? = null
    private var yearlySubscriptionProduct: ProductDetails? = null
    /**
     * Set just before a billing flow starts. onPurchasesUpdated and acknowledgePurchase read it
     * when the result comes back, so the last tapped plan wins.
     */
    private var selectedPlan: SubscriptionPlansResponse.Plan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.join_us_layout, container, false)

    /**
     * Plans are requested on every resume, not just once, and tablets are held in portrait only
     * while the dialog is in front.
     */
    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        viewModel.getSubscriptionPlans()

        adjustLogger.logPageViewed(AdjustLogger.Page.CoursePurchase)
    }

    /**
     * Restores free rotation on tablets, undoing the lock applied in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again if it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.ivClose).setDebouncedClickListener { this.dismiss() }
        requireView().findViewById<MaterialButton>(R.id.btAnnually).setDebouncedClickListener {
            purchaseYearlySubscription()
        }
        requireView().findViewById<MaterialButton>(R.id.btMonthly).setDebouncedClickListener {
            purchaseMonthlySubscription()
        }
        // The terms and privacy strings are parsed as HTML, so markup inside the string resources
        // is rendered as styled text.
        requireView().findViewById<TextView>(R.id.tvTerms).text = getHtmlContentForTextView(context?.getString(R.string.terms_and_conditions))
        requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).text =
            getHtmlContentForTextView(context?.getString(R.string.privacy_policy))
        requireView().findViewById<TextView>(R.id.tvTerms).setDebouncedClickListener { launchTermsAndConditions() }
        requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).setDebouncedClickListener { launchPrivacyPolicy() }

        // The price and title observers write straight into the buttons and the header; the safe
        // calls skip the write when a view id is not found.
        val yearlyPriceObserver =
            Observer<String> {
                requireView().findViewById<MaterialButton>(R.id.btAnnually)?.text = it
            }

        val monthlyPriceObserver =
            Observer<String> {
                requireView().findViewById<MaterialButton>(R.id.btMonthly)?.text = it
            }

        val titleObserver =
            Observer<String> {
                requireView().findViewById<TextView>(R.id.dialogTitle)?.text = it
            }

        // These three subscriptions must exist before plans arrive, because the plan-id observer
        // is what starts the whole billing path.
        setupUpdateUserProfileObserver()
        setupSubscriptionUpdatedObserver()
        setupUpdateProductIdListObserver()

        viewModel.yearlySubscriptionPrice.observe(viewLifecycleOwner, yearlyPriceObserver)
        viewModel.monthlySubscriptionPrice.observe(viewLifecycleOwner, monthlyPriceObserver)
        viewModel.dialogTitle.observe(viewLifecycleOwner, titleObserver)
        // Set after the title observer is attached, so the navigation-argument title is rendered
        // through it.
        viewModel.dialogTitle.value = args.displayTitle
    }

    /**
     * Does nothing when the fragment has no context. For example, plans monthly "m" and yearly "y"
     * give plansMap {month→m, year→y} and productIdsList ["m","y"]. A plan with a null period is
     * still queried for details but is never shown.
     */
    private fun fetchBillingOptions(plans: List<SubscriptionPlansResponse.Plan>) {
        context?.let { context ->
            productIdsList.clear()
            plans.forEach {
                val planPeriod = it.planPeriod
                if (planPeriod != null) {
                    plansMap.put(planPeriod, it)
                }
                productIdsList.add(it.id ?: "")
            }

            // A fresh client is built on every call, and this listener receives its purchase
            // updates.
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        val responseCode = billingResult.responseCode
                        // Only an OK setup runs the two queries. Any other code leaves the buttons
                        // without prices and without product details.
                        if (responseCode == BillingResponseCode.OK) {
                            loadProducts()
                            querySubscriptionPrices()
                        }
                    }

                    // Only a toast is shown here; this code makes no attempt to reconnect.
                    override fun onBillingServiceDisconnected() {
                        showToast(
                            context.getString(R.string.google_pay_service_disconnected),
                        )
                    }
                },
            )
        }
    }

    /**
     * From API 24 the mode-taking overload is used with compact mode; older devices fall back to
     * the single-argument form.
     */
    private fun getHtmlContentForTextView(htmlText: String?): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                htmlText,
                Html.FROM_HTML_MODE_COMPACT,
            )
        } else {
            Html.fromHtml(htmlText)
        }

    /**
     * Reports the server-side subscription update. On success it hides the loader and asks the
     * view model to refresh auth; on error it hides the loader and shows the purchase-error toast.
     */
    private fun setupSubscriptionUpdatedObserver() {
        viewModel.updateSubscriptionStatusOnServer().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    viewModel.updateAuth()
                }
                Status.ERROR -> {
                    loader(this, false)
                    showToast(
                        context?.getString(
                            R.string.google_pay_purchase_error,
                        ),
                    )
                }
                Status.LOADING -> {
                    loader(this, true)
                }
                else -> {
                }
            }
        }
    }
    /**
     * A successful profile refresh saves the profile and logs trial activation to all three
     * loggers. It then broadcasts update_auth and dismisses, and the dismiss triggers onDismiss,
     * which also broadcasts auth_changed.
     */
    private fun setupUpdateUserProfileObserver() {
        viewModel.updateUserProfile().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    loader(this, false)
                    viewModel.saveUserProfile(it.data as MeResponse?)
                    showToast(
                        context?.getString(
                            R.string.google_pay_purchase_success,
                        ),
                    )

                    mixPanelLogger.accountLogger.logTrialActivated()
                    firebaseLogger.logTrialActivated()
                    adjustLogger.logTrialActivated()

                    sendEvent(requireContext(), BroadcastEvent.update_auth)
                    this.dismiss()
                }
                Status.ERROR -> {
                    loader(this, false)
                    showToast(
                        context?.getString(
                            R.string.google_pay_purchase_error,
                        ),
                    )
                }
                Status.LOADING -> {
                    loader(this, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * An error, null data or an empty plan list each show the products-error toast and close the
     * dialog. LOADING shows the loader, which renderPricingButtons hides later.
     */
    private fun setupUpdateProductIdListObserver() {
        viewModel.updatePlanIds().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val plansResponse = it.data as SubscriptionPlansResponse?
                    plansResponse?.plans?.let { plans ->
                        if (plans.isEmpty()) {
                            showToast(context?.getString(R.string.google_pay_products_error))
                            this@JoinUsDialog.dismiss()
                            // This returns only from the let lambda, which yields Unit rather than
                            // null. The run fallback below therefore does not fire a second toast
                            // and dismiss.
                            return@let
                        }
                        fetchBillingOptions(plans)
                    } ?: run {
                        showToast(context?.getString(R.string.google_pay_products_error))
                        this@JoinUsDialog.dismiss()
                    }
                }
                Status.ERROR -> {
                    showToast(context?.getString(R.string.google_pay_products_error))
                    this@JoinUsDialog.dismiss()
                }
                Status.LOADING -> {
                    loader(this, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Queries in-app purchases and flags entries of subList whose id equals a returned purchase
     * orderId. Nothing is changed on a non-OK code or an empty list.
     */
    private fun loadProducts() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { responseCode, purchasesList ->
            if (responseCode.responseCode == BillingResponseCode.OK && !JavaUtils.isNullOrEmpty(purchasesList)) {
                purchasesList.forEach { purchase ->
                    subList.forEach { subList ->
                        if (purchase.orderId == subList.id) {
                            subList.isPurchased = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Acknowledges the purchase token with the billing client. Only on OK are the token stored in
     * the view model and the selected plan id posted to planId.
     */
    private fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(
                purchaseToken,
            ).build()
        billingClient.acknowledgePurchase(
            params,
        ) { billingResult ->
            val message = billingResult.debugMessage
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Timber.d(message)
                viewModel.purchaseToken = purchaseToken
                // selectedPlan is read when the acknowledgement returns, not when the purchase
                // started. If it is null by then, no plan id is posted.
                selectedPlan?.id?.let { id ->
                    activity?.runOnUiThread {
                        viewModel.planId.postValue(id)
                    }
                }
            }
        }
    }

    private fun checkForLaunchOfWelcomeFlow() {
        // Notify listeners that the auth state has changed
        sendEvent(requireContext(), BroadcastEvent.auth_changed)
    }

    /**
     * Runs on every dismissal, whether from the close icon, a success or an error path, so
     * auth_changed is broadcast each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        checkForLaunchOfWelcomeFlow()
    }

    /**
     * On OK, each purchase is matched against the selected plan: a match is acknowledged and
     * logged as successful, and a mismatch is logged as failed. A null selectedPlan or plan id
     * skips the purchase. Cancellation and other codes only show a toast while the fragment is
     * still added.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        when {
            billingResult.responseCode == BillingResponseCode.OK -> {
                for (purchase in purchases!!) {
                    selectedPlan?.id?.let { planId ->
                        // Only the first product of a purchase is matched against the selected plan
                        val productId = purchase.products.firstOrNull() ?: return@let
                        if (planId == productId) {
                            val purchaseToken = purchase.purchaseToken
                            acknowledgePurchase(purchaseToken)
                            adjustLogger.logPurchaseSuccessful(selectedPlan, purchase)
                            adjustLogger.logPurchase(selectedPlan, purchase)
                        } else {
                            adjustLogger.logPurchaseFailed(selectedPlan, purchase)
                        }
                    }
                }
            }
            billingResult.responseCode == BillingResponseCode.USER_CANCELED -> {
                if (isAdded) showToast(context?.getString(R.string.google_pay_purchase_cancelled))
            }
            else -> {
                if (isAdded) showToast(context?.getString(R.string.google_pay_purchase_error))
            }
        }
    }

    /**
     * Returns early when no product ids were collected. The details callback hands rendering to
     * the UI thread, because rendering touches views and LiveData values.
     */
    private fun querySubscriptionPrices() {
        if (JavaUtils.isNullOrEmpty(productIdsList)) {
            return
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    generateProductList(),
                )

        billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { responseCode, productDetailsList ->
            if (responseCode.responseCode == BillingResponseCode.OK) {
                activity?.runOnUiThread {
                    renderPricingButtons(productDetailsList)
                }
            }
        }
    }

    /**
     * Builds one SUBS product entry per collected id, in list order, including any empty-string
     * ids from plans without an id.
     */
    private fun generateProductList(): List<QueryProductDetailsParams.Product> {
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        productIdsList.forEach {
            val product =
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            products.add(product)
        }
        return products
    }

    /**
     * Button visibility comes from which periods exist in plansMap, not from which details were
     * returned. A button can therefore be visible while its ProductDetails is null, and its label
     * prices come from the server plan, not from the store.
     */
    private fun renderPricingButtons(skuDetailsList: List<ProductDetails>) {
        val productDetailsMap = HashMap<String, ProductDetails>()
        skuDetailsList.forEach {
            val productId = it.productId
            productDetailsMap.put(productId, it)
        }

        val yearPlan = plansMap[SubscriptionPlansResponse.PlanPeriod.year]
        val monthPlan = plansMap[SubscriptionPlansResponse.PlanPeriod.month]
        var showYearlyButton = yearPlan != null
        var showMonthlyButton = monthPlan != null
        val year = if (showYearlyButton) View.VISIBLE else View.GONE
        val month = if (showMonthlyButton) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tvAnnualHeader)?.visibility = year
        requireView().findViewById<TextView>(R.id.tvAnnualy)?.visibility = year
        requireView().findViewById<MaterialButton>(R.id.btAnnually)?.visibility = year
        requireView().findViewById<MaterialButton>(R.id.btMonthly)?.visibility = month

        // The yearly details are looked up by the year plan's id, and the label is formatted from
        // that plan's server price.
        if (showYearlyButton) {
            val ldProductId = yearPlan?.id ?: ""
            yearlySubscriptionProduct = productDetailsMap[ldProductId]
            val pricing = plansMap[SubscriptionPlansResponse.PlanPeriod.year]?.let { getPricing(it) }
            viewModel.yearlySubscriptionPrice.value = this.context?.getString(R.string.annual_subscription_label, pricing)
        }

        if (showMonthlyButton) {
            val moProductId = monthPlan?.id ?: ""
            monthlySubscriptionProduct = productDetailsMap[moProductId]
            val pricing = plansMap[SubscriptionPlansResponse.PlanPeriod.month]?.let { getPricing(it) }
            viewModel.monthlySubscriptionPrice.value =
                this.context?.getString(
                    R.string.monthly_subscription_label,
                    pricing,
                )
        }

        // The discount labels need both prices, so they are only filled when both periods are
        // offered.
        if (showYearlyButton && showMonthlyButton) {
            renderDiscountPricingLabels()
        }

        // Hides the loader shown while plans were loading.
        loader(this, false)
    }

    /**
     * Worked example: yearly 4999 gives 49.99 and monthly 999 gives 9.99. The discount is (1 −
     * 49.99 / 119.88) × 100 ≈ 58.3, which shows as 58, and the per-month figure is 49.99 / 12 ≈
     * 4.17. A missing plan or price counts as 0.0.
     */
    private fun renderDiscountPricingLabels() {
        val yearlySubPrice =
            plansMap[SubscriptionPlansResponse.PlanPeriod.year]?.let { getPricingAsDouble(it) } ?: 0.0
        val monthlySub = plansMap[SubscriptionPlansResponse.PlanPeriod.month]?.let { getPricingAsDouble(it) } ?: 0.0
        // Percentage saved by the yearly plan compared to twelve monthly payments
        val discount = ((1.0 - yearlySubPrice / (monthlySub * MONTHS_IN_YEAR)) * PRICE_DIVIDER)

        requireView().findViewById<TextView>(R.id.tvAnnualy).text =
            this.context?.getString(
                R.string.annual_subscription_sub_label,
                (yearlySubPrice / MONTHS_IN_YEAR).toFloat(),
            )
        requireView().findViewById<TextView>(R.id.tvAnnualHeader).text =
            this.context?.getString(
                R.string.annual_subscription_header,
                discount.roundToInt(),
            )
    }

    /**
     * Does nothing when the fragment is detached, so late billing callbacks cannot reach a null
     * context here.
     */
    fun showToast(input: String?) {
        context?.let {
            Toast.makeText(
                it,
                input,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * For example, 999 becomes "$9.99". String.format uses the default locale, so some locales
     * show a comma as the decimal separator. A null price is formatted as the text "null" after
     * the dollar sign.
     */
    private fun getPricing(plan: SubscriptionPlansResponse.Plan): String = DOLLAR_SIGN + String.format("%.2f", plan.planPeriodPrice?.let { it / PRICE_DIVIDER })

    /**
     * A null price maps to 0.0, so the discount math keeps going with zero.
     */
    private fun getPricingAsDouble(plan: SubscriptionPlansResponse.Plan): Double = plan.planPeriodPrice?.let { it / PRICE_DIVIDER }
        ?: 0.0

    /**
     * Does nothing until yearly product details have been loaded. selectedPlan is set before the
     * flow starts so the result can be matched.
     */
    private fun purchaseYearlySubscription() {
        yearlySubscriptionProduct?.let {
            selectedPlan = plansMap[SubscriptionPlansResponse.PlanPeriod.year]
            purchaseProduct(it)
        }
    }

    /**
     * Same as the yearly path, using the month plan and the monthly product details.
     */
    private fun purchaseMonthlySubscription() {
        monthlySubscriptionProduct?.let {
            selectedPlan = plansMap[SubscriptionPlansResponse.PlanPeriod.month]
            purchaseProduct(it)
        }
    }

    /**
     * Uses only the first subscription offer's token, and returns silently when there are no
     * offers.
     */
    private fun purchaseProduct(skuDetails: ProductDetails) {

        val offerDetails = skuDetails.subscriptionOfferDetails
        val offerToken = offerDetails?.get(0)?.offerToken ?: return

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuDetails)
                    .setOfferToken(offerToken)
                    .build(),
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // The launch response code is discarded. The purchase outcome arrives through
        // onPurchasesUpdated.
        activity?.let {
            billingClient.launchBillingFlow(it, billingFlowParams).responseCode
        }
    }

    /**
     * Opens the terms page inside WebViewFragment using this dialog's childFragmentManager.
     */
    private fun launchTermsAndConditions() {
        val url_subscription = "https://www.studio.example/termsandconditions?text_only=true"
        WebViewFragment.start(url_subscription, childFragmentManager)
    }

    /**
     * Same as launchTermsAndConditions, but with the privacy-policy page.
     */
    private fun launchPrivacyPolicy() {
        val url_subscription = "https://www.practice.example/privacy?text_only=true"
        WebViewFragment.start(url_subscription, childFragmentManager)
    }
}
