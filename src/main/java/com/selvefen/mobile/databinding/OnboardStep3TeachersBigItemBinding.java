/*
 * Holds typed handles to the views of the large teacher card: two images, a name label and a video
 * player view. The static methods either inflate the card layout or bind to a view already
 * inflated from it. Each one reaches the base class with the same layout id. The non-deprecated
 * overloads use the default binding component.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.onboard_step3_teachers_big_item (checkmarkImageView, personaImageView, personaNameLabel, videoContainer).
 */
public abstract class OnboardStep3TeachersBigItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkmarkImageView;

  @NonNull
  public final ImageView personaImageView;

  @NonNull
  public final TextView personaNameLabel;

  /**
   * An ExoPlayer UI view. This binding only holds it; it attaches no player to it.
   */
  @NonNull
  public final StyledPlayerView videoContainer;

  /**
   * The parameters are in field-name order: checkmark, persona image, name label, video. The
   * subclass must pass its mapped views in this sequence.
   */
  protected OnboardStep3TeachersBigItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkmarkImageView, ImageView personaImageView,
      TextView personaNameLabel, StyledPlayerView videoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmarkImageView = checkmarkImageView;
    this.personaImageView = personaImageView;
    this.personaNameLabel = personaNameLabel;
    this.videoContainer = videoContainer;
  }

  /**
   * The parent supplies layout parameters. The view is added to the parent only when attachToRoot
   * is true.
   */
  @NonNull
  public static OnboardStep3TeachersBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3TeachersBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3TeachersBigItemBinding>inflateInternal(inflater, R.layout.onboard_step3_teachers_big_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the card's root carries no parent layout parameters.
   */
  @NonNull
  public static OnboardStep3TeachersBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardStep3TeachersBigItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OnboardStep3TeachersBigItemBinding>inflateInternal(inflater, R.layout.onboard_step3_teachers_big_item, null, false, component);
  }

  /**
   * Returns the binding for a card view that is already inflated, cast to this type.
   */
  public static OnboardStep3TeachersBigItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardStep3TeachersBigItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardStep3TeachersBigItemBinding)bind(component, view, R.layout.onboard_step3_teachers_big_item);
  }
}
