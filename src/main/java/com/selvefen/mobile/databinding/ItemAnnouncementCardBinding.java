/*
 * Declares the binding type for item_announcement_card, exposing five views as public final fields
 * set once by the protected constructor. Callers get an instance from inflate, which creates the
 * view tree from R.layout.item_announcement_card, or from bind, which wraps an already inflated
 * view. The overloads without a component read DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones.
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

/**
 * Binding for R.layout.item_announcement_card (btCta, close, ivBackground, tvAnnouncementTitle, tvDescription).
 */
public abstract class ItemAnnouncementCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btCta;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvDescription;

  /**
   * The subclass picks each argument from its bindings array, so this parameter order decides
   * which view lands in which field. Swapping two parameters of the same type would still compile
   * but would put the wrong view in each field.
   */
  protected ItemAnnouncementCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btCta, ImageView close, ImageView ivBackground, TextView tvAnnouncementTitle,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCta = btCta;
    this.close = close;
    this.ivBackground = ivBackground;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; when attachToRoot is false the parent only supplies layout
    // params.
    return ViewDataBinding.<ItemAnnouncementCardBinding>inflateInternal(inflater, R.layout.item_announcement_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnnouncementCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAnnouncementCardBinding>inflateInternal(inflater, R.layout.item_announcement_card, null, false, component);
  }

  public static ItemAnnouncementCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnnouncementCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_announcement_card layout; the returned binding is cast to this
    // type.
    return (ItemAnnouncementCardBinding)bind(component, view, R.layout.item_announcement_card);
  }
}
