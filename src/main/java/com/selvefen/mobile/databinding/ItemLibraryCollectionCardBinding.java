/*
 * Exposes every id-bearing view of the collection card layout as a final field, with static
 * factories that inflate that layout or attach to a view already inflated from it. Each factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.item_library_collection_card,
 * which resolve the binding class registered for that layout. That class's constructor passes the
 * found views up to the protected constructor here, which only stores them. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent() and defer to the deprecated ones.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.selvefen.mobile.R;

/**
 * Binding for R.layout.item_library_collection_card (gloCollectionLayout, ivBackground, ivFirstUserBackgroundImage, ivFourthUserBackgroundImage, ivMore, ivSecondUserBackgroundImage, ivThirdUserBackgroundImage, rootView, tvCollectionName, tvCollectionTitle, tvCreatedBy, tvDurationAndLevel, tvUserCollectionCreatedBy, tvUserCollectionName, tvUserDurationAndLevel, userCollectionLayout).
 */
public abstract class ItemLibraryCollectionCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gloCollectionLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivFirstUserBackgroundImage;

  @NonNull
  public final ImageView ivFourthUserBackgroundImage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSecondUserBackgroundImage;

  @NonNull
  public final ImageView ivThirdUserBackgroundImage;

  /**
   * The CardView at the layout root, the same view getRoot() returns, exposed under its own field
   * name.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCollectionName;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvDurationAndLevel;

  @NonNull
  public final TextView tvUserCollectionCreatedBy;

  @NonNull
  public final TextView tvUserCollectionName;

  @NonNull
  public final TextView tvUserDurationAndLevel;

  @NonNull
  public final FlexboxLayout userCollectionLayout;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The views come in
   * alphabetical field order, not layout order, so swapping two neighbouring ImageView or TextView
   * arguments would still compile but point fields at the wrong views.
   */
  protected ItemLibraryCollectionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gloCollectionLayout, ImageView ivBackground,
      ImageView ivFirstUserBackgroundImage, ImageView ivFourthUserBackgroundImage, ImageView ivMore,
      ImageView ivSecondUserBackgroundImage, ImageView ivThirdUserBackgroundImage,
      CardView rootView, TextView tvCollectionName, TextView tvCollectionTitle,
      TextView tvCreatedBy, TextView tvDurationAndLevel, TextView tvUserCollectionCreatedBy,
      TextView tvUserCollectionName, TextView tvUserDurationAndLevel,
      FlexboxLayout userCollectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gloCollectionLayout = gloCollectionLayout;
    this.ivBackground = ivBackground;
    this.ivFirstUserBackgroundImage = ivFirstUserBackgroundImage;
    this.ivFourthUserBackgroundImage = ivFourthUserBackgroundImage;
    this.ivMore = ivMore;
    this.ivSecondUserBackgroundImage = ivSecondUserBackgroundImage;
    this.ivThirdUserBackgroundImage = ivThirdUserBackgroundImage;
    this.rootView = rootView;
    this.tvCollectionName = tvCollectionName;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvCreatedBy = tvCreatedBy;
    this.tvDurationAndLevel = tvDurationAndLevel;
    this.tvUserCollectionCreatedBy = tvUserCollectionCreatedBy;
    this.tvUserCollectionName = tvUserCollectionName;
    this.tvUserDurationAndLevel = tvUserDurationAndLevel;
    this.userCollectionLayout = userCollectionLayout;
  }

  /**
   * root supplies layout parameters for the inflated card and, when attachToRoot is true, becomes
   * its parent; the default binding component is used.
   */
  @NonNull
  public static ItemLibraryCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflating overload ends here or in its null-parent twin; inflateInternal inflates the
   * layout id and returns the binding created for it, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ItemLibraryCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLibraryCollectionCardBinding>inflateInternal(inflater, R.layout.item_library_collection_card, root, attachToRoot, component);
  }

  /**
   * With no parent, the root CardView's XML layout parameters are not applied until some container
   * adds it.
   */
  @NonNull
  public static ItemLibraryCollectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLibraryCollectionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLibraryCollectionCardBinding>inflateInternal(inflater, R.layout.item_library_collection_card, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout without inflating it again.
   */
  public static ItemLibraryCollectionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLibraryCollectionCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLibraryCollectionCardBinding)bind(component, view, R.layout.item_library_collection_card);
  }
}
