/*
 * Declares references to the nine views of the program card layout, including its root CardView,
 * and the static factories that produce a binding for it. Each inflate overload ends in
 * inflateInternal with R.layout.item_program_card, and each bind overload ends in the parent's
 * bind with that id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The implementation class fills the fields through the
 * protected constructor.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_program_card (gradient, ivBackground, rootView, tvClassName, tvClassShortDescription, tvClassType, tvClassesCount, tvProgramDurationAndLevel, tvTopClassName).
 */
public abstract class ItemProgramCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ImageView ivBackground;

  /**
   * Receives slot 0 from the implementation, which is the layout's root, so it is the same view
   * the root passed to super refers to.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvClassShortDescription;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvClassesCount;

  @NonNull
  public final TextView tvProgramDurationAndLevel;

  @NonNull
  public final TextView tvTopClassName;

  /**
   * super stores the root and local field count before any field is set; the fields are final, so
   * this is the only place they are assigned.
   */
  protected ItemProgramCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gradient, ImageView ivBackground, CardView rootView, TextView tvClassName,
      TextView tvClassShortDescription, TextView tvClassType, TextView tvClassesCount,
      TextView tvProgramDurationAndLevel, TextView tvTopClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradient = gradient;
    this.ivBackground = ivBackground;
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvClassShortDescription = tvClassShortDescription;
    this.tvClassType = tvClassType;
    this.tvClassesCount = tvClassesCount;
    this.tvProgramDurationAndLevel = tvProgramDurationAndLevel;
    this.tvTopClassName = tvTopClassName;
  }

  @NonNull
  public static ItemProgramCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemProgramCardBinding>inflateInternal(inflater, R.layout.item_program_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProgramCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the component overload, which inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProgramCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the card's root gets no parent layout parameters and the caller must attach
    // it.
    return ViewDataBinding.<ItemProgramCardBinding>inflateInternal(inflater, R.layout.item_program_card, null, false, component);
  }

  public static ItemProgramCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProgramCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so the downcast matches what the parent creates.
    return (ItemProgramCardBinding)bind(component, view, R.layout.item_program_card);
  }
}
