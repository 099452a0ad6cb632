// Stand-in for Groupie (com.xwray.groupie), which no registry here serves: only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Holds one item's view and wires the adapter's click listeners to it while bound. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && item != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(item, v);
            }
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onItemLongClickListener != null && item != null
                    && getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(item, v);
        }
    };

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    public void bind(@NonNull Item item, @Nullable OnItemClickListener onItemClickListener,
                     @Nullable OnItemLongClickListener onItemLongClickListener) {
        this.item = item;
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(clickListener);
            this.onItemClickListener = onItemClickListener;
        }
        if (onItemLongClickListener != null && item.isLongClickable()) {
            itemView.setOnLongClickListener(longClickListener);
            this.onItemLongClickListener = onItemLongClickListener;
        }
    }

    public void unbind() {
        // The listeners are only stored when bind() installed them on the view.
        if (onItemClickListener != null) itemView.setOnClickListener(null);
        if (onItemLongClickListener != null) itemView.setOnLongClickListener(null);
        item = null;
        onItemClickListener = null;
        onItemLongClickListener = null;
    }

    public Item getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
