// Stand-in for the Segment Adjust integration (com.segment.analytics.android.integrations:adjust), which no registry here serves: only the members this app calls.
package com.segment.analytics.android.integrations.adjust;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

/** There is no Adjust service here: the factory creates no integration, which Segment skips. */
public final class AdjustIntegration {
    private static final String KEY = "Adjust";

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

    private AdjustIntegration() {
    }
}
