/*
 * Gives typed access to seven views of the teacher_big_details_item_header layout through final
 * fields that a concrete subclass sets once. The inflate overloads create a tree from this layout
 * through inflateInternal, and the bind overloads wrap one that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, so all of
 * them reach the library with this layout id.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.teacher_big_details_item_header (ivBackground, playIcon, thumbnail, title, tvBigDescription, tvClassesCount, tvFollow).
 */
public abstract class TeacherBigDetailsItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView playIcon;

  /**
   * Typed as a ConstraintLayout, so the view with this id must be one in every variant of the
   * layout.
   */
  @NonNull
  public final ConstraintLayout thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBigDescription;

  @NonNull
  public final TextView tvClassesCount;

  @NonNull
  public final TextView tvFollow;

  /**
   * Subclasses pass the views found by id, in alphabetical order of the parameter names.
   */
  protected TeacherBigDetailsItemHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackground, ImageView playIcon, ConstraintLayout thumbnail,
      TextView title, TextView tvBigDescription, TextView tvClassesCount, TextView tvFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.title = title;
    this.tvBigDescription = tvBigDescription;
    this.tvClassesCount = tvClassesCount;
    this.tvFollow = tvFollow;
  }

  @NonNull
  public static TeacherBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters for the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TeacherBigDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.teacher_big_details_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static TeacherBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TeacherBigDetailsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root's layout attributes are not resolved, and the caller must attach the
    // view itself.
    return ViewDataBinding.<TeacherBigDetailsItemHeaderBinding>inflateInternal(inflater, R.layout.teacher_big_details_item_header, null, false, component);
  }

  public static TeacherBigDetailsItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TeacherBigDetailsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (TeacherBigDetailsItemHeaderBinding)bind(component, view, R.layout.teacher_big_details_item_header);
  }
}
