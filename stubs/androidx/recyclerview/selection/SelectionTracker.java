// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves: only the members this app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the set of selected keys of a RecyclerView. A tap on an item whose details say the touch
 * is in its selection hotspot (or on any item while something is selected) toggles that item;
 * the adapter is told to rebind it and the observers are notified.
 */
public abstract class SelectionTracker<K> {
    /** Payload of the adapter change sent when an item's selected state flips. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    @NonNull
    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean select(@NonNull K key);

    public abstract boolean deselect(@NonNull K key);

    public abstract boolean clearSelection();

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final String selectionId;
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private final StorageStrategy<K> storage;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /**
         * The library uses selectionId and the storage strategy to save and restore the selection
         * with the instance state. This stub only stores both and never reads them, so the
         * selection does not survive a restore.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            // Only taps are listened for here. In the library, a long press on an item also starts
            // a selection, but in this stub a long press selects nothing.
            final DefaultTracker<K> tracker = new DefaultTracker<>(recyclerView, keyProvider, predicate);
            recyclerView.addOnItemTouchListener(new TapListener<>(tracker, detailsLookup,
                    ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop()));
            return tracker;
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final SelectionPredicate<K> predicate;
        private final Selection<K> selection = new Selection<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider, SelectionPredicate<K> predicate) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.predicate = predicate;
        }

        @Override
        public void addObserver(@NonNull SelectionObserver<K> observer) {
            observers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @NonNull
        @Override
        public Selection<K> getSelection() {
            return selection;
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        @Override
        public boolean select(@NonNull K key) {
            if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
            if (!predicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(selection.keys)) setState(other, false);
            }
            setState(key, true);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean deselect(@NonNull K key) {
            if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
            setState(key, false);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (selection.isEmpty()) return false;
            for (K key : new ArrayList<>(selection.keys)) setState(key, false);
            notifySelectionChanged();
            return true;
        }

        boolean canSetStateAtPosition(int position, boolean nextState) {
            return predicate.canSetStateAtPosition(position, nextState);
        }

        private void setState(K key, boolean selected) {
            if (selected) selection.keys.add(key);
            else selection.keys.remove(key);
            int position = keyProvider.getPosition(key);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
            }
            for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onItemStateChanged(key, selected);
        }

        private void notifySelectionChanged() {
            for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
        }
    }

    /** Turns a down/up pair that stays within the touch slop into a toggle of the tapped item. */
    private static final class TapListener<K> extends RecyclerView.SimpleOnItemTouchListener {
        private final DefaultTracker<K> tracker;
        private final ItemDetailsLookup<K> detailsLookup;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean tracking;

        TapListener(DefaultTracker<K> tracker, ItemDetailsLookup<K> detailsLookup, int touchSlop) {
            this.tracker = tracker;
            this.detailsLookup = detailsLookup;
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    tracking = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) tracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) onTap(e);
                    tracking = false;
                    break;
                default:
                    break;
            }
            return false;
        }

        private void onTap(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
            if (details == null) return;
            K key = details.getSelectionKey();
            if (key == null) return;
            if (!tracker.hasSelection() && !details.inSelectionHotspot(e)) return;
            boolean next = !tracker.isSelected(key);
            if (!tracker.canSetStateAtPosition(details.getPosition(), next)) return;
            if (next) tracker.select(key);
            else tracker.deselect(key);
        }
    }
}
