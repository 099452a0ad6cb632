/*
 * Declares the single header text view of the program header layout and the static factories that
 * build a binding for it. Each inflate overload calls inflateInternal with
 * R.layout.item_program_header, and each bind overload calls the parent's bind with that id. The
 * short overloads add DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.item_program_header (headerTextView).
 */
public abstract class ItemProgramHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTextView;

  /**
   * super records the root and field count before the header field is set.
   */
  protected ItemProgramHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTextView = headerTextView;
  }

  @NonNull
  public static ItemProgramHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the overload that can attach to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProgramHeaderBinding>inflateInternal(inflater, R.layout.item_program_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the header detached and without parent layout parameters.
    return ViewDataBinding.<ItemProgramHeaderBinding>inflateInternal(inflater, R.layout.item_program_header, null, false, component);
  }

  public static ItemProgramHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProgramHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding type the parent returns, so the cast matches it.
    return (ItemProgramHeaderBinding)bind(component, view, R.layout.item_program_header);
  }
}
