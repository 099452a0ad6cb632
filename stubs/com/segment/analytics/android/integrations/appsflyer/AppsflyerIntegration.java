// Stand-in for the Segment AppsFlyer integration (com.appsflyer:segment-android-integration), which no registry here serves: only the members this app calls.
package com.segment.analytics.android.integrations.appsflyer;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

/** There is no AppsFlyer service here: the factory creates no integration, which Segment skips. */
public final class AppsflyerIntegration {
    private static final String KEY = "AppsFlyer";

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return KEY;
        }
    };

    private AppsflyerIntegration() {
    }
}
