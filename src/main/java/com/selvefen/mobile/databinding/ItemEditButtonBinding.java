/*
 * Exposes the single TextView edit of layout item_edit_button, together with static inflate and
 * bind helpers that return a binding for it. The overloads without a component forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). Those in turn call inflateInternal
 * or bind with R.layout.item_edit_button.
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
 * Binding for R.layout.item_edit_button (edit).
 */
public abstract class ItemEditButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView edit;

  /**
   * Called by a concrete subclass with the view it found for R.id.edit; _localFieldCount passes
   * through to ViewDataBinding.
   */
  protected ItemEditButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
  }

  @NonNull
  public static ItemEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. False uses root only for layout params.
    return ViewDataBinding.<ItemEditButtonBinding>inflateInternal(inflater, R.layout.item_edit_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ItemEditButtonBinding>inflateInternal(inflater, R.layout.item_edit_button, null, false, component);
  }

  public static ItemEditButtonBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of item_edit_button.
    return (ItemEditButtonBinding)bind(component, view, R.layout.item_edit_button);
  }
}
