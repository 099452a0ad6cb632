// Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry here serves: only the members this app calls.
package com.google.android.gms.fitness;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The OAuth scopes the app asks Google Sign-In for, derived from the data types and access wanted. */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<Scope> scopes;

    private FitnessOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return GoogleSignInOptionsExtension.FITNESS;
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @NonNull
    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        private Builder() {
        }

        @NonNull
        public Builder addDataType(@NonNull DataType dataType, int accessType) {
            if (accessType != ACCESS_READ && accessType != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            scopes.add(new Scope(scopeFor(dataType, accessType)));
            return this;
        }

        @NonNull
        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }

    /** The Fit OAuth scope covering a data type; step counts belong to the activity scope. */
    private static String scopeFor(DataType dataType, int accessType) {
        if (!dataType.getName().equals(DataType.TYPE_STEP_COUNT_DELTA.getName())) {
            throw new IllegalArgumentException("unsupported data type " + dataType.getName());
        }
        return "https://www.googleapis.com/auth/fitness.activity." + (accessType == ACCESS_WRITE ? "write" : "read");
    }
}
