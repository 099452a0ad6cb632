// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An optional header, a list of child groups and an optional footer. With hideWhenEmpty set, the
 * header and footer are left out while the children hold no items.
 */
public class Section extends NestedGroup {
    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    private final List<Group> children = new ArrayList<>();
    private boolean hideWhenEmpty = false;
    private boolean decorationsVisible = true;

    public Section() {
        this(null, new ArrayList<Group>());
    }

    public Section(@Nullable Group header) {
        this(header, new ArrayList<Group>());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        if (header != null) header.registerGroupDataObserver(this);
        for (Group child : children) {
            child.registerGroupDataObserver(this);
            this.children.add(child);
        }
        decorationsVisible = shouldShowDecorations();
    }

    // ---- children

    public void add(@NonNull Group group) {
        add(children.size(), group);
    }

    public void add(int position, @NonNull Group group) {
        int start = headerItemCount() + itemCountOf(children.subList(0, position));
        group.registerGroupDataObserver(this);
        children.add(position, group);
        if (!refreshDecorations()) notifyItemRangeInserted(start, group.getItemCount());
    }

    public void clear() {
        if (children.isEmpty()) return;
        int count = itemCountOf(children);
        for (Group child : children) child.unregisterGroupDataObserver(this);
        children.clear();
        if (!refreshDecorations()) notifyItemRangeRemoved(headerItemCount(), count);
    }

    /** The child groups, without header and footer. */
    @NonNull
    public List<Group> getGroups() {
        return new ArrayList<>(children);
    }

    // ---- header / footer

    public void setHeader(@NonNull Group header) {
        int oldCount = headerItemCount();
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyItemRangeRemoved(0, oldCount);
        notifyItemRangeInserted(0, headerItemCount());
    }

    public void setFooter(@NonNull Group footer) {
        int oldCount = footerItemCount();
        int start = headerItemCount() + itemCountOf(children);
        if (this.footer != null) this.footer.unregisterGroupDataObserver(this);
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        notifyItemRangeRemoved(start, oldCount);
        notifyItemRangeInserted(start, footerItemCount());
    }

    public void removeFooter() {
        if (footer == null) return;
        int oldCount = footerItemCount();
        int start = headerItemCount() + itemCountOf(children);
        footer.unregisterGroupDataObserver(this);
        footer = null;
        notifyItemRangeRemoved(start, oldCount);
    }

    public void setHideWhenEmpty(boolean hide) {
        if (hideWhenEmpty == hide) return;
        hideWhenEmpty = hide;
        refreshDecorations();
    }

    public boolean isHideWhenEmpty() {
        return hideWhenEmpty;
    }

    // ---- NestedGroup

    @NonNull
    @Override
    public Group getGroup(int position) {
        return visibleGroups().get(position);
    }

    @Override
    public int getGroupCount() {
        return visibleGroups().size();
    }

    @Override
    public int getPosition(@NonNull Group group) {
        return visibleGroups().indexOf(group);
    }

    @Override
    public void onChanged(@NonNull Group group) {
        decorationsVisible = shouldShowDecorations();
        notifyChanged();
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload) {
        if (!refreshDecorations()) super.onItemRangeChanged(group, positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        if (!refreshDecorations()) super.onItemRangeInserted(group, positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        if (!refreshDecorations()) super.onItemRangeRemoved(group, positionStart, itemCount);
    }

    // ---- internals

    private List<Group> visibleGroups() {
        List<Group> groups = new ArrayList<>(children.size() + 2);
        if (decorationsVisible && header != null) groups.add(header);
        groups.addAll(children);
        if (decorationsVisible && footer != null) groups.add(footer);
        return groups;
    }

    private boolean shouldShowDecorations() {
        return !(hideWhenEmpty && itemCountOf(children) == 0);
    }

    /** Recomputes header/footer visibility; when it flips, reports a full change and returns true. */
    private boolean refreshDecorations() {
        // Groupie reports the header and footer appearing or vanishing as inserted or removed item
        // ranges, and it still reports the child change that caused the flip; this stub reports
        // one full change instead, and callers skip their own range report when this returns true.
        boolean visible = shouldShowDecorations();
        if (visible == decorationsVisible) return false;
        decorationsVisible = visible;
        notifyChanged();
        return true;
    }

    private int headerItemCount() {
        return decorationsVisible && header != null ? header.getItemCount() : 0;
    }

    private int footerItemCount() {
        return decorationsVisible && footer != null ? footer.getItemCount() : 0;
    }

    private static int itemCountOf(List<Group> groups) {
        int count = 0;
        for (Group g : groups) count += g.getItemCount();
        return count;
    }
}
