// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Receives a group's changes; positions are relative to that group. */
public interface GroupDataObserver {

    /** The group's contents changed in a way not described by ranges (e.g. its size). */
    void onChanged(@NonNull Group group);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);
}
