/*
 * Wraps the item_content_card_grid layout: it keeps the root MaterialCardView and nine children,
 * with the logo container, live badge and rating row typed as concrete layouts. inflate creates
 * the tree and delegates to bind, which resolves the children one by one. Only a complete set
 * reaches the private constructor, so each public field is non-null on every instance.
 */
package com.drarovio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarovio.app.R;

/**
 * ViewBinding for item_content_card_grid.xml.
 */
public final class ItemContentCardGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as FrameLayout rather than View, so the layout must declare a FrameLayout with this ID
   * or bind fails on the cast.
   */
  @NonNull
  public final FrameLayout channelLogoContainer;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Typed as a LinearLayout here, so a different widget under live_badge throws ClassCastException
   * during bind, not the missing-view error.
   */
  @NonNull
  public final LinearLayout liveBadge;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView typeBadge;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ItemContentCardGridBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout channelLogoContainer, @NonNull ImageView ivChannelLogo,
      @NonNull ImageView ivPoster, @NonNull LinearLayout liveBadge,
      @NonNull LinearLayout ratingLayout, @NonNull TextView tvCategory, @NonNull TextView tvRating,
      @NonNull TextView tvTitle, @NonNull TextView typeBadge) {
    this.rootView = rootView;
    this.channelLogoContainer = channelLogoContainer;
    this.ivChannelLogo = ivChannelLogo;
    this.ivPoster = ivPoster;
    this.liveBadge = liveBadge;
    this.ratingLayout = ratingLayout;
    this.tvCategory = tvCategory;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
    this.typeBadge = typeBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentCardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must supply layout params before placing the card
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the card itself as the result; the optional attach happens next and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_content_card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentCardGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup first stores its ID in id, so breaking out carries the failed ID to the throw.
    // Checks stop at the first absent child; for example, with live_badge absent, rating_layout
    // and the text views are never looked up.
    missingId: {
      id = R.id.channel_logo_container;
      FrameLayout channelLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoContainer == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.live_badge;
      LinearLayout liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_badge;
      TextView typeBadge = ViewBindings.findChildViewById(rootView, id);
      if (typeBadge == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied root is not a MaterialCardView.
      return new ItemContentCardGridBinding((MaterialCardView) rootView, channelLogoContainer,
          ivChannelLogo, ivPoster, liveBadge, ratingLayout, tvCategory, tvRating, tvTitle,
          typeBadge);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
