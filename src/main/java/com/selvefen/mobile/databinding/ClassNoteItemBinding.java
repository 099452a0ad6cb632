/*
 * Holds the four TextViews of a class_note_item row. Static factories either inflate that layout
 * or attach to a view already inflated from it. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work through
 * ViewDataBinding. The concrete subclass supplies the resolved views to the constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.class_note_item (tvAddNote, tvDeleteNote, tvEditNote, tvNote).
 */
public abstract class ClassNoteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddNote;

  @NonNull
  public final TextView tvDeleteNote;

  @NonNull
  public final TextView tvEditNote;

  @NonNull
  public final TextView tvNote;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views are stored
   * exactly as given, in alphabetical parameter order.
   */
  protected ClassNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddNote, TextView tvDeleteNote, TextView tvEditNote, TextView tvNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddNote = tvAddNote;
    this.tvDeleteNote = tvDeleteNote;
    this.tvEditNote = tvEditNote;
    this.tvNote = tvNote;
  }

  @NonNull
  public static ClassNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new row is added to root. With root null, the row's own layout_
    // attributes have no parent to resolve against.
    return ViewDataBinding.<ClassNoteItemBinding>inflateInternal(inflater, R.layout.class_note_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClassNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as passing a null parent with attachToRoot false, so the caller must add the returned
    // root to a container itself.
    return ViewDataBinding.<ClassNoteItemBinding>inflateInternal(inflater, R.layout.class_note_item, null, false, component);
  }

  public static ClassNoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassNoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view if there is one; otherwise it creates one for a
    // view inflated from class_note_item.
    return (ClassNoteItemBinding)bind(component, view, R.layout.class_note_item);
  }
}
