/*
 * Exposes the views of the live class card layout, a CardView root with one image and seven text
 * views. Static factories inflate R.layout.item_live_card or wrap an existing view of it. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and pass on to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind.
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
 * Binding for R.layout.item_live_card (btSignUp, ivBackground, liveTitle, numberOfAttendees, rootView, tvClassName, tvStartTime, tvStartsIn, tvTeacher).
 */
public abstract class ItemLiveCardBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so callers set its text and click listeners through TextView.
   */
  @NonNull
  public final TextView btSignUp;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView numberOfAttendees;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartsIn;

  @NonNull
  public final TextView tvTeacher;

  /**
   * The nine view parameters after the count follow alphabetical field order; seven are TextView,
   * so a swap among them would compile and bind the wrong text.
   */
  protected ItemLiveCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btSignUp, ImageView ivBackground, TextView liveTitle, TextView numberOfAttendees,
      CardView rootView, TextView tvClassName, TextView tvStartTime, TextView tvStartsIn,
      TextView tvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSignUp = btSignUp;
    this.ivBackground = ivBackground;
    this.liveTitle = liveTitle;
    this.numberOfAttendees = numberOfAttendees;
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvStartTime = tvStartTime;
    this.tvStartsIn = tvStartsIn;
    this.tvTeacher = tvTeacher;
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, becomes the card's parent.
   */
  @NonNull
  public static ItemLiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCardBinding>inflateInternal(inflater, R.layout.item_live_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root CardView's XML layout parameters are
   * not applied here.
   */
  @NonNull
  @Deprecated
  public static ItemLiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveCardBinding>inflateInternal(inflater, R.layout.item_live_card, null, false, component);
  }

  public static ItemLiveCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that bind finds for this layout id on the given view.
   */
  @Deprecated
  public static ItemLiveCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveCardBinding)bind(component, view, R.layout.item_live_card);
  }
}
