// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: only the members this app calls.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Maps adapter positions to selection keys and back. */
public abstract class ItemKeyProvider<K> {

    @Nullable
    public abstract K getKey(int position);

    /** The key's adapter position, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(@NonNull K key);
}
