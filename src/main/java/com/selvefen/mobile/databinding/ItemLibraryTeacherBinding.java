/*
 * Holds the five views of the teacher item layout, a LinearLayout root with one image and three
 * text views. Static factories inflate R.layout.item_library_teacher or wrap an existing view from
 * it. The non-deprecated overloads add DataBindingUtil.getDefaultComponent(), and the deprecated
 * ones pass it on to ViewDataBinding.inflateInternal or bind.
 */
package com.selvefen.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_library_teacher (rootView, teacherImageView, tvLibraryTeacherName, tvStyles, tvTotalClasses).
 */
public abstract class ItemLibraryTeacherBinding extends ViewDataBinding {
  /**
   * The layout root, the same view getRoot() returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView teacherImageView;

  @NonNull
  public final TextView tvLibraryTeacherName;

  @NonNull
  public final TextView tvStyles;

  @NonNull
  public final TextView tvTotalClasses;

  /**
   * Parameters come in alphabetical field order, which here also matches the slot order 0 to 4
   * that the subclass reads.
   */
  protected ItemLibraryTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, ImageView teacherImageView, TextView tvLibraryTeacherName,
      TextView tvStyles, TextView tvTotalClasses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.teacherImageView = teacherImageView;
    this.tvLibraryTeacherName = tvLibraryTeacherName;
    this.tvStyles = tvStyles;
    this.tvTotalClasses = tvTotalClasses;
  }

  /**
   * root lends layout parameters and, when attachToRoot is true, receives the inflated item as a
   * child.
   */
  @NonNull
  public static ItemLibraryTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLibraryTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLibraryTeacherBinding>inflateInternal(inflater, R.layout.item_library_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLibraryTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root's XML layout parameters stay
   * unresolved.
   */
  @NonNull
  @Deprecated
  public static ItemLibraryTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLibraryTeacherBinding>inflateInternal(inflater, R.layout.item_library_teacher, null, false, component);
  }

  public static ItemLibraryTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what bind returns for this layout id, so the view must come from item_library_teacher.
   */
  @Deprecated
  public static ItemLibraryTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLibraryTeacherBinding)bind(component, view, R.layout.item_library_teacher);
  }
}
