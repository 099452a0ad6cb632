/*
 * Typed handle on the views of the search groups detail layout: a recycler view, a navigation
 * color view and icon, and a title text view. The inflate overloads create the view tree from the
 * layout through the data binding library and return this binding. The bind overloads wrap a view
 * tree that was already inflated from the same layout. Overloads without a component argument pass
 * the default component, so callers only choose between inflating and binding.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.fragment_search_search_groups_detail (classesRecyclerView, navigationColorView, navigationIcon, titleTextView).
 */
public abstract class FragmentSearchSearchGroupsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView classesRecyclerView;

  @NonNull
  public final View navigationColorView;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final TextView titleTextView;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the implementation of
   * this layout passes zero, because it binds no data.
   */
  protected FragmentSearchSearchGroupsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView classesRecyclerView, View navigationColorView,
      ImageView navigationIcon, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classesRecyclerView = classesRecyclerView;
    this.navigationColorView = navigationColorView;
    this.navigationIcon = navigationIcon;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentSearchSearchGroupsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchSearchGroupsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchSearchGroupsDetailBinding>inflateInternal(inflater, R.layout.fragment_search_search_groups_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchSearchGroupsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchSearchGroupsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root comes back detached and its layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<FragmentSearchSearchGroupsDetailBinding>inflateInternal(inflater, R.layout.fragment_search_search_groups_detail, null, false, component);
  }

  public static FragmentSearchSearchGroupsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchSearchGroupsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root inflated from this layout; a root from another
    // layout yields a different binding type.
    return (FragmentSearchSearchGroupsDetailBinding)bind(component, view, R.layout.fragment_search_search_groups_detail);
  }
}
