// Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry here serves: only the members this app calls.
package com.google.android.gms.fitness.data;

import androidx.annotation.NonNull;

/** A fitness data type, named as the Fit API names it. */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
