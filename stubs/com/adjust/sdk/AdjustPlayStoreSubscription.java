// Stand-in for the Adjust SDK (com.adjust.sdk, v4 API), which no registry here serves: only the members this app calls.
package com.adjust.sdk;

/** The details of one Play Store subscription purchase. */
public class AdjustPlayStoreSubscription {
    private final long price;
    private final String currency;
    private final String sku;
    private final String orderId;
    private final String signature;
    private final String purchaseToken;
    private long purchaseTime;

    public AdjustPlayStoreSubscription(long price, String currency, String sku, String orderId,
                                       String signature, String purchaseToken) {
        this.price = price;
        this.currency = currency;
        this.sku = sku;
        this.orderId = orderId;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    @Override
    public String toString() {
        return "AdjustPlayStoreSubscription{price=" + price + ", currency=" + currency + ", sku=" + sku
                + ", orderId=" + orderId + ", signature=" + signature + ", purchaseToken=" + purchaseToken
                + ", purchaseTime=" + purchaseTime + "}";
    }
}
