/*
 * Abstract binding for the show_more_item layout. It exposes its "show more" TextView as a final
 * field and declares no variables. The inflate overloads build the layout through inflateInternal,
 * and the bind overloads wrap an inflated view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ShowMoreItemBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; not null once a binding exists.
   */
  @NonNull
  public final TextView tvShowMore;

  protected ShowMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvShowMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShowMore = tvShowMore;
  }

  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the optional parent; with attachToRoot false, the view is only laid out against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the base class creates.
    return ViewDataBinding.<ShowMoreItemBinding>inflateInternal(inflater, R.layout.show_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller attaches the returned root.
    return ViewDataBinding.<ShowMoreItemBinding>inflateInternal(inflater, R.layout.show_more_item, null, false, component);
  }

  @NonNull
  public static ShowMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShowMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from show_more_item.
    return (ShowMoreItemBinding)bind(component, view, R.layout.show_more_item);
  }
}
