// Stand-in for the Embrace SDK (io.embrace.android.embracesdk), which no registry here serves: only the members this app calls.
package io.embrace.android.embracesdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the activity whose creation ends app startup. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface StartupActivity {
}
