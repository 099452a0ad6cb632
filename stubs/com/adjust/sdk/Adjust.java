// Stand-in for the Adjust SDK (com.adjust.sdk, v4 API), which no registry here serves: only the members this app calls.
package com.adjust.sdk;

/** Do-nothing attribution client: there is no Adjust service here, so nothing is sent. */
public final class Adjust {
    private Adjust() {
    }

    public static void removeSessionCallbackParameter(String key) {
    }

    public static void resetSessionCallbackParameters() {
    }

    public static void resetSessionPartnerParameters() {
    }

    public static void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
    }
}
