/*
 * Abstract binding for the sorry_fragment layout. It exposes five views as final fields: the
 * try-again button, the close icon, the logo, the title and the description text. It declares no
 * variables. The inflate overloads build the layout through inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

import com.selvefen.mobile.R;
import com.google.android.material.button.MaterialButton;

public abstract class SorryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btTryAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  /**
   * The views arrive in the fixed order the concrete binding passes them: button, close icon,
   * logo, title, description. Swapping two arguments of the same type would silently bind the
   * wrong view.
   */
  protected SorryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btTryAgain, ImageView ivClose, ImageView logo, TextView title,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btTryAgain = btTryAgain;
    this.ivClose = ivClose;
    this.logo = logo;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static SorryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the optional parent; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SorryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class pick the concrete binding.
    return ViewDataBinding.<SorryFragmentBinding>inflateInternal(inflater, R.layout.sorry_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SorryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SorryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<SorryFragmentBinding>inflateInternal(inflater, R.layout.sorry_fragment, null, false, component);
  }

  @NonNull
  public static SorryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SorryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs a view that is the root of a sorry_fragment layout.
    return (SorryFragmentBinding)bind(component, view, R.layout.sorry_fragment);
  }
}
