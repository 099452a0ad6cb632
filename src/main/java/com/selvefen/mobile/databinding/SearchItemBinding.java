/*
 * Abstract binding for the search_item layout, which exposes no view fields and no variables, only
 * entry points. The inflate overloads build the layout through inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

public abstract class SearchItemBinding extends ViewDataBinding {

  protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout id selects the concrete binding class.
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, root,
        attachToRoot, component);
  }

  public static SearchItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and no attach mean the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, null, false, component);
  }

  public static SearchItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBinding bind(View view, Object component) {
    // The cast assumes the view is a search_item root.
    return (SearchItemBinding)bind(component, view, R.layout.search_item);
  }
}
