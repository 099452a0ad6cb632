// Stand-in for the Embrace SDK (io.embrace.android.embracesdk), which no registry here serves: only the members this app calls.
package io.embrace.android.embracesdk;

import android.view.View;

/** Click hooks the SDK's bytecode instrumentation calls; here they record nothing. */
public final class ViewSwazzledHooks {
    private ViewSwazzledHooks() {
    }

    public static final class OnClickListener {
        private OnClickListener() {
        }

        public static void _preOnClick(View.OnClickListener listener, View view) {
        }
    }
}
